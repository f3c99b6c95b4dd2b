/*
 * Launches SplashActivity under Robolectric with native graphics and waits for it to start the
 * next screen. It then opens MainActivity from that intent and polls until the notice text
 * appears. Finally it prints the screen's name and notice, and draws the whole window into a PNG
 * under target.
 */
package com.rj36.distance;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The start example (README): runs the launcher SplashActivity in Robolectric, the app's host here,
 * against the game server at dradalin.ip:dradalin.port. The host's part only: media info for
 * MediaPlayer and a bitmap to draw the screen into.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

	@Test
	public void start() throws Exception {
		// Each data source the MediaPlayer shadow sees is given a 1000 ms duration and no
		// preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Runs the main looper's work due within the next 3 simulated seconds, so the splash's
		// next activity is read only after that.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		TextView notice = (TextView) main.findViewById(R.id.noticeText);
		// Stops as soon as the notice has text, or after 250 rounds of idle plus 20 ms of real
		// sleep, about 5 s. The real sleep lets work on other threads post back.
		for (int i = 0; i < 250 && notice.getText().length() == 0; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		System.out.println("screen: " + main.getClass().getSimpleName());
		System.out.println("notice: " + notice.getText());
		View root = main.getWindow().getDecorView();
		// Uses the decor view's laid-out size; createBitmap throws if either side is 0.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start-main.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/start-main.png");
	}
}
