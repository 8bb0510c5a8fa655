/*
 * A static bridge between native game code and Java. The native methods let Java push the music
 * setting and payment outcomes. The static Java methods give the game device info, exit, payment,
 * links and analytics. Each Java method reaches the activity through the static
 * MainActivity.myMainActivity, so that field must be set before any of them is called. Payment
 * stores the amount in curPayRmb and hands off to the activity's current channel. Exit either
 * defers to the channel or finishes the activity and kills the process directly.
 */
package com.skt.sdk.main;

import android.content.Intent;
import android.net.Uri;

import com.skt.sdk.channel.Channel;
import com.skt.sdk.channel.Umeng;
import com.skt.sdk.tools.CommonFunc;

import java.io.UnsupportedEncodingException;

import skt.eliminate.magiccube.R;
import skt.tools.EncryptUtils;
import skt.tools.PhoneUtils;
import skt.tools.StatisticsLog;

public class CplusAndJavaInteraction {
	/**
	 * This is declared native, so the native library must be loaded before any call.
	 */
	public native static void setCMusic(int isPlayMusic);

	/**
	 * The amount is stored before delegating, so curPayRmb already holds it while the channel's
	 * pay runs.
	 */
	public static void pay(int anRmb)throws UnsupportedEncodingException {
		CplusAndJavaInteraction.curPayRmb = anRmb;
		MainActivity.myMainActivity.channel.pay(anRmb);
    }
	
	/**
	 * Maps China Mobile to 0, China Telecom to 1 and China Unicom to 2. A null operator or any
	 * other operator leaves -1.
	 */
	public static int getMobileType() throws UnsupportedEncodingException{
		int retValue = -1;
		PhoneUtils.OperatorName type = PhoneUtils.getOperatorName(MainActivity.myMainActivity);
	    if(type != null){
			 if (type == PhoneUtils.OperatorName.CHINA_MOBILE){
		         retValue = 0;
			 }else if (type == PhoneUtils.OperatorName.CHINA_TELECOM){
				 retValue = 1;
			 }else if (type == PhoneUtils.OperatorName.CHINA_UNICOM){
		         retValue = 2;
			 }
		 }
         return retValue;
	}
	
	/**
	 * The finally block runs the analytics kill hook and kills the process even if logging or
	 * finish throws, so the process always ends here.
	 */
	public static void exitGameError() {
    	try {
    		StatisticsLog.sendLog("exit", "","");
    		MainActivity.myMainActivity.finish();
    	} catch (Exception e) {
    		e.printStackTrace();
    	} finally {
    		Umeng.onKillProcess(MainActivity.myMainActivity);
    		android.os.Process.killProcess(android.os.Process.myPid());
    	}
	}

	public static void exitGame() {
		MainActivity.myMainActivity.channel.exitGame();
	}

	public static int isMusicEnabled() {
		return MainActivity.myMainActivity.channel.isMusicEnabled();
	}
	
	/**
	 * Returns 2 only when the resources read exactly 1080 wide and 1920 high. Any other pair, such
	 * as 720 by 1280, gives 1.
	 */
	public static int getScreenResolution() {
		String screenHeight = MainActivity.myMainActivity.getString(R.string.screenresolution_height);
		String screenWidth = MainActivity.myMainActivity.getString(R.string.screenresolution_width);
		
		int resolution = 1;
		if (screenWidth.equals("1080") && screenHeight.equals("1920")) {
			resolution = 2;
		}
		
		return resolution;
	}
	
	public static void setMusic() {
	}
	
	/**
	 * The result is six comma-joined fields in a fixed order. String concatenation turns a null
	 * operator into the text null.
	 */
	public static String  getAndroidData() throws UnsupportedEncodingException {
		PhoneUtils.OperatorName type = PhoneUtils.getOperatorName(MainActivity.myMainActivity);
		String retValue = type+","+MainActivity.myMainActivity.getString(R.string.version_name) +
				   ","+ MainActivity.myMainActivity.getString(R.string.newbie_gift_gold) + // 初始礼包金币
				   ","+ MainActivity.myMainActivity.getString(R.string.app_name) + // 游戏中文名
				   ","+ MainActivity.myMainActivity.getString(R.string.newbie_gift_rmb) + // 礼包(新手堂)人民币
				   ","+ MainActivity.myMainActivity.getString(R.string.limit_gift_rmb);// 特惠礼包(限时抢)人民币
		return retValue;
	}
	
	public static void openURL(){
		Intent intent = new Intent();          
	    intent.setAction("android.intent.action.VIEW");    
	    Uri content_url = Uri.parse("http://www.play.cn");   
	    intent.setData(content_url);  
	    MainActivity.myMainActivity.startActivity(intent);
	}
	
	/**
	 * Builds a query fragment that begins with an ampersand. appId is always empty here.
	 */
	public static String getTJNeedInfo(){
		String tjInfo = "";
		
		String uId = CommonFunc.getDeviceId(MainActivity.myMainActivity);
		String appId = "";
		String sonChannelId = null;
		try {
			sonChannelId = com.skt.sdk.channel.Channel.getSonChannelID(MainActivity.myMainActivity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(sonChannelId == null){ // 如果取到的子渠道号码为 null, 则赋值为 0
			sonChannelId = "0";
		}
		long time = System.currentTimeMillis();
		String pId = PhoneUtils.getNetworkOperator(MainActivity.myMainActivity);
		String imei = PhoneUtils.getIMEI(MainActivity.myMainActivity);
		// key is the MD5 of the same millisecond value sent as time, so both come from the single
		// currentTimeMillis call above.
		String key = EncryptUtils.MD5Encrypt(""+time);
		String version = MainActivity.myMainActivity.getString(R.string.version_serial_number);
		
		tjInfo += "&uId="+uId+"&appId="+appId+"&pId="+pId+"&sonChannelId="+sonChannelId+"&IMEI="+imei+"&time="+time+"&key="+key+"&version="+version;
	    return tjInfo;
    }
	/**
	 * The four arguments map positionally onto onEvent's tag, itemName, content and tag2.
	 */
	public static void sendThirdPartyTjLog(String itemName, String content, String price,String count){
		Umeng.onEvent(MainActivity.myMainActivity, itemName, content, price, count);
	}
	
	/**
	 * This is the amount from the most recent pay call, and pay is its only writer in this code.
	 */
	public static int curPayRmb;
	/**
	 * These are native callbacks for reporting a payment outcome with its amount and item name.
	 */
	public native static void payFail(int anRmb,String aItem);
	public native static void paySuccess(int anRmb,String aItem);
}
