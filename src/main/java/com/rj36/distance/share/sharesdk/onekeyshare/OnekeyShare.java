/*
 * Collects share content into a map of named keys, then shares it to one or more ShareSDK
 * platforms. show() picks the targets. share() turns the map into ShareParams for each platform,
 * lets the optional customize callback adjust them, posts a "sharing" notification, attaches the
 * listener and starts the share. Setters should run before show(); in the dialog case the map and
 * callbacks are read only when the user taps a platform.
 */
package com.rj36.distance.share.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.rj36.distance.R;

import java.util.HashMap;

/**
 * 创建简介:<p>一键分享: 收集分享内容，选择平台后通过该平台分享</p>
 */
public class OnekeyShare {
	//分享内容
	private HashMap<String, Object> reqMap = new HashMap<String, Object>();
	/**
	 * Used both as the notification's small icon and as its notification id, so each new share
	 * replaces the previous sharing notification.
	 */
	private int notifyIcon;
	private String notifyTitle;
	private boolean silent;
	/**
	 * Platform name passed to ShareSDK.getPlatform; when set, it takes precedence over silent.
	 */
	private String platform;
	private PlatformActionListener callback;
	private ShareContentCustomizeCallback customizeCallback;

	/** 分享时Notification的图标和文字 */
	public void setNotification(int icon, String title) {
		notifyIcon = icon;
		notifyTitle = title;
	}

	public void setTitle(String title) {
		reqMap.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		reqMap.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		reqMap.put("text", text);
	}

	public void setImagePath(String imagePath) {
		reqMap.put("imagePath", imagePath);
	}

	public void setUrl(String url) {
		reqMap.put("url", url);
	}

	public void setFilePath(String filePath) {
		reqMap.put("filePath", filePath);
	}

	public void setSite(String site) {
		reqMap.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		reqMap.put("siteUrl", siteUrl);
	}

	public void setVenueName(String venueName) {
		reqMap.put("venueName", venueName);
	}

	public void setVenueDescription(String venueDescription) {
		reqMap.put("venueDescription", venueDescription);
	}

	/** 是否静默分享: 不让用户选择平台 */
	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	/** 分享到指定平台 */
	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback customizeCallback) {
		this.customizeCallback = customizeCallback;
	}

	/**
	 * 启动分享: 指定了平台则分享到该平台，静默分享则分享到所有平台，否则让用户选择平台
	 */
	public void show(final Context context) {
		// When both platform and silent are set, only the named platform is used.
		if (platform != null) {
			share(context, ShareSDK.getPlatform(context, platform));
		} else if (silent) {
			// Silent mode shares the same content to every platform ShareSDK lists, one after
			// another, each with its own notification call.
			for (Platform p : ShareSDK.getPlatformList(context)) {
				share(context, p);
			}
		} else {
			// names is filled in the same order as platforms, so the dialog's which index selects
			// the matching platform.
			final Platform[] platforms = ShareSDK.getPlatformList(context);
			String[] names = new String[platforms.length];
			for (int i = 0; i < platforms.length; i++) {
				names[i] = platforms[i].getName();
			}
			new AlertDialog.Builder(context).setTitle(R.string.share_to)
			.setItems(names, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					share(context, platforms[which]);
				}
			}).create().show();
		}
	}

	private void share(Context context, Platform p) {
		// A fresh ShareParams is built from reqMap for each platform, so the customize callback
		// can adjust it per platform.
		Platform.ShareParams params = new Platform.ShareParams(reqMap);
		if (customizeCallback != null) {
			customizeCallback.onShare(p, params);
		}
		// The notification is posted before the share starts; nothing in this class cancels it.
		notifySharing(context);
		p.setPlatformActionListener(callback);
		p.share(params);
	}

	//分享中的通知
	private void notifySharing(Context context) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context);
		// From Android O (API 26) a notification needs a channel, so the builder is rebuilt on the
		// "share" channel, created with low importance and named by notifyTitle; older versions
		// keep the plain builder.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel("share", notifyTitle, NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(context, "share");
		}
		manager.notify(notifyIcon, builder.setSmallIcon(notifyIcon).setContentTitle(notifyTitle)
				.setContentText(context.getString(R.string.sharing)).build());
	}
}
