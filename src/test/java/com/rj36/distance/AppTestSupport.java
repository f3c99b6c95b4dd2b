package com.rj36.distance;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dradalin.client.DradalinClientServiceFactory;
import com.dradalin.client.object.GameUser;
import com.rj36.distance.object.UserCacheObject;
import com.rj36.distance.tools.FileTool;

import java.net.BindException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part for the app's tests: the game server stand-in on dradalin.port, media info for
 * MediaPlayer, and waiting for the screens' worker threads.
 */
public class AppTestSupport {

	/** Starts the server stand-in once for the whole run and gives MediaPlayer its media. */
	public static void host() {
		try {
			server.DistanceServer.start(Integer.getInteger("dradalin.port"));
		} catch (BindException e) {
			// already serving from an earlier test
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** A player registered on the server and written to user.cache, as MainActivity does. */
	public static UserCacheObject registered(String name) {
		UserCacheObject cache = new UserCacheObject();
		cache.setName(name + System.nanoTime());
		GameUser user = new GameUser();
		user.setName(cache.getName());
		user.setLoginId(cache.getLoginId());
		user.setPassword(cache.getPassword());
		user.setVersion("0.1");
		cache.setId(DradalinClientServiceFactory.getGameUserService().insertGameUser(user));
		new FileTool().writeFile(cache.toString());
		return cache;
	}

	/** Runs the main looper, its clock keeping pace, until the condition holds; fails after 10 s. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not reached in 10 s");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
