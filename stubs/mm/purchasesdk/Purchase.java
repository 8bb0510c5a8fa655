/*
 * Stand-in for China Mobile's MM billing SDK, which no registry serves. It bills nothing: every
 * order answers unpaid. Only a test's own call to setPaid makes it answer paid.
 */
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;
import java.util.UUID;

public class Purchase {
	public static final int INIT_OK = 100;
	public static final int INIT_NO_APP_INFO = 101;
	public static final int ORDER_PAID = 102;
	public static final int ORDER_UNPAID = 401;

	private static Purchase instance;
	private String appId;
	private boolean paid;

	public static synchronized Purchase getInstance() {
		if (instance == null)
			instance = new Purchase();
		return instance;
	}

	public void setAppInfo(String appId, String appKey, int mode) {
		this.appId = appId;
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(appId == null ? INIT_NO_APP_INFO : INIT_OK);
	}

	public void order(Context context, String payCode, int count, String userData, boolean needInput,
			OnPurchaseListener listener) {
		if (!paid) {
			listener.onBillingFinish(ORDER_UNPAID, null);
			return;
		}
		HashMap<String, String> info = new HashMap<String, String>();
		info.put("Paycode", payCode);
		info.put("TradeID", UUID.randomUUID().toString());
		listener.onBillingFinish(ORDER_PAID, info);
	}

	/** For tests only: makes the orders that follow answer paid, or unpaid again. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}
}
