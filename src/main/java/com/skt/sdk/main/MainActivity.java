/*
 * Hosts the game and its payment channel: onCreate publishes the activity in myMainActivity and
 * picks the channel from the SIM operator through ChannelFactory, then resume, pause and destroy
 * pass on to that channel after the framework's own work.
 */
package com.skt.sdk.main;

import android.app.Activity;
import android.os.Bundle;

import com.skt.sdk.channel.Channel;
import com.skt.sdk.channel.impl.ChannelFactory;

import skt.tools.PhoneUtils;

public class MainActivity extends Activity {
	public static MainActivity myMainActivity;
	public static boolean isFristChangeChannel;
	public Channel channel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myMainActivity = this;
		channel = ChannelFactory.getChannel(PhoneUtils.getOperatorName(this), this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		channel.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		channel.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		channel.onDestroy();
	}
}
