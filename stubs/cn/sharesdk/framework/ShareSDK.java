// A plain stand-in for ShareSDK, the share library that can't be had here: it holds a fixed list of
// platforms, each of which "shares" by recording what it got (see Platform).
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	private static final String[] NAMES = {"SinaWeibo", "TencentWeibo", "QZone", "Wechat", "WechatMoments", "Renren", "Email"};

	private static Platform[] platforms;

	/** Makes the platforms, bound to the application's context. */
	public static void initSDK(Context context) {
		platforms = new Platform[NAMES.length];
		for (int i = 0; i < NAMES.length; i++) {
			platforms[i] = new Platform(context.getApplicationContext(), NAMES[i]);
		}
	}

	public static void stopSDK(Context context) {
		platforms = null;
	}

	public static Platform[] getPlatformList(Context context) {
		return platforms;
	}

	/** The platform of that name, or null. */
	public static Platform getPlatform(Context context, String name) {
		for (Platform platform : platforms) {
			if (platform.getName().equals(name)) {
				return platform;
			}
		}
		return null;
	}
}
