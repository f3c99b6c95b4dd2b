package com.rj36.distance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;

import com.dradalin.client.DradalinClientServiceFactory;
import com.dradalin.client.object.GameCoatUser;
import com.dradalin.client.service.IGameUserService;
import com.rj36.distance.object.DistanceObject;
import com.rj36.distance.object.UserCacheObject;
import com.rj36.distance.object.item.Buff;
import com.rj36.distance.object.item.GoldBuff;
import com.rj36.distance.object.obstacle.FixedObstacle;
import com.rj36.distance.object.obstacle.Obstacle;
import com.rj36.distance.object.role.LocalRole;
import com.rj36.distance.object.role.Role;
import com.rj36.distance.skill.SkillEnum;
import com.rj36.distance.view.GameView;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Play and revive: a run through GameActivity, from the tap to the revive dialog and the outcome. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameRunTest {
	static final AtomicInteger locks = new AtomicInteger(), posts = new AtomicInteger();
	static UserCacheObject user;

	/** Registers a player (1000 gold, the given coat selected) and starts GameActivity with GameSettingsActivity's extras. */
	static GameActivity start(Integer coatId) {
		AppTestSupport.host();
		IGameUserService users = DradalinClientServiceFactory.getGameUserService();
		user = AppTestSupport.registered("run");
		users.plusFunds(user.getId(), 1000, user.getPassword());
		if (coatId != null) {
			GameCoatUser coat = new GameCoatUser();
			coat.setUserId(user.getId());
			coat.setCoatId(coatId);
			coat.setState("SELECT");
			DradalinClientServiceFactory.getGameCoatUserService().insertGameCoatUser(coat, user.getPassword());
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
				.putExtra("userId", user.getId()).putExtra("userName", user.getName()).putExtra("np", user.getPassword())
				.putExtra("typeEnumName", "FEMALE_BASE").putExtra("currentSelectCoatId", 10000);
		return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
	}

	/** The host's part: a surface whose canvas draws into a bitmap; surfaceCreated starts the loop. */
	static SurfaceHolder surface(GameView view) {
		Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
		locks.set(0);
		posts.set(0);
		SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
				new Class<?>[] { SurfaceHolder.class }, (p, m, a) -> {
					if (m.getName().equals("lockCanvas")) {
						locks.incrementAndGet();
						return canvas;
					}
					if (m.getName().equals("unlockCanvasAndPost")) {
						posts.incrementAndGet();
					}
					return null;
				});
		view.setSurfaceHolder(holder);
		view.surfaceCreated(holder);
		AppTestSupport.waitFor(() -> posts.get() > 0);
		return holder;
	}

	static void touch(GameView view, int action) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, 100, 0));
	}

	/** Runs the change between frames: pauses the loop, waits out a frame in progress, resumes. */
	static void betweenFrames(GameView view, Runnable change) throws InterruptedException {
		view.setIsPause(true);
		Thread.sleep(120);
		AppTestSupport.waitFor(() -> locks.get() == posts.get());
		change.run();
		view.setIsPause(false);
	}

	/** Puts a thing dx ahead of the role: the next frame brings them together. */
	static <T extends DistanceObject> T at(T thing, Role role, int dx) {
		thing.setX(role.getX() + dx);
		thing.setY(role.getY());
		return thing;
	}

	static String message(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.message)).getText().toString();
	}

	@Test
	public void runFromTapToReviveAndOutcome() throws Exception {
		GameActivity game = start(10030); // 小鹰: STEALTHY|MAGNETIZE_GOLD
		GameView view = (GameView) game.findViewById(R.id.gameView);
		SurfaceHolder holder = surface(view);
		assertTrue(view.isPause()); // prepare: one frame, then waits for the tap
		AppTestSupport.waitFor(() -> view.getRole().getSkills().size() == 2);
		touch(view, MotionEvent.ACTION_DOWN); // starts
		assertEquals(View.GONE, game.gameInfo.getVisibility());
		LocalRole role = view.getRole();
		betweenFrames(view, () -> {
			touch(view, MotionEvent.ACTION_DOWN); // flies
			game.skillButton.performClick();
			ReflectionHelpers.<List<Buff>>getField(view, "buffList").add(at(new GoldBuff(view), role, 28));
		});
		assertTrue(role.skillExist(SkillEnum.MAGNETIZE_GOLD) && role.skillExist(SkillEnum.STEALTHY));
		AppTestSupport.waitFor(() -> GameView.gold > 0);

		betweenFrames(view, () -> {
			role.delSkill(SkillEnum.STEALTHY);
			ReflectionHelpers.<List<Obstacle>>getField(view, "obsList").add(at(new FixedObstacle(view), role, 16));
		});
		// GAME OVER shows at once, the revive is offered 2 s later: the UI thread does not wait for it
		AppTestSupport.waitFor(() -> "GAME OVER!".equals(game.gameInfo.getText().toString()));
		assertFalse(ShadowDialog.getLatestDialog() instanceof GameDialog);
		AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GameDialog);
		int gold = GameView.gold;
		Dialog revive = ShadowDialog.getLatestDialog();
		assertTrue(message(revive).contains("1000G"));
		revive.findViewById(R.id.positiveButton).performClick(); // 复活
		AppTestSupport.waitFor(() -> !revive.isShowing());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream().anyMatch(t -> "金币-1000"
				.equals(((TextView) t.getView().findViewById(R.id.ToastTextViewInfo)).getText().toString())));
		assertEquals(View.GONE, game.gameInfo.getVisibility());
		// the run's gold went to the server as funds, the revive took 1000 back
		IGameUserService users = DradalinClientServiceFactory.getGameUserService();
		AppTestSupport.waitFor(() -> users.getGameUserById(user.getId(), user.getPassword()).getFunds() == gold);
		GameView.funds = 5; // gathered after the revive
		// a slow network: the funds reach the server 500 ms after they are sent
		ReflectionHelpers.setField(game, "gameUserService", Proxy.newProxyInstance(IGameUserService.class.getClassLoader(),
				new Class<?>[] { IGameUserService.class }, (p, m, a) -> {
					Thread.sleep(500);
					return m.invoke(users, a);
				}));

		// the new role stands on the floor and is carried off the screen: the run ends again
		AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != revive);
		Dialog end = ShadowDialog.getLatestDialog();
		assertTrue(message(end).contains("2000G"));
		end.findViewById(R.id.negativeButton).performClick(); // 结束游戏, before the funds are on the server
		view.surfaceDestroyed(holder);
		assertTrue(posts.get() > 10);
		AppTestSupport.waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
		Intent outcome = shadowOf(game).getNextStartedActivity();
		assertEquals(GameOutcomeActivity.class.getName(), outcome.getComponent().getClassName());
		Bundle extras = outcome.getExtras();
		assertEquals(0, extras.getLong("funds")); // credited once, not handed on again
		// 1000 paid in, 1000 paid for the revive: the server holds each gold of the run once, and the 5
		assertEquals(GameView.gold + 5, (int) users.getGameUserById(user.getId(), user.getPassword()).getFunds());
		assertEquals((int) user.getId(), extras.getInt("userId"));
		assertEquals(GameView.distance, extras.getLong("distance"));
		assertTrue(GameView.distance > 0);
		assertEquals(GameView.gold, extras.getInt("gold"));
	}
}
