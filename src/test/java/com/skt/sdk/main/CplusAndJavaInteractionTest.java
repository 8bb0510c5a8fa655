/*
 * Robolectric tests of the bridge the C++ side calls: each test starts MainActivity on a China
 * Mobile SIM and checks one bridge method against Android state it can set, such as the SIM
 * operator, screen qualifiers, ANDROID_ID or device id. The exit tests run a local HTTP server at
 * the statistics_url resource's host, port and path to capture the exit record, and
 * stopStatisticsServer frees that port after each test.
 */
package com.skt.sdk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.skt.sdk.channel.impl.AndgameChannel;
import com.skt.sdk.tools.ExchangeDict;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import skt.board.single.Single;
import skt.eliminate.magiccube.R;
import skt.tools.EncryptUtils;

@RunWith(RobolectricTestRunner.class)
public class CplusAndJavaInteractionTest {
	private static final String MOBILE = "46000";
	/**
	 * Raw query strings of the requests the server received; filled from the server's own thread,
	 * hence a copy-on-write list.
	 */
	private final List<String> statisticsQueries = new CopyOnWriteArrayList<String>();
	private HttpServer statisticsServer;

	@After
	public void stopStatisticsServer() {
		if (statisticsServer != null)
			statisticsServer.stop(0);
	}

	private void startStatisticsServer(Context context) throws Exception {
		URI uri = URI.create(context.getString(R.string.statistics_url));
		// Host and port come from the same resource the app reads, so the app's request lands
		// here; backlog 0 takes the system default.
		statisticsServer = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
		statisticsServer.createContext(uri.getPath(), exchange -> {
			statisticsQueries.add(exchange.getRequestURI().getRawQuery());
			// Length -1 sends an empty body, so getResponseCode in sendLog sees 200 and nothing is
			// thrown.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		statisticsServer.start();
	}

	/**
	 * An ended game means exactly one exit record with empty item and content followed by the uId
	 * fields, a finishing activity, and a killed process.
	 */
	private void assertGameEnded(MainActivity activity) {
		assertEquals(1, statisticsQueries.size());
		assertTrue(statisticsQueries.get(0), statisticsQueries.get(0).startsWith("type=exit&item=&content=&uId="));
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void startsOneActivityForBothLayers() {
		MainActivity activity = StartGame.start(MOBILE);
		assertSame(activity, Single.myMainActivity);
		assertSame(activity, MainActivity.myMainActivity);
		assertTrue(activity.channel instanceof AndgameChannel);
	}

	@Test
	public void payFindsTheItemAndSaysBillingIsNotOpen() throws Exception {
		StartGame.start(MOBILE);
		CplusAndJavaInteraction.pay(10);
		assertEquals("计费功能暂未开启!", ShadowToast.getTextOfLatestToast());
		assertEquals(10, CplusAndJavaInteraction.curPayRmb);
		// Expects the store for this build's CHANNEL_INDEX to hold a pay code for each of these
		// prices.
		ExchangeDict.StoreInfo store = ExchangeDict.getInstance().getStoreInfo(MainActivity.CHANNEL_INDEX);
		for (int rmb : new int[] { 2, 4, 6, 10, 15, 20 })
			assertNotNull(store.getByrmb(rmb).payCode);
	}

	@Test
	public void mobileTypeFollowsTheSimOperator() throws Exception {
		MainActivity activity = StartGame.start(MOBILE);
		// Pairs of SIM code and expected type: China Mobile 0, China Telecom 1, China Unicom 2,
		// and -1 for a foreign or empty code.
		String[][] cases = { { "46000", "0" }, { "46008", "0" }, { "46003", "1" }, { "46011", "1" },
				{ "46001", "2" }, { "46009", "2" }, { "31026", "-1" }, { "", "-1" } };
		for (String[] operatorAndType : cases) {
			// Changing the operator on the running activity without a restart must change the
			// answer, so getMobileType is expected to read it on each call.
			StartGame.setSimOperator(activity, operatorAndType[0]);
			assertEquals(operatorAndType[0], Integer.parseInt(operatorAndType[1]), CplusAndJavaInteraction.getMobileType());
		}
	}

	@Test
	public void exitGameErrorSendsTheExitRecordAndEndsTheGame() throws Exception {
		MainActivity activity = StartGame.start(MOBILE);
		startStatisticsServer(activity);
		CplusAndJavaInteraction.exitGameError();
		assertGameEnded(activity);
	}

	@Test
	public void exitGameEndsTheGameThroughTheChannel() throws Exception {
		MainActivity activity = StartGame.start(MOBILE);
		startStatisticsServer(activity);
		CplusAndJavaInteraction.exitGame();
		assertGameEnded(activity);
	}

	@Test
	public void musicIsEnabledByTheChannel() {
		StartGame.start(MOBILE);
		assertEquals(1, CplusAndJavaInteraction.isMusicEnabled());
	}

	@Test
	public void screenResolutionIsTwoOnlyFor1080By1920() {
		StartGame.start(MOBILE);
		assertEquals(1, CplusAndJavaInteraction.getScreenResolution());
		// A second start after switching to xxhdpi qualifiers must give 2.
		RuntimeEnvironment.setQualifiers("xxhdpi");
		StartGame.start(MOBILE);
		assertEquals(2, CplusAndJavaInteraction.getScreenResolution());
	}

	@Test
	public void androidDataJoinsOperatorAndStringsInOrder() throws Exception {
		StartGame.start(MOBILE);
		assertEquals("CHINA_MOBILE,1.0,1000,Cube Puzzle,2,6", CplusAndJavaInteraction.getAndroidData());
	}

	@Test
	public void openURLViewsThePortal() {
		MainActivity activity = StartGame.start(MOBILE);
		CplusAndJavaInteraction.openURL();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.play.cn", intent.getDataString());
	}

	@Test
	public void tjNeedInfoCarriesTheDeviceAndAKeyOfTheTime() {
		MainActivity activity = StartGame.start(MOBILE);
		// Sets ANDROID_ID, network operator and IMEI so each lands in a known field of the query
		// fragment.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setNetworkOperator("46002");
		shadowOf(telephony).setDeviceId("860000000000001");
		String info = CplusAndJavaInteraction.getTJNeedInfo();
		// appId is expected empty; time and key are captured so the key can be checked as the MD5
		// of the time digits.
		Matcher matcher = Pattern.compile("&uId=a1b2c3&appId=&pId=46002&sonChannelId=0000000001"
				+ "&IMEI=860000000000001&time=(\\d+)&key=(\\w+)&version=1").matcher(info);
		assertTrue(info, matcher.matches());
		assertEquals(EncryptUtils.MD5Encrypt(matcher.group(1)), matcher.group(2));
		// Pins MD5Encrypt to a fixed digest for a fixed input, which also shows leading zeros are
		// kept.
		assertEquals("0000000018e6137ac2caab16074784a6", EncryptUtils.MD5Encrypt("jk8ssl"));
	}
}
