/*
 * Routes in-app purchase requests to an operator billing SDK chosen from the phone's SIM operator,
 * and reads a sub-channel id from a bundled XML resource. init records which operators are enabled
 * and stores the detected operator in the static curOperator. For CHINA_MOBILE it also registers
 * app credentials and an MMPayListener with the Purchase SDK. pay then posts an order to the main
 * activity's UI thread, using a pay code from GlobalConst. The SDK reports the outcome through
 * MMPayListener.onBillingFinish, which turns it into Pay's success or failure callbacks, so init
 * must run before pay.
 */
package channel;

import android.content.Context;

import com.tencent.mm.sdk.platformtools.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import skt.board.single.Single;
import skt.tools.PhoneUtils;

import tools.CommonFunc;

public class Channel {
	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	protected static Channel instance;
	/**
	 * Set only in init's CHINA_MOBILE branch; pay hands this same object to the SDK order so the
	 * result arrives at it.
	 */
	protected MMPayListener mmPListener;
	
	public static Channel getInstance() {
		if (instance == null)
			instance = new Channel();
		
		return instance;
	}
	
	public Context context;
	protected boolean openMobile;
	protected boolean openTelecom;
	protected boolean openUnicom;
	/**
	 * Static so that GlobalConst's code tables can branch on it. While it is null, init configures
	 * nothing and pay does nothing.
	 */
	public static PhoneUtils.OperatorName curOperator;
	
