/*
 * Renders the activity's whole window into a bitmap and writes it as a PNG file to
 * GameOutcomeActivity.imgPath, for use in sharing.
 */
package com.rj36.distance.share.sharesdk.onekeyshare;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;

import com.rj36.distance.GameOutcomeActivity;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 创建简介:<p>截屏: 把当前窗体保存为PNG图片(GameOutcomeActivity.imgPath)，供分享使用</p>
 */
public class ScreenShot {

	public static void shoot(Activity activity) {
		View view = activity.getWindow().getDecorView();
		// Uses the decor view's current size, so call this after layout; a zero width or height
		// makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try {
			FileOutputStream out = new FileOutputStream(GameOutcomeActivity.imgPath);
			// PNG is lossless, so the quality argument of 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			Log.e(ScreenShot.class.getName(), e.getMessage());
		}
	}
}
