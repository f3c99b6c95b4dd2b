/*
 * Scales a bitmap to a given width and height using a scale matrix, with filtering on.
 */
package com.rj36.game.core.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 图片工具类
 */
public class ImageUtil {

	/**
	 * 缩放图片到指定宽高
	 */
	public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
		Matrix matrix = new Matrix();
		// The x and y factors are separate, so the aspect ratio may change: 200x100 to 100x100
		// uses factors 0.5 and 1.0.
		matrix.postScale(((float) newWidth) / bm.getWidth(), ((float) newHeight) / bm.getHeight());
		return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
	}
}
