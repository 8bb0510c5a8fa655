package com.skt.sdk.tools;

import android.content.Context;
import android.provider.Settings;

public class CommonFunc {
	/** The device's id (ANDROID_ID), sent as uId beside the IMEI. */
	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
