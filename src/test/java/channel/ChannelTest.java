/*
 * Robolectric tests of the channel package's billing flow. Class shadows turn Pay's two result
 * calls and JavaCallC.shakePhone into entries of nativeCalls tagged with their thread,
 * ShadowPurchase records what the MM SDK receives, and each test starts the game on a chosen SIM
 * operator. Results that travel through the GL view's queue are read only after waitForGlThread
 * drains it.
 */
package channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.skt.sdk.main.MainActivity;
import com.skt.sdk.main.StartGame;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import skt.eliminate.magiccube.R;
import skt.tools.PhoneUtils.OperatorName;
import tools.JavaCallC;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { ChannelTest.ShadowPay.class, ChannelTest.ShadowJavaCallC.class })
public class ChannelTest {
	/** What reached the C++ side, each with the thread it came on. */
	static final List<String> nativeCalls = new CopyOnWriteArrayList<String>();

	// Appending the thread name lets assertions tell a call made on GLThread from one made on the
	// test thread.
	static void record(String call) {
		nativeCalls.add(call + " @" + Thread.currentThread().getName());
	}

	@Implements(Pay.class)
	public static class ShadowPay {
		@Implementation
		protected static void paySuccess(int rmb, int payType, String orderId) {
			record("paySuccess " + rmb + " " + payType + " " + orderId);
		}

		@Implementation
		protected static void payFail(String contents, String errorCode) {
			record("payFail " + contents + " " + errorCode);
		}
	}

	@Implements(JavaCallC.class)
	public static class ShadowJavaCallC {
		@Implementation
		public static void shakePhone() {
			record("shakePhone");
		}
	}

	@Implements(Purchase.class)
	public static class ShadowPurchase {
		static final List<Object> given = new ArrayList<Object>();

		@Implementation
		protected void setAppInfo(String appId, String appKey, int mode) {
			given.add(appId);
			given.add(appKey);
		}

		@Implementation
		protected void init(Context context, OnPurchaseListener listener) {
			given.add(listener);
		}
	}

	/** Each test gets a new MM SDK stand-in, made under that test's shadows. */
	@Before
	public void reset() throws Exception {
		nativeCalls.clear();
		ShadowPurchase.given.clear();
		// Nulls Purchase's private static instance by reflection, so a setPaid(true) from an
		// earlier test cannot carry over into the next getInstance.
		Field purchase = Purchase.class.getDeclaredField("instance");
		purchase.setAccessible(true);
		purchase.set(null, null);
	}

	static void waitForGlThread() throws InterruptedException {
		// Queues a marker behind everything already queued; since events run one at a time in
		// order, its countdown proves the earlier ones finished, and the 5-second limit fails the
		// test instead of hanging.
		CountDownLatch done = new CountDownLatch(1);
		Cocos2dxGLSurfaceView.getInstance().queueEvent(done::countDown);
		assertTrue(done.await(5, TimeUnit.SECONDS));
	}

	@Test
	@Config(shadows = ShadowPurchase.class)
	public void initStartsTheMmSdkOnAChinaMobileSimOnly() throws Exception {
		// On a China Mobile code the channel must hand the MM SDK the app id and key from
		// resources, then its own listener, in that order.
		MainActivity activity = StartGame.start("46000");
		assertEquals(Arrays.asList(activity.getString(R.string.mm_app_id), activity.getString(R.string.mm_app_key),
				Channel.getInstance().mmPListener), ShadowPurchase.given);

		ShadowPurchase.given.clear();
		// A China Telecom code must leave the MM SDK untouched, and paying 600 must reach neither
		// result call even after the queue drains.
		StartGame.start("46003");
		Pay.pay(600, Pay.PAYT_NORMAL_PAY);
		waitForGlThread();
		assertTrue(ShadowPurchase.given.isEmpty());
		assertTrue(nativeCalls.isEmpty());
	}

