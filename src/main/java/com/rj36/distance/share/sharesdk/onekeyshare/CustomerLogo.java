package com.rj36.distance.share.sharesdk.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 创建简介:<p>自定义的我们自己的分享图标</p>
 */
public class CustomerLogo {
	/**
	 * 自定义名称
	 */
	public String label;
	/**
	 * 自定义图标 
	 */
	public Bitmap logo;
	/**
	 * 自定义回调
	 */
	public View.OnClickListener listener;
}
