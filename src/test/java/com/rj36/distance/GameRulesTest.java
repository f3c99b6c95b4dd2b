/*
 * Checks game rules on a live GameView whose own frame loop is stopped, so each test steps frames
 * with mDraw and reads the view's private lists through reflection. It covers the skills a coat
 * grants and how their counts wear down, and how DEFEND and STEALTHY meet an obstacle. It also
 * covers a time buff's reset of the cool-down, the role's states through a tap and a release, and
 * the friend record built while a friend is followed.
 */
package com.rj36.distance;

import static com.rj36.distance.object.role.Role.RoleStateEnum.DEF;
import static com.rj36.distance.object.role.Role.RoleStateEnum.DIE;
import static com.rj36.distance.object.role.Role.RoleStateEnum.DOWN;
import static com.rj36.distance.object.role.Role.RoleStateEnum.JUMP;
import static com.rj36.distance.object.role.Role.RoleStateEnum.TO_DEF;
import static com.rj36.distance.object.role.Role.RoleStateEnum.TO_UP;
import static com.rj36.distance.skill.SkillEnum.DEFEND;
import static com.rj36.distance.skill.SkillEnum.STEALTHY;
import static com.rj36.distance.skill.SkillEnum.UPSHIFT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.dradalin.client.object.GameCoat;
import com.google.gson.Gson;
import com.rj36.distance.object.item.TimeBuff;
import com.rj36.distance.object.obstacle.FixedObstacle;
import com.rj36.distance.object.obstacle.Obstacle;
import com.rj36.distance.object.role.FriendRole;
import com.rj36.distance.object.role.LocalRole;
import com.rj36.distance.object.role.Role;
import com.rj36.distance.skill.SkillEnum;
import com.rj36.distance.utils.SkillUtil;
import com.rj36.distance.view.GameView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** The rules a run rests on: skills, hits, the role's moves, the friend record. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameRulesTest {
	private GameView view;
	private LocalRole role;

	/** A game on its prepare frame, its loop stopped: the test draws each frame itself. */
	@Before
	public void prepare() {
		GameActivity game = GameRunTest.start(null);
		view = (GameView) game.findViewById(R.id.gameView);
		// Destroying the surface that GameRunTest.surface started after its first posted frame
		// stops the loop, so only the test's mDraw calls advance the game.
		view.surfaceDestroyed(GameRunTest.surface(view));
		role = view.getRole();
	}

	/** An obstacle that meets the role in the next frame. */
	private Obstacle obstacleAtRole() {
		// Placed one map move ahead of the role, so the next mDraw brings the two together.
		Obstacle obs = GameRunTest.at(new FixedObstacle(view), role, view.getMapOnwardMove());
		obsList().add(obs);
		return obs;
	}

	private List<Obstacle> obsList() {
		// The view's live list: adding to it puts the obstacle into the next frame.
		return ReflectionHelpers.getField(view, "obsList");
	}

	@Test
	public void skills() {
		role.setGameCoat(new Gson().fromJson("{skills:'DEFEND|FLY|STEALTHY|DEFEND'}", GameCoat.class));
		// FLY is dropped, while the order and the repeated DEFEND are kept.
		assertEquals(Arrays.asList(DEFEND, STEALTHY, DEFEND), role.getSkills());

		Map<SkillEnum, Integer> run = new HashMap<SkillEnum, Integer>();
		// Adding to a skill already in the map sums the counts, so DEFEND holds 2 + 3 = 5.
		SkillUtil.addSkill(run, DEFEND, 2);
		SkillUtil.addSkill(run, DEFEND, 3);
		SkillUtil.addSkill(run, UPSHIFT, 1);
		// Returns a new map with each count lowered by one (DEFEND 5 to 4, UPSHIFT 1 to 0) and
		// leaves the input map empty.
		Map<SkillEnum, Integer> left = SkillUtil.lessenAllSkillTimes(run, 1);
		assertTrue(run.isEmpty());
		assertEquals(Map.of(DEFEND, 4, UPSHIFT, 0), left);
		left = SkillUtil.lessenAllSkillTimes(left, 1);
		// On the next pass UPSHIFT, already at 0, is dropped and DEFEND goes to 3.
		assertEquals(Map.of(DEFEND, 3), left);
		SkillUtil.delSkill(left, DEFEND);
		assertTrue(left.isEmpty());

		// DEFEND takes one hit and is used up with its obstacle; STEALTHY passes through
		SkillUtil.addSkill(role.getSkillRunMap(), DEFEND, 10);
		Obstacle hit = obstacleAtRole();
		view.mDraw();
		// After the frame both must be gone: the skill and the obstacle it absorbed.
		assertFalse(role.skillExist(DEFEND) || obsList().contains(hit));
		SkillUtil.addSkill(role.getSkillRunMap(), STEALTHY, 10);
		hit = obstacleAtRole();
		view.mDraw();
		assertTrue(role.skillExist(STEALTHY) && obsList().contains(hit));
		// The obstacle stays and the role survives.
		assertNotEquals(DIE, role.getState());

		// a time buff resets the skill cool-down
		ReflectionHelpers.setField(view, "skillCoolingTime", 500);
		new TimeBuff(view).contact(view);
		assertEquals(0, (int) ReflectionHelpers.getField(view, "skillCoolingTime"));
	}

	@Test
	public void roleFliesFallsAndLands() {
		SkillUtil.addSkill(role.getSkillRunMap(), STEALTHY, 1000); // no stray obstacle ends it
		float floor = role.getY();
		touch(MotionEvent.ACTION_DOWN); // the first tap only starts
		assertEquals(DEF, role.getState());
		touch(MotionEvent.ACTION_DOWN);
		assertEquals(TO_UP, role.getState());
		view.mDraw();
		// Screen y grows downward, so a smaller y means the role has risen.
		assertTrue(role.getY() < floor);
		touch(MotionEvent.ACTION_UP);
		assertEquals(JUMP, role.getState());
		Set<Role.RoleStateEnum> seen = new HashSet<Role.RoleStateEnum>();
		// Runs at most 30 frames; the loop ends on the frame that reaches DEF, which is still
		// recorded.
		for (int i = 0; i < 30 && role.getState() != DEF; i++) {
			view.mDraw();
			seen.add(role.getState());
		}
		// JUMP is not among the states seen, so the first drawn frame already leaves it.
		assertEquals(new HashSet<Role.RoleStateEnum>(Arrays.asList(DOWN, TO_DEF, DEF)), seen);
		assertTrue(role.getY() >= floor);
	}

	@Test
	public void friendRecordAddsTheDistanceFollowed() {
		role.addFriend(new FriendRole(view, 99999, "amy"));
		role.draw(view.getCanvas());
		role.draw(view.getCanvas());
		// One entry per friend in the form id:picture:name:distance|, with a distance of 32 after
		// the two draws.
		assertEquals("99999:" + R.drawable.role_female_base_image + ":amy:32|", role.getFriendRecordString());
	}

	private void touch(int action) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, 100, 0));
	}
}
