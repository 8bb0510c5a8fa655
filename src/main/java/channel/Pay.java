/*
 * Starting point for in-game payments. pay records the amount and type in static fields, then
 * forwards to Channel. Results go back through native methods, either called directly or queued on
 * the Cocos2dx GL thread. The billing listener reads curPayRmb and curPayType, so a second pay
 * before the first result overwrites the values that result will use.
 */
package channel;

import java.io.UnsupportedEncodingException;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Pay {
	/**
	 * In GlobalConst, only types 0, 4, 5 and 6 map to pay codes.
	 */
	static final int PAYT_NONE = 0;
	static final int PAYT_DAILY_FIRST_RECHARGE = 1;
	static final int PAYT_FIRST_RECHARGE_2000 = 2;
	static final int PAYT_FIRST_RECHARGE_2500 = 3;
	static final int PAYT_LIMIT_FAVOUTABLE = 4;
	static final int PAYT_NORMAL_PAY = 5;
	static final int PAYT_COVERT_PAY = 6;
	
	public static int curPayRmb;
	public static int curPayType;
	
	public static void pay(int rmb, int payType) throws UnsupportedEncodingException {
		curPayRmb = rmb;
		curPayType = payType;
		Channel.getInstance().pay(rmb, payType);
	}
	
	protected static native void paySuccess(int rmb, int payType, String orderId);
	/**
	 * curPayType is read when the queued task runs, not when it is queued.
	 */
	public static void paySuccessByJava(final int rmb, final String orderId) {
		// queueEvent runs the task on the GL thread instead of the caller's thread.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			
			@Override
			public void run() {
				paySuccess(rmb, curPayType, orderId);
			}
		});
	}
	
	protected static native void payFail(String contents, String errorCode);
	public static void payFailByJava(final int rmb, final String errorCode) {
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			
			@Override
			public void run() {
				// The amount is passed as a string in the contents argument.
				payFail(""+rmb, errorCode);
			}
		});
	}
}
