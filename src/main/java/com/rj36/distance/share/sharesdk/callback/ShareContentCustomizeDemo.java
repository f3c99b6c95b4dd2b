package com.rj36.distance.share.sharesdk.callback;

import cn.sharesdk.framework.Platform;

import com.rj36.distance.share.sharesdk.onekeyshare.ShareContentCustomizeCallback;

/**
 * 创建简介:<p>分享内容定制demo类</p>
 */
public class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {

	/**
	 * {@inheritDoc}
	 * @see com.rj36.distance.share.sharesdk.onekeyshare.ShareContentCustomizeCallback#onShare(cn.sharesdk.framework.Platform, cn.sharesdk.framework.Platform.ShareParams)
	 */
	@Override
	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
	}

}
