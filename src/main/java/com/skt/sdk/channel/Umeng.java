/*
 * Static hooks for analytics lifecycle and event calls, each with an empty body, so callers such
 * as the native bridge's exit and event forwarding get no effect.
 */
package com.skt.sdk.channel;

import android.app.Activity;

public class Umeng{
	public static void onCreate(Activity context, String appId){
	}
	public static void onResume(Activity context){
	}
	public static void onPause(Activity context){
	}
	public static void onKillProcess(Activity context){
	}
	public static void onEvent (Activity context, String tag, String itemName, String content, String tag2){
	}
}
