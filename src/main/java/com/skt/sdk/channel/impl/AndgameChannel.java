/*
 * A Channel implementation with empty init and lifecycle hooks. Its pay step looks up the store
 * entry for the requested amount and reads its pay code. It then only shows a toast on the UI
 * thread saying billing is not yet enabled.
 */
package com.skt.sdk.channel.impl;

import android.app.Activity;
import android.widget.Toast;

import com.skt.sdk.channel.Channel;
import com.skt.sdk.tools.ExchangeDict;

public class AndgameChannel extends Channel{
    public AndgameChannel(Activity context, int channelIndex) {
		super(context, channelIndex);
	}
	@Override
	public void init() {	
	}
	@Override
    public void pay(final int target){
        // The lookup uses this channel's index and the amount as the key. If getByrmb returns
        // null, the field read on the next line throws a NullPointerException.
        ExchangeDict.ExchangeInfo exchangeInfo = ExchangeDict.getInstance().getStoreInfo(channelIndex).getByrmb(target);
        
    	String payCode = exchangeInfo.payCode;
		
    	// The toast is posted through runOnUiThread so that pay can be called from any thread.
    	context.runOnUiThread(new Runnable(){
    		@Override
    	    public void run(){
    			Toast.makeText(context, "计费功能暂未开启!", Toast.LENGTH_SHORT).show();
    		}
    	});
    }
	@Override
	public void onResume() {
		
	}
	@Override
	public void onDestroy() {
	
	}
	@Override
	public void onPause() {
		
	}
}