	@Test
	public void payOrdersThePayCodeAndReportsTheAnswer() throws Exception {
		MainActivity activity = StartGame.start("46000");
		Pay.pay(600, Pay.PAYT_NORMAL_PAY);
		waitForGlThread();
		// Purchase answers unpaid by default, expected here as a payFail carrying the price and
		// ORDER_UNPAID, delivered on GLThread.
		assertEquals(Arrays.asList("payFail 600 " + Purchase.ORDER_UNPAID + " @GLThread"), nativeCalls);

		nativeCalls.clear();
		Purchase.getInstance().setPaid(true);
		Pay.pay(600, Pay.PAYT_NORMAL_PAY);
		// Once paid, the order id must match a 36-character UUID from the trade id, with pay type
		// 5.
		assertTrue(nativeCalls.toString(), nativeCalls.get(0).matches("paySuccess 600 5 [-0-9a-f]{36} @.*"));

		nativeCalls.clear();
		HashMap<String, String> info = new HashMap<String, String>();
		info.put("Paycode", activity.getString(R.string.mm_pay_cost_200));
		// Calling the listener directly: code 1001 with only a Paycode is expected to report the
		// price 200 of that code with order id -1; code 104 with an empty map must fail with 600,
		// the price of the last order.
		Channel.getInstance().mmPListener.onBillingFinish(1001, info);
		Channel.getInstance().mmPListener.onBillingFinish(104, new HashMap<String, String>());
		assertTrue(nativeCalls.get(0).startsWith("paySuccess 200 5 -1 @"));
		assertTrue(nativeCalls.get(1).startsWith("payFail 600 104 @"));
	}

	@Test
	public void payCodesAndAmountsInvertEachOtherForEachOperator() {
		StartGame.start("46000");
		OperatorName[] operators = { OperatorName.CHINA_MOBILE, OperatorName.CHINA_TELECOM, OperatorName.CHINA_UNICOM };
		int[][] amounts = { { 1, 10, 100, 200, 600, 1000, 1500, 1800, 2000 }, { 2, 4, 6, 10, 15, 20 },
				{ 200, 400, 600, 1000, 1500, 2000 } };
		for (int i = 0; i < operators.length; i++) {
			Channel.curOperator = operators[i];
			for (int rmb : amounts[i]) {
				String payCode = GlobalConst.getPayCode(rmb, Pay.PAYT_NORMAL_PAY);
				assertNotNull(payCode);
				assertEquals(rmb, GlobalConst.getPayRmb(payCode, Pay.PAYT_COVERT_PAY));
			}
			assertNull(GlobalConst.getPayCode(5, Pay.PAYT_NORMAL_PAY));
			assertEquals(-1, GlobalConst.getPayRmb("unlisted", Pay.PAYT_NORMAL_PAY));
			// For China Mobile and China Unicom, the first listed amount must have no code under
			// the daily-first-recharge type, and its normal code no price under the 2000
			// first-recharge type.
			if (operators[i] != OperatorName.CHINA_TELECOM) {
				String payCode = GlobalConst.getPayCode(amounts[i][0], Pay.PAYT_NORMAL_PAY);
				assertNull(GlobalConst.getPayCode(amounts[i][0], Pay.PAYT_DAILY_FIRST_RECHARGE));
				assertEquals(-1, GlobalConst.getPayRmb(payCode, Pay.PAYT_FIRST_RECHARGE_2000));
			}
		}
		assertEquals("120钻", GlobalConst.getGoodName(10));
		assertNull(GlobalConst.getGoodName(5));
	}

	@Test
	public void sonChannelIdIsTheChannelElementOfMmiap() {
		assertEquals("0000000001", Channel.LoadMMSonChannelID(StartGame.start("46000")));
	}

	@Test
	public void nativeCallsRunLaterOnTheGlThread() throws Exception {
		CountDownLatch release = new CountDownLatch(1);
		// Parks the GL thread until release opens, so everything queued after it must wait; the
		// interrupt flag is restored if the wait is cut short.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(() -> {
			try {
				release.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		Pay.curPayType = Pay.PAYT_LIMIT_FAVOUTABLE;
		Pay.paySuccessByJava(10, "order-1");
		JavaCallC.shakePhoneByJava();
		// Both calls have returned yet nothing is recorded, proving they were queued rather than
		// run on the test thread.
		assertTrue(nativeCalls.isEmpty());
		release.countDown();
		waitForGlThread();
		assertEquals(Arrays.asList("paySuccess 10 4 order-1 @GLThread", "shakePhone @GLThread"), nativeCalls);
	}
}
