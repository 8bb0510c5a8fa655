/*
 * Loads assets/exchange.json once, through MainActivity's static activity, and answers lookups by
 * string key: a channel index picks a store object, and within it a price in rmb picks a pay code;
 * an absent key gives null at either step.
 */
package com.skt.sdk.tools;

import com.skt.sdk.main.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The exchange table of assets/exchange.json: for each channel index, a store that maps a price
 * in rmb to the pay code of its item.
 */
public class ExchangeDict {
	private static final String EXCHANGE_FILE = "exchange.json";
	private static ExchangeDict instance;
	private final JSONObject stores;

	private ExchangeDict(String text) throws JSONException {
		stores = new JSONObject(text);
	}

	public static ExchangeDict getInstance() {
		// Call only after MainActivity.onCreate has set myMainActivity; on a parse error instance
		// stays null, so a later call reads the file again.
		if (instance == null) {
			try {
				instance = new ExchangeDict(tools.CommonFunc.getResFileContent(EXCHANGE_FILE, MainActivity.myMainActivity));
			} catch (JSONException e) {
				throw new IllegalStateException(EXCHANGE_FILE, e);
			}
		}
		return instance;
	}

	public StoreInfo getStoreInfo(int channelIndex) {
		JSONObject items = stores.optJSONObject("" + channelIndex);
		return items == null ? null : new StoreInfo(items);
	}

	public static class StoreInfo {
		private final JSONObject items;

		StoreInfo(JSONObject items) {
			this.items = items;
		}

		public ExchangeInfo getByrmb(int rmb) {
			String payCode = items.optString("" + rmb, null);
			return payCode == null ? null : new ExchangeInfo(payCode);
		}
	}

	public static class ExchangeInfo {
		public final String payCode;

		ExchangeInfo(String payCode) {
			this.payCode = payCode;
		}
	}
}
