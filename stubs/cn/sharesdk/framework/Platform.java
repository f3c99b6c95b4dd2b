// A plain stand-in for a ShareSDK platform, the share library that can't be had here: share()
// records the params it got and reports completion to the listener.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Platform {
	public static final int ACTION_SHARE = 9;

	private final Context context;
	private final String name;
	private PlatformActionListener listener;
	private ShareParams shared;

	public Platform(Context context, String name) {
		this.context = context;
		this.name = name;
	}

	public Context getContext() {
		return context;
	}

	public String getName() {
		return name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(ShareParams params) {
		shared = params;
		if (listener != null) {
			listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
		}
	}

	/** What the last share got (the stand-in's record). */
	public ShareParams getShared() {
		return shared;
	}

	/** The share's content by name (text, title, imagePath, url, ...). */
	public static class ShareParams {
		private final Map<String, Object> params;

		public ShareParams(Map<String, Object> params) {
			this.params = new HashMap<String, Object>(params);
		}

		public Object get(String key) {
			return params.get(key);
		}
	}
}
