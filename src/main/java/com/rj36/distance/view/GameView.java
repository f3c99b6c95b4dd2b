/*
 * Runs one round of a side-scrolling runner on a drawing surface. Each mDraw call adds to the
 * distance, draws the sky, trees and floor, spawns and draws buffs and obstacles, handles the
 * player's and the friend's contacts with them, moves the player by its state, draws the friend
 * and then the player, and posts a runnable to the UI thread that refreshes the distance, gold,
 * skill timer and skill button. The first touch only leaves the prepare state, and later touches
 * make the player jump or fly. Other classes share the static counters, which the constructor
 * resets. gameOver pauses the loop and asks the activity to offer a revive two seconds later.
 */
package com.rj36.distance.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.dradalin.client.DradalinClientServiceFactory;
import com.dradalin.client.object.GameUser;
import com.dradalin.client.service.IGameUserService;
import com.rj36.distance.GameActivity;
import com.rj36.distance.R;
import com.rj36.distance.object.backdrop.Floor;
import com.rj36.distance.object.backdrop.Sky;
import com.rj36.distance.object.backdrop.Tree;
import com.rj36.distance.object.item.Buff;
import com.rj36.distance.object.item.GoldBuff;
import com.rj36.distance.object.item.TimeBuff;
import com.rj36.distance.object.obstacle.Boss1Obstacle;
import com.rj36.distance.object.obstacle.Boss2Obstacle;
import com.rj36.distance.object.obstacle.FixedObstacle;
import com.rj36.distance.object.obstacle.GenObstacle;
import com.rj36.distance.object.obstacle.Obstacle;
import com.rj36.distance.object.role.FriendRole;
import com.rj36.distance.object.role.LocalRole;
import com.rj36.distance.object.role.Role;
import com.rj36.distance.skill.SkillEnum;
import com.rj36.distance.utils.SkillUtil;
import com.rj36.game.core.GameHeart;
import com.rj36.game.core.utils.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class GameView extends GameHeart {

	/**
	 * The stored distance is 100 times the shown one, so a stored 5100 shows as 51 and passes the
	 * "more than 50" checks.
	 */
	public static final int DISTANCE_QUOTIETY = 100; // 路程换算系数
	/**
	 * The constructor sets this to 50 for each new view.
	 */
	public static float floorHight; // 地面高度
	/**********************************************************************************/
	public static long distance; // 路程
	/**
	 * Reset to 0 by the constructor and shown on the UI thread after each frame.
	 */
	public static int gold; // 金币
	public static int funds; // 实力值
	/**
	 * Must be set before a view is built, because LocalRole gets it and buildFriendRole calls
	 * equals on it.
	 */
	public static Integer userId;// 用户ID
	public static String np;

	/**********************************************************************************/
	private GameActivity gameActivity; // 游戏界面
	/**
	 * Called only from the background thread that buildFriendRole starts, so the network lookup
	 * never blocks the drawing loop.
	 */
	private IGameUserService gameUserService = DradalinClientServiceFactory.getGameUserService(); // 游戏用户服务

	private LocalRole role; // 主角
	/**
	 * Set from a background thread. While it is non-null and not following, it is drawn as a
	 * pickup, and it is set back to null once its draw returns false.
	 */
	private FriendRole friendRole; // 朋友
	private int screenWidth; // 屏幕宽度
	private int screenHeight; // 屏幕高度
	/**
	 * Replaced by initRole and changed only inside mDraw; removals go through removeObsList.
	 */
	private List<Obstacle> obsList;
	private List<Buff> buffList;
	private Sky sky; // 天空
	private List<Tree> treeList; // 树
	private List<Floor> floorList; // 地面
	/**********************************************************************************/
	/******************** 地图移动 **************************/
	private int mapOnwardMove = 16; // 地图移动速度（基准速度）
	/******************** 障碍物 **********************/
	private int genObsOdds = Math.round(500 / getMapOnwardMove()); // 出现普通障碍物的概率
	/**
	 * These odds are fixed once, while the fields are initialised. role is still null then, so
	 * getMapOnwardMove returns 16, and the integer division happens before Math.round: 500/16=31,
	 * 350/16=21, 3000/16=187. Speed changes later do not alter them.
	 */
	private int genObsOdds2 = Math.round(350 / getMapOnwardMove()); // 出现普通障碍物的概率
	private int fixedObsOdds = Math.round(3000 / getMapOnwardMove()); // 出现固定障碍物的概率

	/******************** buff **********************/
	private int goldBuffOdds = Math.round(200 / getMapOnwardMove()); // 生成金币的概率
	/**
	 * Worked the same way: 200/16=12, 300/16=18, 8000/16=500, and friendRoleOdds is 6000/16=375.
	 */
	private int goldBuffOdds2 = Math.round(300 / getMapOnwardMove()); // 生成金币的概率（超1000路程才生成该概率）
	private int timeBuffOdds = Math.round(8000 / getMapOnwardMove()); // 生存Buff时间的概率
	/******************** 好友 **********************/
	private int friendRoleOdds = Math.round(6000 / getMapOnwardMove()); // 出现好友的概率
	/******************** 技能 **********************/
	private final int SKILL_COLLING_TIME = 1000;// 技能冷却时间
	/**
	 * Counts down once per UI refresh, which is once per frame. It is shown divided by 10, so 1000
	 * reads 100 and drops by one every ten frames.
	 */
	private int skillCoolingTime = 0;// 技能冷却计时器
	/******************** 游戏开始 **********************/
	private boolean isPrepare = true; // 是否准备状态

	/********************* boss ********************/
	public int bossId = 0;// bossId:0表示无boss,Boss1:1,Boss2:2

	/********************* 死亡 ********************/
	private int dieNum = 0;// 死亡次数

	/********************* 移除buff与obs列表 ********************/
	private List<Buff> removeBuffList = new ArrayList<Buff>();
	/**
	 * Items are collected here while the list is iterated and removed afterwards, because removing
	 * inside a for-each would throw ConcurrentModificationException.
	 */
	private List<Obstacle> removeObsList = new ArrayList<Obstacle>();

	/********************* 随机 ********************/
	private Random rand = new Random();

	/********************* 界面信息 ********************/
	private String skillMessage = ""; // 技能信息信息
	/**
	 * A single runnable that mDraw posts to the UI thread after every frame, since only that
	 * thread may touch the activity's widgets.
	 */
	private Runnable runnable;
	/**
	 * Holds this view for the anonymous classes, where "this" means the anonymous object.
	 */
	private GameView gameView;

	/**********************************************************************************/

	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Runs on the UI thread once per frame. It reads the player's running skills and the
		// cooldown counter that the drawing side and the skill button change.
		runnable = new Runnable() {

			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			@Override
			public void run() {
				// While the game waits for the first touch, prepare is called each time this
				// runnable runs.
				if (isPrepare) {
					gameActivity.prepare();
				}

				// View.setAlpha exists from API 11 onward. With Boss1 active the overlay shows at
				// 0.2 alpha, otherwise it is fully transparent, and on older versions the overlay
				// is hidden instead.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					if (gameActivity.qj != null) {
						if (bossId == 1) {
							gameActivity.qj.setAlpha(0.2f);
						} else {
							gameActivity.qj.setAlpha(0f);
						}
					}
				} else {
					if (gameActivity.qj.getVisibility() == View.VISIBLE) {
						gameActivity.qj.setVisibility(View.INVISIBLE);
					}
				}

				gameActivity.distanceView.setText(distance / DISTANCE_QUOTIETY + " ");
				gameActivity.goldView.setText(gold + " ");

				// A value of -1 means no timed skill is running. Only the first skill found, in
				// the order DEFEND, STEALTHY, UPSHIFT, MAGNETIZE_GOLD, drives the label.
				Integer skillTime = -1;
				if (SkillUtil.skillExist(role.getSkillRunMap(), SkillEnum.DEFEND)) {
					skillTime = SkillUtil.getSkillTimes(role.getSkillRunMap(), SkillEnum.DEFEND);
				} else if (SkillUtil.skillExist(role.getSkillRunMap(), SkillEnum.STEALTHY)) {
					skillTime = SkillUtil.getSkillTimes(role.getSkillRunMap(), SkillEnum.STEALTHY);
				} else if (SkillUtil.skillExist(role.getSkillRunMap(), SkillEnum.UPSHIFT)) {
					skillTime = SkillUtil.getSkillTimes(role.getSkillRunMap(), SkillEnum.UPSHIFT);
				} else if (SkillUtil.skillExist(role.getSkillRunMap(), SkillEnum.MAGNETIZE_GOLD)) {
					skillTime = SkillUtil.getSkillTimes(role.getSkillRunMap(), SkillEnum.MAGNETIZE_GOLD);
				}
				/**
				 * 持续时间为0时，扣减一次时间
				 */
				if (skillTime == 0) {
					// A timer at exactly 0 plays the end sound once and becomes -1, so the branch
					// below treats the skill as ended.
					gameActivity.getGameSoundTool().playSound(gameActivity, R.raw.role_skill_end);
					skillTime = skillTime - 1;
				}

				if (skillTime <= 0) {
					skillMessage = "";
					// Cooldown runs only after every timed skill has ended, because a running
					// skill resets it to 1000 each frame at the line below.
					if (skillCoolingTime > 0) {// 冷却时间未到时
						gameActivity.skillInfo.setText("技能冷却: " + skillCoolingTime / 10);
						skillCoolingTime--;
					} else {// 冷却时间已到时
						gameActivity.skillButton.setEnabled(true);
						gameActivity.skillButton.setBackgroundResource(R.drawable.skill_button_1);
						gameActivity.skillInfo.setText("");
					}
				} else {
					gameActivity.skillInfo.setText(skillMessage + ": " + skillTime / 10);
					// A timer of 57 shows as "name: 5" here, and the cooldown stays at its full
					// length until the skill ends.
					skillCoolingTime = SKILL_COLLING_TIME;
				}

				// Runs after the cooldown branch, so an empty skill list disables the button even
				// in a frame where the cooldown just enabled it.
				if (role.getSkills().size() == 0 && (role.getFriend() == null || role.getFriend().getSkills().size() == 0)) {
					gameActivity.skillButton.setEnabled(false);
					gameActivity.skillButton.setBackgroundResource(R.drawable.skill_button_3);
				}

				addSkillValue(gameActivity.skillButton);
			}
		};
		// Set before the runnables first run, because they pass gameView to FriendRole and
		// overDialog.
		gameView = this;
		// The hosting context must be a GameActivity, or this cast throws ClassCastException.
		gameActivity = (GameActivity) context;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Screen size is kept in dip, not pixels, and getScreenHeight is compared with role
		// positions in mDraw.
		setScreenWidth(DensityUtil.px2dip(gameActivity, dm.widthPixels));
		setScreenHeight(DensityUtil.px2dip(gameActivity, dm.heightPixels));
		// The statics outlive earlier views, so they are cleared here and each new view starts at
		// zero.
		distance = 0;
		gold = 0;
		funds = 0;
		floorHight = 50;
		bossId = 0;
		// The role is created before the backdrop, which receives this view.
		initRole();

		/******************** 生成天空 ********************/
		sky = new Sky(this);
		/******************** 生成树 ********************/
		treeList = new ArrayList<Tree>();
		Tree.init(this, treeList);
		/******************** 生成地面 ********************/
		floorList = new ArrayList<Floor>();
		Floor.init(this, floorList);
		// Registers this view for surface lifecycle callbacks and passes the holder to GameHeart.
		getHolder().addCallback(this);
		super.setSurfaceHolder(getHolder());
	}

	/**
	 * Replaces the player with a new LocalRole and empties the obstacle and buff lists, then
	 * unpauses. Distance, gold, bossId and friendRole keep their values.
	 */
	public void initRole() {
		/******************** 生成玩家角色 ********************/
		role = new LocalRole(this, userId);
		/******************** 生成障碍物容器 ********************/
		obsList = new ArrayList<Obstacle>();
		/******************** 生成buff容器 ********************/
		buffList = new ArrayList<Buff>();
		super.setIsPause(false);
	}

	/**
	 * The order matters: the backdrop is drawn first, contacts are checked before the player
	 * moves, and the player is drawn last so it appears on top.
	 */
	@Override
	public void mDraw() {
		// 更新公里数
		distance = distance + DensityUtil.moveConvert(gameActivity, getMapOnwardMove());
		/******************** 绘制天空 ********************/
		sky.draw(super.getCanvas());
		/******************** 绘制树 ********************/
		Tree.add(this, gameActivity, treeList);
		for (Tree tree : treeList) {
			tree.draw(super.getCanvas());
		}
		/******************** 绘制地面 ********************/
		Floor.add(this, gameActivity, floorList);
		for (Floor floor : floorList) {
			floor.draw(super.getCanvas());
		}
		/******************** 绘制buff ********************/
		addBuff();
		for (Buff buff : buffList) {
			// While the magnet skill runs, gold buffs get the player's position when drawn. A
			// false return from either draw drops the buff.
			if (role.skillExist(SkillEnum.MAGNETIZE_GOLD) && buff instanceof GoldBuff) {
				// 磁铁地图中刷新
				if (!((GoldBuff) buff).draw(super.getCanvas(), role.getX(), role.getY())) {
					removeBuffList.add(buff);
				}
			} else {
				if (!buff.draw(super.getCanvas())) {
					removeBuffList.add(buff);
				}
			}

			// A buff counts as touched by the player, or by a friend only while that friend
			// follows the player.
			if (buff.isContact(role) || (friendRole != null && friendRole.isFollow() && buff.isContact(friendRole))) {
				buff.contact(this);
			}
		}
		for (Buff rmBuff : removeBuffList) {
			buffList.remove(rmBuff);
		}
		removeBuffList.clear();
		/******************** 绘制障碍物 ********************/
		addObstacle();
		for (Obstacle obs : obsList) {
			if (!obs.draw(super.getCanvas())) {
				removeObsList.add(obs);
			}
			// An obstacle hit kills the player only when neither STEALTHY nor DEFEND is active and
			// the player is not already dead, so gameOver runs once per death.
			if (obs.isContact(role)) {
				obs.contact(this);
				if (!role.skillExist(SkillEnum.STEALTHY) && !role.skillExist(SkillEnum.DEFEND)
						&& !Role.RoleStateEnum.DIE.equals(role.getState())) {
					role.setState(Role.RoleStateEnum.DIE);
					gameOver();
				}

				// DEFEND absorbs one hit: the skill is removed and the obstacle goes with it. This
				// also happens while STEALTHY is active.
				if (role.skillExist(SkillEnum.DEFEND)) {
					role.delSkill(SkillEnum.DEFEND);
					removeObsList.add(obs);
					gameActivity.getGameSoundTool().playSound(gameActivity, R.raw.role_skill_end);
				}
			}
			// 好友接触障碍物后该好友消失
			if (friendRole != null && friendRole.isFollow() && obs.isContact(friendRole)) {
				// Follows the same rules as the player's hit, but a dead friend only stops
				// following and leaves the player. The game goes on, and the friend is then drawn
				// by the non-following branch below.
				obs.contact(this);
				if (!friendRole.skillExist(SkillEnum.STEALTHY) && !friendRole.skillExist(SkillEnum.DEFEND)
						&& !(friendRole.getState().name().equals(Role.RoleStateEnum.DIE.name()))) {
					friendRole.setState(Role.RoleStateEnum.DIE);
					gameActivity.getGameSoundTool().playSound(gameActivity, R.raw.role_die);
					friendRole.setFollow(false);
					role.removeFriend();
				}

				if (friendRole.skillExist(SkillEnum.DEFEND)) {
					friendRole.delSkill(SkillEnum.DEFEND);
					removeObsList.add(obs);
					gameActivity.getGameSoundTool().playSound(gameActivity, R.raw.role_skill_end);
				}
			}
		}
		// disappear is called on each obstacle before it leaves the list.
		for (Obstacle rmObs : removeObsList) {
			rmObs.disappear(this);
			obsList.remove(rmObs);
		}
		removeObsList.clear();

		/******************** move ********************/
		if (role.getState().equals(Role.RoleStateEnum.JUMP) || role.getState().equals(Role.RoleStateEnum.DOWN)) {
			/***************** 掉落 *****************/
			if (role.getY() > getScreenHeight() - role.getRoleFloorHight()) {
				// The landing sound is skipped when the role is already in TO_DEF.
				if (!Role.RoleStateEnum.TO_DEF.name().equals(role.getState().name())) {
					gameActivity.getGameSoundTool().playSound(gameActivity, R.raw.role_down);
				}
				role.contactFloor();
			} else {
				// Falling adds 5 to y each frame, since canvas y grows downward, and moves x by
				// the same step the distance grows.
				role.down();
				role.setY(role.getY() + 5);
				role.setX(role.getX() + DensityUtil.moveConvert(gameActivity, getMapOnwardMove()));
			}
		} else if (role.getState().equals(Role.RoleStateEnum.UP) || role.getState().equals(Role.RoleStateEnum.TO_UP)) {
			/***************** 升空 *****************/
			role.up();
			// In UP or TO_UP the role rises and moves forward. DEF and TO_DEF need no movement
			// here.
			role.go();
		} else if (role.getState().equals(Role.RoleStateEnum.DEF)) {
			/***************** 着地 *****************/
		} else if (role.getState().equals(Role.RoleStateEnum.TO_DEF)) {
			/***************** 触地 *****************/
		}

		/**
		 * 添加好友并生成好友
		 */
		buildFriendRole();
		/**
		 * 绘制好友
		 */
		if (friendRole != null && !friendRole.isFollow()) {
			// A friend whose draw returns false is dropped, which lets buildFriendRole roll for a
			// new one.
			if (!friendRole.draw(super.getCanvas())) {
				friendRole = null;
			} else {
				// Touching a friend that is waiting on screen adds it to the player. From then on
				// isFollow is checked to decide which branch handles it.
				if (role.isContactFriend(friendRole)) {
					gameActivity.getGameSoundTool().playSound(gameActivity, R.raw.role_friend);
					role.addFriend(friendRole);
				}
			}
		}
		/**
		 * 绘制主角
		 */
		if (!role.draw(super.getCanvas()) && !Role.RoleStateEnum.DIE.equals(role.getState())) {
			// A false return from the player's draw ends the game like a fatal hit, unless one
			// already ended it in this frame.
			role.setState(Role.RoleStateEnum.DIE);
			gameOver();
		}

		// In the prepare state the loop pauses after the first frame, leaving one drawn scene
		// until the first touch.
		if (isPrepare) {
			super.setIsPause(true);
		}
		// Posting the same runnable each frame keeps the labels one frame behind at most.
		gameActivity.runOnUiThread(runnable);
	} // end mDraw

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returns true for every event, so the view keeps receiving the rest of a gesture, such as
		// the ACTION_UP after an ACTION_DOWN.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (isPrepare) {
				// Installs the skill-button listener and hides the info and help panels on the UI
				// thread, while the lines after it leave the prepare state at once.
				gameActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						gameActivity.skillButton.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								skillMessage = "";
								// Duplicate skills add up their durations. For example, DEFEND
								// held twice by the player and once by the friend runs for three
								// times its getTime and is named once in skillMessage.
								Map<SkillEnum, Integer> skillCacheMap = new HashMap<SkillEnum, Integer>();
								for (SkillEnum skill : role.getSkills()) {
									if (skill == null) {
										continue;
									} else {
										if (skillCacheMap.get(skill) == null) {
											skillCacheMap.put(skill, skill.getTime());
											skillMessage = skillMessage + skill.getValue() + " ";
										} else {
											skillCacheMap.put(skill, skillCacheMap.get(skill) + skill.getTime());
										}
									}
								}
								if (role.getFriend() != null) {
									for (SkillEnum skill : role.getFriend().getSkills()) {
										if (skill == null) {
											continue;
										} else {
											if (skillCacheMap.get(skill) == null) {
												skillCacheMap.put(skill, skill.getTime());
												skillMessage = skillMessage + skill.getValue() + " ";
											} else {
												skillCacheMap.put(skill, skillCacheMap.get(skill) + skill.getTime());
											}
										}
									}
								}

								// The same merged totals go to both the player's and the following
								// friend's run maps, so both carry the same skills.
								for (Map.Entry<SkillEnum, Integer> entry : skillCacheMap.entrySet()) {
									SkillUtil.addSkill(role.getSkillRunMap(), entry.getKey(), entry.getValue());
									if (role.getFriend() != null) {
										SkillUtil.addSkill(role.getFriend().getSkillRunMap(), entry.getKey(), entry.getValue());
									}
								}

								if(!skillMessage.equals("")) {
									gameActivity.getGameSoundTool().playSound(gameActivity, R.raw.role_skill_start);
									gameActivity.messageShow(skillMessage);
								}
								// 设置技能按钮不可点击
								gameActivity.skillButton.setEnabled(false);
								// The button stays disabled until the UI refresh finds the skill
								// ended and the cooldown at 0.
								gameActivity.skillButton.setBackgroundResource(R.drawable.skill_button_3);
							}
						});
						gameActivity.goneGameInfo();
						gameActivity.goneHelp();
					}
				});
				// Only the first press after preparing starts the game. The break skips the jump,
				// so that press never moves the player.
				isPrepare = false;
				super.setIsPause(false);
				break;
			}
			// Later presses count only while the loop runs. On the ground (DEF), or already in
			// TO_UP, the state becomes TO_UP; from any other state it becomes UP.
			if (!super.isPause()) {
				if (Role.RoleStateEnum.DEF.name().equals(role.getState().name())
						|| Role.RoleStateEnum.TO_DEF.name().equals(role.getState().name())) {
					gameActivity.getGameSoundTool().playSound(gameActivity, R.raw.role_up);
				} else {
					gameActivity.getGameSoundTool().playSound(gameActivity, R.raw.role_fly);
				}
				if (Role.RoleStateEnum.DEF.name().equals(role.getState().name())
						|| Role.RoleStateEnum.TO_UP.name().equals(role.getState().name())) {
					role.setState(Role.RoleStateEnum.TO_UP);
				} else {
					role.setState(Role.RoleStateEnum.UP);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// Release calls continueMove whether or not the game is paused.
			role.continueMove();
			break;
		}
		return true;
	}

	/**
	 * 在技能按钮上显示技能名称
	 */
	private void addSkillValue(Button skillButton) {
		// A local text, so the running-skill label keeps the names the skill button set. The
		// trailing newline is cut, e.g. "A\nB\n" shows as "A\nB", and an empty list shows "无技能".
		String skillMessage = "";
		for (SkillEnum skill : role.getSkills()) {
			if (skill != null) {
				skillMessage = skillMessage + skill.getValue() + "\n";
			}
		}
		if (role.getFriend() != null) {
			for (SkillEnum skill : role.getFriend().getSkills()) {
				if (skill != null) {
					skillMessage = skillMessage + skill.getValue() + "\n";
				}
			}
		}
		/**
		 * 去掉末尾换行符
		 */
		if (skillMessage.contains("\n")) {
			skillButton.setText(skillMessage.substring(0, skillMessage.length() - 1));
		} else {
			skillButton.setText(skillMessage);
		}
		/**
		 * 无技能时
		 */
		if ("".equals(skillMessage.trim())) {
			skillMessage = "无技能";
			skillButton.setText(skillMessage);
		}
	}

	/**
	 * 障碍物
	 */
	private void addObstacle() {
		// Each frame tries one general obstacle. Fixed obstacles are tried only beyond 50 shown
		// distance.
		Obstacle genObs = getGenObstacle();
		if (genObs != null) {
			obsList.add(genObs);
		}
		if (distance / DISTANCE_QUOTIETY > 50) {
			Obstacle fixedObs = getFixedObstacle();

			if (fixedObs != null) {
				obsList.add(fixedObs);
			}
		}

		/**
		 * 路程超过50后每80路程有几率出现boss
		 */
		if (bossId == 0 && distance / DISTANCE_QUOTIETY > 50 && distance / DISTANCE_QUOTIETY % 80 == 0) {
			// This runs only with no boss active, beyond 50 shown distance, and when the shown
			// distance is a multiple of 80, such as 80 or 160. nextInt(7) gives nothing for 0 (1
			// in 7), Boss1 for 1, two bombs for 2, and one bomb for 3 to 6 (4 in 7).
			int i = rand.nextInt(7);
			if (i == 0) {
				return;
			} else if (i == 1) {// boss
				gameActivity.getGameSoundTool().playSound(gameActivity, R.raw.obs_boss1);
				obsList.add(new Boss1Obstacle(this));
				bossId = 1;
			} else if (i == 2) {// bomb
				gameActivity.getGameSoundTool().playSound(gameActivity, R.raw.obs_boss2);
				obsList.add(new Boss2Obstacle(this));
				obsList.add(new Boss2Obstacle(this));
				bossId = 2;
			} else {// 单个bomb
				gameActivity.getGameSoundTool().playSound(gameActivity, R.raw.obs_boss2);
				obsList.add(new Boss2Obstacle(this));
				bossId = 2;
			}
		}
	}

	private Obstacle getGenObstacle() {
		int i;
		int odds = genObsOdds;
		// Beyond 500 shown distance the chance per frame rises from 1 in 31 to 1 in 21.
		if (distance / DISTANCE_QUOTIETY > 500) {
			odds = genObsOdds2;
		}
		if (bossId == 1) {
			// During Boss1 the range doubles, so 1 in 31 becomes 1 in 62.
			i = rand.nextInt(odds * 2);// BOSS期间普通障碍物出现概率减半
		} else {
			i = rand.nextInt(odds);
		}
		if (i == 0) {
			return new GenObstacle(this);
		} else {
			return null;
		}
	}

	private Obstacle getFixedObstacle() {
		// About 1 in 187 per frame once this is reached.
		int i = rand.nextInt(fixedObsOdds);
		if (i == 0) {
			return new FixedObstacle(this);
		} else {
			return null;
		}
	}

	public void addBuff() {
		Buff goldBuff = getGoldBuff();
		if (goldBuff != null) {
			buffList.add(goldBuff);
		}
		Buff timeBuff = getTimeBuff();
		if (timeBuff != null) {
			buffList.add(timeBuff);
		}
	}

	private Buff getGoldBuff() {
		int i;
		// Beyond 1000 shown distance the gold chance drops from 1 in 12 to 1 in 18. Testing i == 1
		// gives the same 1/odds that 0 would.
		if (distance / DISTANCE_QUOTIETY > 1000) {
			i = rand.nextInt(goldBuffOdds2);
		} else {
			i = rand.nextInt(goldBuffOdds);
		}
		if (i == 1) {
			return new GoldBuff(this);
		} else {
			return null;
		}
	}

	private Buff getTimeBuff() {
		// About 1 in 500 per frame.
		int i = rand.nextInt(timeBuffOdds);
		if (i == 1) {
			return new TimeBuff(this);
		} else {
			return null;
		}
	}

	/**
	 * The user lookup runs on its own thread, and friendRole stays null until it returns. Only the
	 * first lookup to return sets it. userId must be set by then, because it is compared with
	 * equals.
	 */
	private void buildFriendRole() {
		// About 1 in 375 per frame while no friend exists. Several lookups can start before any
		// returns, since friendRole stays null until then.
		if (friendRole == null && rand.nextInt(friendRoleOdds) == 1) {
			new Thread() {

				@Override
				public void run() {
					super.run();
					GameUser gameUser = gameUserService.getRandomUser();
					// A friend is made only from a user whose id differs from the player's.
					if (gameUser != null && friendRole == null && (!userId.equals(gameUser.getId()))) {
						/**
						 * 如果生成的朋友角色与玩家为同一角色则不生成朋友
						 */
						friendRole = new FriendRole(gameView, gameUser.getId(), gameUser.getName());
					}
				}
			}.start();
		}
	}

	/**
	 * 碰撞停止线程
	 */
	public void gameOver() {
		// The loop is paused before the UI thread offers the revive. dieNum counts every call.
		super.setIsPause(true);
		gameActivity.getGameSoundTool().playSound(gameActivity, R.raw.role_die);
		dieNum++;
		// 停止游戏
		gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Runs on the UI thread. View.postDelayed schedules the revive dialog 2000 ms
				// later on the same thread.
				gameActivity.over();
				// 两秒后提示复活, 期间界面线程不等待
				postDelayed(new Runnable() {
					@Override
					public void run() {
						gameActivity.overDialog(gameView);
					}
				}, 2000);
			}
		});

	}

	/**
	 * Lets the next UI refresh re-enable the skill button at once, provided no timed skill is
	 * running.
	 */
	public void skillCoolingTimeZero() {
		skillCoolingTime = 0;
	}

	/**
	 * @return the gameActivity
	 */
	public GameActivity getGameActivity() {
		return gameActivity;
	}

	/**
	 * UPSHIFT doubles the step, from 16 to 32, which speeds up both the distance and the player's
	 * forward motion in mDraw.
	 */
	public int getMapOnwardMove() {
		/*
		 * 加速双倍
		 */
		if (role != null && role.skillExist(SkillEnum.UPSHIFT)) {
			return mapOnwardMove * 2;
		}
		return mapOnwardMove;
	}

	/**
	 * Changes the base speed only. The spawn odds were fixed when the fields were set.
	 */
	public void setMapOnwardMove(int mapOnwardMove) {
		this.mapOnwardMove = mapOnwardMove;
	}

	/**
	 * The number of gameOver calls made by this view.
	 */
	public int getDieNum() {
		return dieNum;
	}

	public LocalRole getRole() {
		return role;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}

}
