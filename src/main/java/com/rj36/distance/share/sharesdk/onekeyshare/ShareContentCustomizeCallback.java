package com.rj36.distance.share.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * 创建简介:<p>由于每个平台所支持的分享内容是有差异的，因此无法做到兼容各个平台，在这里提供了一个分享内容定制的功能，方便在不同平台中定制各自的分享内容。这个接口会在用户选择具体的平台之前回调</p>
 */
public interface ShareContentCustomizeCallback {

	/**
	 * 分享内容定制
	 * @param platform
	 * @param paramsToShare
	 */
	public void onShare(Platform platform, Platform.ShareParams paramsToShare);

}
