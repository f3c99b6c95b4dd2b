/*
 * ShareSDK listener that turns each share outcome into a short toast on the platform's context,
 * and also logs the throwable on error.
 */
package com.rj36.distance.share.sharesdk.callback;

import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.rj36.distance.R;

import java.util.HashMap;

/**
 * 创建简介:<p>一键分享回调: 提示分享成功、失败或取消</p>
 */
public class OneKeyShareCallback implements PlatformActionListener {

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		report(platform, R.string.share_completed);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		// Logged under this class name with the platform name as the message, so the cause stays
		// available after the toast fades.
		Log.e(OneKeyShareCallback.class.getName(), platform.getName(), t);
		report(platform, R.string.share_failed);
	}

	@Override
	public void onCancel(Platform platform, int action) {
		report(platform, R.string.share_canceled);
	}

	private void report(Platform platform, int messageId) {
		// The toast uses the platform's context, so no activity reference is needed here.
		Toast.makeText(platform.getContext(), messageId, Toast.LENGTH_SHORT).show();
	}
}
