/*
 * Converts between dip and pixels using the display density, adding 0.5 before truncating so
 * non-negative values round half up.
 */
package com.rj36.game.core.utils;

import android.content.Context;

/**
 * 屏幕密度换算工具类
 */
public class DensityUtil {

	/**
	 * dip转px
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// At density 1.5, 3 dip gives 4.5 + 0.5 = 5 px.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * px转dip
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 移动距离换算: dip位移先取整为屏幕像素, 再换回dip, 使每步落在像素上
	 */
	public static int moveConvert(Context context, float moveValue) {
		// At density 1.5, 1.3 dip becomes 2 px, then 2 / 1.5 + 0.5 = 1.83 truncates to 1 dip.
		return px2dip(context, dip2px(context, moveValue));
	}
}
