/*
 * Drives GameOutcomeActivity with the extras a finished run hands it and checks two things.
 * Sharing sends the score, the saved screenshot and the share title to the first platform offered,
 * and reports completion by a toast and a notification. The spot ad shows only when the app's
 * version code differs from the one named in the cached settings' lock.
 */
package com.rj36.distance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.rj36.distance.cache.GameCache;
import com.rj36.distance.object.UserCacheObject;

import java.io.File;

import net.youmi.android.spot.SpotManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The outcome screen's share through OnekeyShare and its spot ad's condition. */
@RunWith(RobolectricTestRunner.class)
public class GameOutcomeShareTest {
	/**
	 * Set before each test by registerPlayer; its id, password and name fill the outcome intent.
	 */
	private UserCacheObject user;

	/** A player registered on the server with user.cache written, as the main screen does. */
	@Before
	public void registerPlayer() {
		AppTestSupport.host();
		user = AppTestSupport.registered("share");
	}

	/** Starts the outcome screen with GameActivity.quitGame's extras; waits for its buttons. */
	private GameOutcomeActivity outcome() {
		// Distance 12345 and gold 4 are fixed, so the score shown is the same on every run; the
		// funds are 0 and the friend record is empty.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameOutcomeActivity.class)
				.putExtra("userId", user.getId()).putExtra("np", user.getPassword())
				.putExtra("userName", user.getName()).putExtra("distance", 12345L).putExtra("gold", 4)
				.putExtra("funds", 0L).putExtra("friendRecord", "").putExtra("currentSelectCoatId", 10000);
		GameOutcomeActivity activity = Robolectric.buildActivity(GameOutcomeActivity.class, intent).setup().get();
		// Waits until the share button is enabled; the checks below assume the screen has finished
		// preparing by then.
		AppTestSupport.waitFor(() -> activity.findViewById(R.id.sharing).isEnabled());
		return activity;
	}

	@Test
	public void shareSendsScoreAndScreenshotToChosenPlatform() {
		GameOutcomeActivity activity = outcome();
		// The screenshot file at imgPath must already hold bytes before the share is started.
		assertTrue(new File(GameOutcomeActivity.imgPath).length() > 0);
		String score = ((TextView) activity.findViewById(R.id.outcomeScoreValue)).getText().toString();

		activity.findViewById(R.id.sharing).performClick();
		// Picks the first entry of the platform chooser; the same platform is read back at index 0
		// below.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

		Platform.ShareParams shared = ShareSDK.getPlatformList(activity)[0].getShared();
		assertTrue(((String) shared.get("text")).contains(score));
		assertEquals(GameOutcomeActivity.imgPath, shared.get("imagePath"));
		assertEquals(activity.getString(R.string.share_title), shared.get("title"));
		// Completion is reported twice: as a toast and as a notification whose title is the app
		// name.
		assertEquals(activity.getString(R.string.share_completed), ShadowToast.getTextOfLatestToast());
		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(activity.getString(R.string.app_name),
				shadowOf(nm).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
	}

	/** The settings' lock is "<versionCode>_youmi": that version gets no ad, any other does. */
	@Test
	public void spotAdOnlyWhenVersionIsNotLocked() {
		String lock = GameCache.getSettingMap().get("advertisement_lock");
		// The version code is the text before the lock's suffix, so a lock of 3 followed by the
		// suffix gives 3.
		int lockedVersion = Integer.parseInt(lock.substring(0, lock.indexOf("_youmi")));
		Context app = RuntimeEnvironment.getApplication();

		// One above the locked version, so the ad must show.
		setVersionCode(app, lockedVersion + 1);
		GameOutcomeActivity shown = outcome();
		// Waits until the ad manager reports this activity as the one the ad was shown on.
		AppTestSupport.waitFor(() -> SpotManager.getInstance(shown).getShownOn() == shown);

		setVersionCode(app, lockedVersion);
		// the ad's thread only reads the cached settings: it is done long before the buttons are
		GameOutcomeActivity locked = outcome();
		assertNotSame(locked, SpotManager.getInstance(locked).getShownOn());
	}

	private static void setVersionCode(Context app, int versionCode) {
		// Changes the version code that the package manager reports for this app.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = versionCode;
	}
}
