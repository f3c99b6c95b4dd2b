// A plain stand-in for youmi's AdManager, the ad library that can't be had here: it only keeps the
// app's key and secret.
package net.youmi.android;

import android.content.Context;

public class AdManager {
	private static final AdManager INSTANCE = new AdManager();

	private String appId;
	private String appSecret;

	public static AdManager getInstance(Context context) {
		return INSTANCE;
	}

	public void init(String appId, String appSecret, boolean testMode) {
		this.appId = appId;
		this.appSecret = appSecret;
	}

	public boolean isInited() {
		return appId != null && appSecret != null;
	}
}
