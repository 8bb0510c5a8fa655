package com.skt.sdk.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game under Robolectric as Android does (create, start, resume) on a China Mobile SIM
 * and prints what the C++ side reads at start: mvn -q test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	/** Starts MainActivity on a phone whose SIM operator (MCC and MNC) is simOperator. */
	public static MainActivity start(String simOperator) {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
		setSimOperator(controller.get(), simOperator);
		return controller.create().start().resume().get();
	}

	public static void setSimOperator(Activity activity, String simOperator) {
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(simOperator);
	}

	@Test
	public void run() throws Exception {
		start("46000");
		System.out.println("getAndroidData: " + CplusAndJavaInteraction.getAndroidData());
		System.out.println("getMobileType: " + CplusAndJavaInteraction.getMobileType());
		System.out.println("getScreenResolution: " + CplusAndJavaInteraction.getScreenResolution());
	}
}
