package skt.board.single;

import android.app.Activity;
import android.os.Bundle;

import channel.Channel;
import channel.GlobalConst;

/**
 * The game's screen as the channel package knows it; com.skt.sdk.main.MainActivity extends it, so
 * one running activity serves both layers.
 */
public class Single extends Activity {
	public static Single myMainActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myMainActivity = this;
		// Opens the billing of the operator that this build is for.
		Channel.getInstance().init(this, GlobalConst.currentVersion == GlobalConst.VERSION_MM,
				GlobalConst.currentVersion == GlobalConst.VERSION_AIGAME,
				GlobalConst.currentVersion == GlobalConst.VERSION_UNICOM);
	}
}
