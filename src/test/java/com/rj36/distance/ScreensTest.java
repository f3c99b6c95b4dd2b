/*
 * Runs each screen of the app in Robolectric, one test per use. It covers the splash delay, the
 * main screen's notice, registration, login and exit, the help and about screens, and the music
 * across screens. It also covers the ranking list, the coat shop and coat list, and the outcome
 * screen's scoring and praise. Tests seed server state through the two service fields, start the
 * screen and wait on its background work with waitFor. They then check views, toasts, started
 * intents and the records on the server.
 */
package com.rj36.distance;

import static com.rj36.distance.AppTestSupport.registered;
import static com.rj36.distance.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dradalin.client.DradalinClientServiceFactory;
import com.dradalin.client.object.GameCoatUser;
import com.dradalin.client.object.GameUser;
import com.dradalin.client.service.IGameCoatUserService;
import com.dradalin.client.service.IGameUserService;
import com.rj36.distance.cache.GameCache;
import com.rj36.distance.object.UserCacheObject;
import com.rj36.distance.tools.FileTool;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** The app's screens, each use of one in its own test, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Used beside the screens to seed players, coats and funds and to read back what the screens
	 * changed.
	 */
	private final IGameUserService users = DradalinClientServiceFactory.getGameUserService();
	private final IGameCoatUserService coatUsers = DradalinClientServiceFactory.getGameCoatUserService();

	@Before
	public void setUp() {
		AppTestSupport.host();
	}

	/**
	 * Reads the player's current server record with the id and password of the given cache.
	 */
	private GameUser fetch(UserCacheObject cache) {
		return users.getGameUserById(cache.getId(), cache.getPassword());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	private static void dialogClick(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
	}

	/**
	 * Collects the text of every toast shown in the application so far from the custom layout's
	 * ToastTextViewInfo view; a toast without that view would throw a NullPointerException here.
	 */
	private static List<String> toasts() {
		List<String> texts = new ArrayList<String>();
		for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
			texts.add(((TextView) toast.getView().findViewById(R.id.ToastTextViewInfo)).getText().toString());
		}
		return texts;
	}

	private static Intent started(Activity activity) {
		// The screens start activities from background work, so this waits for one;
		// getNextStartedActivity then consumes it, so a later call sees only newer starts.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void assertOpens(Activity activity, Class<?> screen) {
		assertEquals(screen.getName(), started(activity).getComponent().getClassName());
	}

	@Test
	public void splashIgnoresBackAndOpensMainAfterThreeSeconds() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Back on the splash screen opens no dialog.
		splash.onBackPressed();
		assertNull(ShadowDialog.getLatestDialog());
		// At 2.9 s nothing has started; another 0.2 s makes 3.1 s in all, which passes the
		// three-second mark, and main opens.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertOpens(splash, MainActivity.class);
	}

	@Test
	public void noticeEnablesStartAndShowsRanking() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Start is enabled once the settings have loaded, and the notice text matches the server's
		// setting.
		waitFor(() -> main.findViewById(R.id.startGameButton).isEnabled());
		String notice = DradalinClientServiceFactory.getGameService().getSetingMap().get("notice");
		assertEquals(notice, text(main, R.id.noticeText));
		assertEquals(View.VISIBLE, main.findViewById(R.id.rankingButton).getVisibility());

		// settings without a notice leave start disabled, and the thread that reads them lives on
		Map<String, String> settings = GameCache.getSettingMap();
		List<Throwable> crashes = new ArrayList<Throwable>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// Replacing the cached settings with an empty map leaves the notice absent.
		ReflectionHelpers.setStaticField(GameCache.class, "settingMap", new HashMap<String, String>());
		// Any exception that ends the background reading thread is added to crashes instead of
		// reaching the default handler.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		try {
			MainActivity silent = Robolectric.buildActivity(MainActivity.class).setup().get();
			// Gives the reading thread time to finish; idle then runs what it posted to the UI
			// thread.
			Thread.sleep(200);
			shadowOf(Looper.getMainLooper()).idle();
			// Compared with an empty list, so a failure prints the exceptions caught.
			assertEquals(new ArrayList<Throwable>(), crashes);
			assertFalse(silent.findViewById(R.id.startGameButton).isEnabled());
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
			ReflectionHelpers.setStaticField(GameCache.class, "settingMap", settings);
		}
	}

	@Test
	public void newPlayerIsRegisteredAndOpensTheShop() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> main.findViewById(R.id.startGameButton).isEnabled());
		EditText name = (EditText) main.findViewById(R.id.userNameEdit);
		// A name of only spaces counts as empty: the info text shows the error and no user.cache
		// is written.
		name.setText("  ");
		click(main, R.id.startGameButton);
		assertEquals(main.getString(R.string.main_info_nameisnull), text(main, R.id.infoText));
		assertNull(new FileTool().readFile("user.cache"));

		name.setText("newbie");
		click(main, R.id.startGameButton);
		assertOpens(main, GameSettingsActivity.class);
		// user.cache now holds the new player's login, and the server has the name.
		UserCacheObject cache = new UserCacheObject(new FileTool().readFile("user.cache"));
		assertEquals("newbie", fetch(cache).getName());
		assertEquals("newbie", text(main, R.id.userNameText));
		// After registering, the name is shown as text and the edit field is hidden.
		assertEquals(View.INVISIBLE, name.getVisibility());
	}

	@Test
	public void returningPlayerLogsInAndGetsTheVersion() {
		// registered writes user.cache, so main shows the name at once, before start is enabled.
		UserCacheObject cache = registered("back");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(cache.getName(), text(main, R.id.userNameText));
		waitFor(() -> main.findViewById(R.id.startGameButton).isEnabled());
		click(main, R.id.startGameButton);
		assertOpens(main, GameSettingsActivity.class);
		// Logging in stores the app's version string on the player's record.
		assertEquals(main.getString(R.string.app_version), fetch(cache).getVersion());
	}

	@Test
	public void failedFetchShowsLoginError() {
		UserCacheObject cache = registered("lost");
		// Rewrites user.cache in its id,loginId,password,name order with a wrong password, so the
		// fetch on start fails.
		new FileTool().writeFile(cache.getId() + "," + cache.getLoginId() + ",wrong," + cache.getName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> main.findViewById(R.id.startGameButton).isEnabled());
		click(main, R.id.startGameButton);
		waitFor(() -> text(main, R.id.infoText).equals(main.getString(R.string.main_info_loginerror)));
		// On the login error no screen is started.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void backOnMainAsksThenExits() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(main.getString(R.string.dialog_exit_game), ((TextView) dialog.findViewById(R.id.message)).getText().toString());
		// The negative button only closes the exit dialog.
		dialogClick(R.id.negativeButton);
		assertFalse(dialog.isShowing());
		main.onBackPressed();
		SecurityManager before = System.getSecurityManager();
		// Permits every check except exit, so the exit call becomes a SecurityException carrying
		// its status.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			dialogClick(R.id.positiveButton);
			// Reached only if the positive button returned without calling exit.
			throw new AssertionError("exitGame did not exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// The previous manager is restored even when an assertion fails.
			System.setSecurityManager(before);
		}
		// The activity is also finishing.
		assertTrue(main.isFinishing());
	}

	@Test
	public void helpAndAboutReturnToMain() {
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		// Each screen's return button opens main.
		click(help, R.id.returnMain);
		assertOpens(help, MainActivity.class);
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		click(about, R.id.returnMain);
		assertOpens(about, MainActivity.class);
	}

	@Test
	public void screensResumeOnAWifiOnlyDeviceAndTheGameReleasesTheMenuMusic() {
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Removing the mobile network info makes the device Wi-Fi only, and each screen must still
		// reach onResume.
		shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null); // no mobile radio
		List<Object> resumed = new ArrayList<Object>();
		// A dynamic proxy records each resumed activity; the other callbacks do nothing, and
		// returning null suits them because all of them are void.
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] { Application.ActivityLifecycleCallbacks.class }, (p, m, a) -> {
					if (m.getName().equals("onActivityResumed")) {
						resumed.add(a[0]);
					}
					return null;
				}));
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		// The menu music that the help screen started, held in a static field shared by the
		// screens.
		MediaPlayer menuMusic = AbstractActivity.mediaPlayer;
		GameActivity game = GameRunTest.start(null);
		// Both screens reached onResume, in order, despite the missing mobile network.
		assertEquals(Arrays.asList(help, game), resumed);
		// Starting the game released the menu player and started its own player.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(menuMusic).getState());
		MediaPlayer gameMusic = AbstractActivity.mediaPlayer;
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(gameMusic).getState());
		Robolectric.buildActivity(HelpActivity.class).setup(); // back on a menu screen
		// A new menu screen releases the game player.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(gameMusic).getState());
	}

	private void addCoatUser(UserCacheObject cache, int coatId, String state) {
		GameCoatUser coatUser = new GameCoatUser();
		coatUser.setUserId(cache.getId());
		coatUser.setCoatId(coatId);
		coatUser.setState(state);
		// insertGameCoatUser must report success with a positive value.
		assertTrue(coatUsers.insertGameCoatUser(coatUser, cache.getPassword()) > 0);
	}

	@Test
	public void rankingListsPlayersByScoreWithOwnRow() {
		// This player's only coat record is UNSELECT, so its row must show the base picture.
		UserCacheObject unselected = registered("unselected");
		addCoatUser(unselected, 10010, "UNSELECT");
		UserCacheObject cache = registered("ranked");
		GameUser me = fetch(cache);
		me.setScore(777);
		users.updateGameUser(me, cache.getPassword());
		// the records the coat shop leaves after a bought cat is selected
		addCoatUser(cache, 10010, "SELECT");
		addCoatUser(cache, 10000, "UNSELECT");
		RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();
		ListView list = (ListView) ranking.findViewById(R.id.rankingList);
		// The list loads in the background; it is ready when the adapter is set and the player's
		// own score reads 777.
		waitFor(() -> list.getAdapter() != null && text(ranking, R.id.myScoreValue).equals("777"));
		int mine = -1;
		int unselectedPicture = 0;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Calling getView with no row to reuse builds a fresh row for each position.
			View row = list.getAdapter().getView(i, null, list);
			int picture = shadowOf(((ImageView) row.findViewById(R.id.rankingListItemPicValue)).getDrawable()).getCreatedFromResId();
			int score = Integer.parseInt(((TextView) row.findViewById(R.id.rankingListItemScoreValue)).getText().toString());
			// Each score must be no higher than the one above it, which keeps the list in
			// descending order.
			if (i > 0) {
				View above = list.getAdapter().getView(i - 1, null, list);
				assertTrue(Integer.parseInt(((TextView) above.findViewById(R.id.rankingListItemScoreValue)).getText().toString()) >= score);
			}
			// The player's own row is found by id: its rank is the position plus one, and it uses
			// the highlight background and the selected coat's picture.
			if (((TextView) row.findViewById(R.id.rankingListItemIdValue)).getText().toString().equals("" + cache.getId())) {
				mine = i;
				assertEquals("" + (i + 1), ((TextView) row.findViewById(R.id.rankingListItemRankingValue)).getText().toString());
				assertEquals(cache.getName(), ((TextView) row.findViewById(R.id.rankingListItemNameValue)).getText().toString());
				assertEquals(R.drawable.ranking_item_me,
						shadowOf(row.findViewById(R.id.rankingListItemLinearLayout).getBackground()).getCreatedFromResId());
				assertEquals(R.drawable.role_female_cat_image, picture);
			}
			if (((TextView) row.findViewById(R.id.rankingListItemIdValue)).getText().toString().equals("" + unselected.getId())) {
				unselectedPicture = picture;
			}
		}
		// mine stays -1 unless the player's own row was listed.
		assertTrue(mine >= 0);
		assertEquals(R.drawable.role_female_base_image, unselectedPicture);
	}

	@Test
	public void coatShopSelectsBuysAndStarts() {
		UserCacheObject cache = registered("shop");
		GameSettingsActivity shop = Robolectric.buildActivity(GameSettingsActivity.class).setup().get();
		// The shop loads the player and the coats in the background, and start is enabled when
		// that is done.
		waitFor(() -> shop.findViewById(R.id.settingStartButton).isEnabled());
		assertEquals("ID: " + cache.getId(), text(shop, R.id.idValue));
		assertEquals(cache.getName(), text(shop, R.id.roleName));
		// A new player has 0 gold, and the second coat is priced at 500.
		assertEquals("0", text(shop, R.id.roleGold));
		assertEquals("500金币", text(shop, R.id.shellPriceText2));

		// The first coat can be selected at once, and its price text then changes to the selected
		// label.
		click(shop, R.id.shellButton1);
		assertEquals("选择", text(shop, R.id.detailButton));
		click(shop, R.id.detailButton);
		waitFor(() -> "已选择".equals(text(shop, R.id.shellPriceText1)));

		click(shop, R.id.shellButton2);
		// The second coat has to be bought; confirming with 0 gold gives the not-enough-gold
		// toast, and the start button is enabled again.
		assertEquals("购买", text(shop, R.id.detailButton));
		click(shop, R.id.detailButton);
		dialogClick(R.id.positiveButton);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		waitFor(() -> toasts().contains("金币不足!") && shop.findViewById(R.id.settingStartButton).isEnabled());

		// With 2000 added, buying the 500 coat leaves 2000 − 500 = 1500 shown.
		users.plusFunds(cache.getId(), 2000, cache.getPassword());
		click(shop, R.id.shellButton2);
		click(shop, R.id.detailButton);
		dialogClick(R.id.positiveButton);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		waitFor(() -> toasts().contains("购买成功!") && "已拥有".equals(text(shop, R.id.shellPriceText2)));
		assertEquals("1500", text(shop, R.id.roleGold));

		click(shop, R.id.shellButton3);
		click(shop, R.id.detailButton);
		// The third coat, 10020, is bought on the server after the dialog opens, so the shop's own
		// purchase finds it already owned and marks it so.
		GameCoatUser bought = new GameCoatUser();
		bought.setUserId(cache.getId());
		bought.setCoatId(10020);
		bought.setState("UNSELECT");
		assertTrue(coatUsers.buyCoat(bought, cache.getPassword()) > 0);
		dialogClick(R.id.positiveButton);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		waitFor(() -> toasts().contains("已经购买过了.") && "已拥有".equals(text(shop, R.id.shellPriceText3)));

		// Selecting the bought second coat moves the selected label to it and puts the first coat
		// back to owned.
		click(shop, R.id.shellButton2);
		assertEquals("选择", text(shop, R.id.detailButton));
		click(shop, R.id.detailButton);
		waitFor(() -> "已选择".equals(text(shop, R.id.shellPriceText2)) && "已拥有".equals(text(shop, R.id.shellPriceText1)));
		click(shop, R.id.settingStartButton);
		Intent play = started(shop);
		assertEquals(GameActivity.class.getName(), play.getComponent().getClassName());
		// The game starts with the second coat's id, 10010, and the player's password.
		assertEquals(10010, play.getIntExtra("currentSelectCoatId", 0));
		assertEquals(cache.getPassword(), play.getStringExtra("np"));
	}

	@Test
	public void coatShopShowsAFailedPurchase() {
		UserCacheObject cache = registered("refused");
		GameSettingsActivity shop = Robolectric.buildActivity(GameSettingsActivity.class).setup().get();
		waitFor(() -> shop.findViewById(R.id.settingStartButton).isEnabled());
		click(shop, R.id.shellButton2);
		click(shop, R.id.detailButton);
		GameUser me = fetch(cache);
		// Changing the password on the server makes the shop's stored password fail, so the
		// purchase is refused.
		me.setPassword("changed");
		assertTrue(users.updateGameUser(me, cache.getPassword()));
		dialogClick(R.id.positiveButton);
		waitFor(() -> toasts().contains("购买失败!"));

		// a select whose update fails leaves the detail button usable
		UserCacheObject unsaved = registered("unsaved");
		GameSettingsActivity again = Robolectric.buildActivity(GameSettingsActivity.class).setup().get();
		waitFor(() -> again.findViewById(R.id.settingStartButton).isEnabled());
		click(again, R.id.shellButton1);
		GameUser changed = fetch(unsaved);
		changed.setPassword("changed");
		assertTrue(users.updateGameUser(changed, unsaved.getPassword()));
		// The button is disabled while the select request runs and enabled again after the request
		// fails.
		click(again, R.id.detailButton);
		assertFalse(again.findViewById(R.id.detailButton).isEnabled());
		waitFor(() -> again.findViewById(R.id.detailButton).isEnabled());
	}

	@Test
	public void outcomeScoresSendsFundsAndPraisesFriends() throws Exception {
		UserCacheObject friend = registered("friend");
		UserCacheObject other = registered("other");
		UserCacheObject cache = registered("player");
		String friendRecord = "";
		// Three friends at 1234 each; the third has id -7 and stands for a missing player.
		for (Object[] f : new Object[][] { { friend.getId(), friend.getName() }, { other.getId(), other.getName() }, { -7, "gone" } }) {
			friendRecord += f[0] + ":" + R.drawable.role_female_base_image + ":" + f[1] + ":1234|";
		}
		Intent intent = new Intent().putExtra("userId", cache.getId()).putExtra("np", cache.getPassword())
				.putExtra("userName", cache.getName()).putExtra("distance", 2500L).putExtra("gold", 3)
				.putExtra("funds", 3L).putExtra("currentSelectCoatId", 10010)
				.putExtra("friendRecord", friendRecord);
		GameOutcomeActivity outcome = Robolectric.buildActivity(GameOutcomeActivity.class, intent).setup().get();
		waitFor(() -> outcome.findViewById(R.id.returnSettings).isEnabled());
		// The asserted values pair a distance of 2500 with 25 shown, gold 3 with 1.2 and a score
		// of 120. The score is also stored on the server, along with the 3 funds.
		assertEquals("25", text(outcome, R.id.distanceOutcomeValue));
		assertEquals("1.2", text(outcome, R.id.mantleOutcomeValue));
		assertEquals("120", text(outcome, R.id.outcomeScoreValue));
		assertEquals(120, (int) fetch(cache).getScore());
		assertEquals(3, (int) fetch(cache).getFunds());
		assertTrue(toasts().contains("金币+3"));

		ListView friends = (ListView) outcome.findViewById(R.id.friendList);
		ListAdapter adapter = friends.getAdapter();
		assertEquals(3, adapter.getCount());
		View[] rows = new View[3];
		for (int i = 0; i < 3; i++) {
			rows[i] = adapter.getView(i, null, friends);
		}
		// The recorded 1234 shows as 12, in the same way 2500 showed as 25 above.
		assertEquals("12", ((TextView) rows[0].findViewById(R.id.friendItemDistanceValue)).getText().toString());
		// the first two praised in quick succession, the third one's player is gone
		rows[2].findViewById(R.id.praise).performClick();
		// The missing player's row is clicked first, then the other two, with no wait between the
		// clicks.
		rows[0].findViewById(R.id.praise).performClick();
		rows[1].findViewById(R.id.praise).performClick();
		waitFor(() -> fetch(friend).getPraise() == 1 && fetch(other).getPraise() == 1);
		// Waiting on the two good praises does not cover the refused one, hence the pause and the
		// idle.
		Thread.sleep(200); // the refused praise is back too
		shadowOf(Looper.getMainLooper()).idle();
		// Only the two successful praises give the success toast.
		assertEquals(2, toasts().stream().filter("成功发送了一个赞!"::equals).count());
		// the list binds each row again: the praised ones hide their button, also in a recycled row
		assertEquals(View.INVISIBLE, adapter.getView(0, rows[0], friends).findViewById(R.id.praise).getVisibility());
		// Row 2 bound into row 1's old view shows its button again, so binding sets the visibility
		// both ways.
		assertEquals(View.VISIBLE, adapter.getView(2, rows[1], friends).findViewById(R.id.praise).getVisibility());
		assertEquals(View.INVISIBLE, adapter.getView(1, rows[2], friends).findViewById(R.id.praise).getVisibility());

		click(outcome, R.id.returnStartGame);
		Intent again = started(outcome);
		assertEquals(GameActivity.class.getName(), again.getComponent().getClassName());
		// Playing again carries the selected coat, 10010, over from the intent.
		assertEquals(10010, again.getIntExtra("currentSelectCoatId", 0));
	}

	@Test
	public void coatListShowsEachCoatWithTheUsersState() {
		UserCacheObject cache = registered("lister");
		GameCoatUser base = new GameCoatUser();
		base.setUserId(cache.getId());
		base.setCoatId(10000);
		base.setState("SELECT");
		// The base coat, 10000, is marked as selected for this player.
		coatUsers.insertGameCoatUser(base, cache.getPassword());
		CoatListActivity coats = Robolectric.buildActivity(CoatListActivity.class).setup().get();
		ListView list = (ListView) coats.findViewById(R.id.coatList);
		waitFor(() -> list.getAdapter() != null);
		List<String> states = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView state = (TextView) row.findViewById(R.id.coatStateValue);
			// Each row reads as name:state, where state is the state text when that text is shown,
			// else "buy" when the buy button shows, else "fit".
			states.add(((TextView) row.findViewById(R.id.coatListItemNameValue)).getText() + ":"
					+ (state.getVisibility() == View.VISIBLE ? state.getText()
							: row.findViewById(R.id.coatBuy).getVisibility() == View.VISIBLE ? "buy" : "fit"));
		}
		// The selected base coat comes first with its state text, the second coat offers to be
		// bought, and the last row shows its own state text.
		assertEquals("小白:已装备", states.get(0));
		assertEquals("小猫:buy", states.get(1));
		assertEquals("狮子:售完", states.get(states.size() - 1));
	}
}
