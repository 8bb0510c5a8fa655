package com.skt.sdk.channel;

import android.app.Activity;
import android.content.Context;

import com.skt.sdk.main.CplusAndJavaInteraction;

/**
 * The billing channel behind CplusAndJavaInteraction; channelIndex picks its store in
 * ExchangeDict.
 */
public abstract class Channel {
	protected Activity context;
	protected int channelIndex;

	public Channel(Activity context, int channelIndex) {
		this.context = context;
		this.channelIndex = channelIndex;
	}

	public abstract void init();

	public abstract void pay(int rmb);

	public abstract void onResume();

	public abstract void onPause();

	public abstract void onDestroy();

	public void exitGame() {
		CplusAndJavaInteraction.exitGameError();
	}

	/** 1 when music is on; a channel whose SDK has a music switch overrides this. */
	public int isMusicEnabled() {
		return 1;
	}

	public static String getSonChannelID(Context context) {
		return channel.Channel.LoadMMSonChannelID(context);
	}
}
