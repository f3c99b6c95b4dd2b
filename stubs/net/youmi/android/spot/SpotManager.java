// A plain stand-in for youmi's spot (interstitial) ads, the ad library that can't be had here: it
// shows nothing, it only records the screen it was shown on.
package net.youmi.android.spot;

import android.content.Context;

import net.youmi.android.AdManager;

public class SpotManager {
	private static final SpotManager INSTANCE = new SpotManager();

	private boolean loaded;
	private long timeout;
	private Context shownOn;

	public static SpotManager getInstance(Context context) {
		return INSTANCE;
	}

	/** Loads only once AdManager has its key. */
	public void loadSpotAds() {
		loaded = AdManager.getInstance(null).isInited();
	}

	public void setSpotTimeout(long timeout) {
		this.timeout = timeout;
	}

	public void showSpotAds(Context context) {
		if (loaded) {
			shownOn = context;
		}
	}

	/** The screen the ad was last shown on (the stand-in's record). */
	public Context getShownOn() {
		return shownOn;
	}
}
