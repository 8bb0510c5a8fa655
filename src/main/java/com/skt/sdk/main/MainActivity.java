/*
 * Game activity: loads the native library, then in onCreate runs Single's setup first, publishes
 * itself statically and initialises the billing channel, to which each later lifecycle callback
 * forwards along with Umeng.
 */
package com.skt.sdk.main;

import android.os.Bundle;

import com.skt.sdk.channel.Channel;
import com.skt.sdk.channel.Umeng;
import com.skt.sdk.channel.impl.AndgameChannel;

import skt.board.single.Single;

public class MainActivity extends Single {
	/** This build's store in ExchangeDict's table. */
	public static final int CHANNEL_INDEX = 1;

	public static MainActivity myMainActivity;
	public Channel channel;

	static {
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myMainActivity = this;
		// Built only after super.onCreate, so Single's setup has run; onResume and onPause call
		// the channel, so it must exist by then.
		channel = new AndgameChannel(this, CHANNEL_INDEX);
		channel.init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		channel.onResume();
		Umeng.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		channel.onPause();
		Umeng.onPause(this);
	}

	@Override
	protected void onDestroy() {
		channel.onDestroy();
		super.onDestroy();
	}
}
