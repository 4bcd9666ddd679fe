/*
 * Application subclass whose two overrides only call the superclass, adding no behavior.
 */
package com.skt.sdk.main;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application{

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}
}