	public void init(Context context, boolean openMobile, boolean openTelecom,
			boolean openUnicom) {
		this.context = context;
		this.openMobile = openMobile;
		this.openTelecom = openTelecom;
		this.openUnicom = openUnicom;
		
		// The operator is read once here; every later pay branches on this stored value.
		curOperator = PhoneUtils.getOperatorName(context);
		if (curOperator != null) {
			if (openMobile && curOperator.equals(PhoneUtils.OperatorName.CHINA_MOBILE)) { // 移动
				mmPListener = new MMPayListener(context);
				try {
					// Credentials are registered before init so the SDK starts with them. Any
					// exception is only printed, so init still returns normally and a later pay
					// will still try to order.
					Purchase.getInstance().setAppInfo(GlobalConst.MM_APPID, GlobalConst.MM_APPKEY, 1);
					Purchase.getInstance().init(context, mmPListener);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (openTelecom && curOperator.equals(PhoneUtils.OperatorName.CHINA_TELECOM)) {
			} else if (openUnicom && curOperator.equals(PhoneUtils.OperatorName.CHINA_UNICOM)) {
			}
		}
	}
	
	public void pay(final int rmb, final int payType) throws UnsupportedEncodingException {
		if (curOperator != null) {
			if (openMobile && curOperator.equals(PhoneUtils.OperatorName.CHINA_MOBILE)) { // 移动
				// The order is posted to the UI thread of Single.myMainActivity, so pay returns
				// before the SDK is called; the parameters are final so the Runnable can capture
				// them.
				Single.myMainActivity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// The pay code comes from the amount and pay type, with a quantity of 1,
						// and mmPListener receives the billing result.
						Purchase.getInstance().order(context, GlobalConst.getPayCode(rmb, payType), 1, "0", true, mmPListener);
					}
				});
				
			} else if (openTelecom && curOperator.equals(PhoneUtils.OperatorName.CHINA_TELECOM)) { // 电信
			} else if (openUnicom && curOperator.equals(PhoneUtils.OperatorName.CHINA_UNICOM)) { // 联通
			}
		}
	}
	
	private static final String MM_SON_CHANNEL_FILE = "mmiap.xml";
	/** 
	 * 功能：从mmiap.xml中读取MM子渠道号
	 * 参数：Context context
	 * 返回值：String(channel节点的内容)，读取异常返回null
	 */
	public static String LoadMMSonChannelID(Context context) {
		// A missing or unreadable resource comes back as null and is returned unchanged.
		String channleStr = CommonFunc.getResFileContent(MM_SON_CHANNEL_FILE, context);
		if (channleStr == null)
			return null;
		
		String channelID = null;
		// 解析xml
		XmlPullParserFactory factory;
		try {
			factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();

			// getBytes uses the default charset, which is UTF-8 on Android, matching the encoding
			// given to setInput.
			byte[] data = channleStr.getBytes();
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			parser.setInput(bais, "utf-8");
			int event = parser.getEventType();
			// Every channel start tag overwrites channelID, so the last one in the document wins;
			// with no such tag the result stays null.
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_TAG:
					String tag = parser.getName();
					if ("channel".equals(tag)) {
						channelID = parser.nextText();
					}
					break;
				}
				event = parser.next();
			}
		} catch (XmlPullParserException e) {
			return null;
		} catch (IOException e) {
			return null;
		}

		return channelID;
	}
	
	/**
	 * Inner class, so it is tied to a Channel instance. The constructor casts the context to
	 * Single and throws ClassCastException for any other context.
	 */
	public class MMPayListener implements OnPurchaseListener {
		private Single context;
		private final String TAG = "IAPListener";

		public MMPayListener(Context context) {
			this.context = (Single) context;
		}

		@Override
		public void onInitFinish(int code) {
			Log.d(TAG, "Init finish, status code = " + code);
		}

		@Override
		public void onBillingFinish(int code, HashMap info) {
			Log.d(TAG, "billing finish, status code = " + code);
			String result = "";
			// Codes 102, 104 and 1001 are success; every other code becomes a failure for the
			// amount recorded in Pay.curPayRmb.
			switch (code) {
			// 102、104、1001 视为计费成功
			case 102:
			case 104:
			case 1001:
				String paycode = null;
				String tradeID = null;
				// Reads the SDK's result map by key, keeping paycode and tradeID for the callback
				// below.
				if (info != null) {
					String leftday = (String) info.get("LeftDay");
					if (leftday != null && leftday.trim().length() != 0)
						result += "," + "剩余时间 ： " + leftday;

					String orderID = (String) info.get("OrderId");
					if (orderID != null && orderID.trim().length() != 0)
						result += "," + "OrderID ： " + orderID;

					paycode = (String) info.get("Paycode");// 计费点
					if (paycode != null && paycode.trim().length() != 0)
						result += "," + "Paycode:" + paycode;

					tradeID = (String) info.get("TradeID");
					if (tradeID != null && tradeID.trim().length() != 0)
						result += "," + "tradeID:" + tradeID;

					String ordertype = (String) info.get("OrderType");
					if (tradeID != null && tradeID.trim().length() != 0)
						result += "," + "ORDERTYPE:" + ordertype;
				}
				
				// The amount is derived back from the reported pay code, not taken from the
				// request. For example, a paycode equal to mm_pay_cost_100 with curPayType 5 gives
				// paySuccess(100, 5, tradeID), with "-1" when there is no tradeID. A success code
				// without a pay code is reported as a failure carrying the SDK code.
				if (paycode != null) {
					Pay.paySuccess(GlobalConst.getPayRmb(paycode, Pay.curPayType), Pay.curPayType, tradeID == null ? "-1" : tradeID);
				} else {
					Pay.payFail(""+Pay.curPayRmb, ""+code);
				}

				break;
			default:
				// Failure is queued onto the GL thread by payFailByJava instead of calling the
				// native method here.
				Pay.payFailByJava(Pay.curPayRmb, "" + code);
				break;
			}

		}

		@Override
		public void onUnsubscribeFinish(int code) {

		}

		@Override
		public void onQueryFinish(int code, HashMap info) {
		}

		@Override
		public void onBeforeApply() {

		}

		@Override
		public void onAfterApply() {

		}

		@Override
		public void onBeforeDownload() {

		}

		@Override
		public void onAfterDownload() {

		}
	}
}
