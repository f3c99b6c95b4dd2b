/*
 * Models the player's runner character: a table of animation frames for every type and state, a
 * per-draw frame pointer, and a simple gravity step for jumps. The constructor loads the frames,
 * sizes the jump from the screen height, places the feet on the floor and starts a background
 * lookup of the user's selected, open coat, which later sets gameCoat and type. go and up move the
 * character forward and upward, inertiaMove applies gravity and landing (setting TO_DEF), and draw
 * drifts it left with the map, counts skill timers down and renders one frame. Non-looping TO_UP
 * and TO_DEF animations switch state to UP and DEF when their last frame is shown.
 */
package com.rj36.distance.object.role;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import com.dradalin.client.CoatStateEnum;
import com.dradalin.client.CoatUserStateEnum;
import com.dradalin.client.DradalinClientServiceFactory;
import com.dradalin.client.object.GameCoat;
import com.dradalin.client.object.GameCoatUser;
import com.dradalin.client.service.IGameCoatUserService;
import com.rj36.distance.R;
import com.rj36.distance.cache.GameCoatCache;
import com.rj36.distance.object.DistanceObject;
import com.rj36.distance.skill.SkillEnum;
import com.rj36.distance.utils.GameImageResourcesUtil;
import com.rj36.distance.utils.SkillUtil;
import com.rj36.distance.view.GameView;
import com.rj36.game.core.utils.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Positions are kept in dip and converted to pixels only when drawing; getRoleHeight and
 * getRoleWidth also report sizes in dip.
 */
public class Role extends DistanceObject {
	
	//角色类型
	public static enum RoleTypeEnum {
		/**
		 * getRoleType never yields MALE_BASE, but it is still loaded into the frame table like
		 * every other type.
		 */
		MALE_BASE, FEMALE_BASE,FEMALE_DOG, FEMALE_CAT, FEMALE_HAWK, FEMALE_LION,FEMALE_HIPPO,FEMALE_RED
	}
	
	//角色状态
	public static enum RoleStateEnum {
		DEF, TO_UP, UP, JUMP, DOWN, TO_DEF, DIE
	}
	
	/* 角色装备用户接口服务 */
	private IGameCoatUserService gameCoatUserService = DradalinClientServiceFactory.getGameCoatUserService();
	
	/* 用户ID缓存 */
	private Integer userId;
	
	/*角色当前装备*/
	private volatile GameCoat gameCoat;
	
	/* 角色图片集合 */
	private Map<RoleTypeEnum,Map<RoleStateEnum,List<BitmapDrawable>>> roleBitmapMap;
	
	/* 当前显示图片指针 */
	private int roleBitmapNum = 0;
	
	/* 角色X轴碰撞范围除数 */
	protected int rangeX = 2;
	
	/* 角色Y轴碰撞范围除数 */
	protected int rangeY = 2;

	/* 角色类型 */
	private volatile RoleTypeEnum type = RoleTypeEnum.FEMALE_BASE;
	
	/* 角色状态 */
	private RoleStateEnum state = RoleStateEnum.DEF;

	/* 角色状态缓存 */
	private RoleStateEnum stateCache;
	
	/* 跳跃移动单位(速度) */
	private float maxVerticalSpeed = -16;

	/* 最大垂直加速度 */
	private float maxVerticala = 1;

	/* 角色默认向前跑位移单位 */
	protected float roleOnwardMove = 3;

	/* 角色向上跳跃移动单位 */
	private float roleUpMove = 15;

	/* 水平加速度（左负右正） */
	private float ha = 0;

	/* 垂直加速度（上负下正） */
	private float va = 1;

	/* 角色向上跳跃后最高点 */
	private float defaultJumpHight;

	/* 角色向上跳跃总距离 */
	private float verticalMove;

	/* 初速度 */
	private float v0h;

	/* 时间t时刻的水平速度 */
	private float vth;

	/* 初速度 */
	private float v0v;

	/* 时间t时刻的垂直速度 */
	private float vtv;

	/* 角色的脚离地面的高度 */
	private float roleFloorHight;
	
	/*角色变色过滤器*/
	private ColorFilter roleColorFilter= new LightingColorFilter(Color.WHITE, Color.RED);
	
	/* 技能使用状态 */
	private Map<SkillEnum, Integer> skillRunMap = new HashMap<SkillEnum, Integer>();
	
	/**
	 * With a screen height of 800, defaultJumpHight becomes 720 and maxVerticalSpeed becomes
	 * -(int)(sqrt(about 533) - 1) = -22, replacing the field's initial -16.
	 */
	public Role(GameView gameView,Integer userId){
		super(gameView);
		this.userId = userId;
		// Runs on its own thread, so the character starts as FEMALE_BASE and may switch type on a
		// later frame.
		buildGameCoat();
		// Must come before the floor height below, because getRoleHeight reads the current frame.
		this.roleBitmapMap = initRoleBitmapMap();

		//角色跳跃最高点
		this.defaultJumpHight = gameView.getScreenHeight() - (gameView.getScreenHeight()/10);

		// Distance from the screen bottom to the sprite's top edge; the minus 15 lets the sprite
		// overlap the floor by 15.
		this.roleFloorHight = GameView.floorHight + this.getRoleHeight() -15;
		
		// Starting at the centre puts x right of go's limit of (width - roleWidth) / 2, so go at
		// first only cancels the map drift.
		super.setX(gameView.getScreenWidth()/2);
		super.setY(gameView.getScreenHeight() - roleFloorHight);
		//垂直跳跃最大速度，随屏幕高度变化，屏幕越高跳的越高
		this.maxVerticalSpeed = -(int) ((float) Math.sqrt((gameView.getScreenHeight() * 2 / 3)) -1);
		//垂直跳跃总距离（初始化）
		this.verticalMove = defaultJumpHight;
		//垂直速度（初始化）
		this.v0v = maxVerticalSpeed;
	}
	
	/**
	 * One list per type and state pair; getRoleBitmap logs an error and returns null for a pair
	 * whose list is empty.
	 */
	private Map<RoleTypeEnum,Map<RoleStateEnum,List<BitmapDrawable>>> initRoleBitmapMap(){
		Map<RoleTypeEnum,Map<RoleStateEnum,List<BitmapDrawable>>> roleBitmapMap = new HashMap<RoleTypeEnum,Map<RoleStateEnum,List<BitmapDrawable>>>();
		for(RoleTypeEnum roleType : RoleTypeEnum.values()){
			Map<RoleStateEnum,List<BitmapDrawable>> roleTypeBitmapMap = new HashMap<RoleStateEnum,List<BitmapDrawable>>();
			for(RoleStateEnum stateEnum : RoleStateEnum.values()){
				List<BitmapDrawable> stateList = GameImageResourcesUtil.getRoleStateImageResourcesList(super.getGameView().getContext(),roleType,stateEnum);
				roleTypeBitmapMap.put(stateEnum, stateList);
			}
			roleBitmapMap.put(roleType,roleTypeBitmapMap);
		}
		return roleBitmapMap;
	}
	
	/**
	 * Looping request, so nextState is never applied.
	 */
	public BitmapDrawable getRoleBitmap(RoleStateEnum roleState,boolean isDynamic){
		return getRoleBitmap(roleState,isDynamic,true,RoleStateEnum.DEF);
	}
	
	/**
	 * Example with three frames in a non-looping call: successive calls return frames 0, 1 and 2;
	 * the call returning frame 2 wraps the pointer and sets state to nextState, so the next frame
	 * comes from the new state's list.
	 */
	public BitmapDrawable getRoleBitmap(RoleStateEnum roleState,boolean isDynamic,boolean isLoop,RoleStateEnum nextState){
		
		//动作状态切换，重置图片指针
		if(stateCache == null || !roleState.name().equals(stateCache.name())){
			roleBitmapNum = 0;
			stateCache = roleState;
		}
		if(roleBitmapMap==null){
			roleBitmapMap = initRoleBitmapMap();
		}
		List<BitmapDrawable> drawableList = roleBitmapMap.get(this.type).get(roleState);
		BitmapDrawable bd = null;
		// Lists with one frame never animate. A pointer left over from a longer list after the
		// type changes starts again at frame 0.
		if(drawableList.size() <= roleBitmapNum){
			roleBitmapNum = 0;
		}
		// Advances the pointer only after picking the current frame, so the last frame is still
		// shown once before the wrap.
		if(isDynamic && drawableList.size()>1 && drawableList.size()>roleBitmapNum){
			bd = drawableList.get(roleBitmapNum);
			if(drawableList.size() > roleBitmapNum+1){
				roleBitmapNum ++;
			}else{
				roleBitmapNum = 0;
				if(!isLoop){
					this.state = nextState;
				}
			}
		}else if(drawableList.size() > 0){
			// Static requests and single-frame lists always show frame 0 and leave the pointer
			// alone.
			bd = drawableList.get(0);
		}else{
			Log.e(Role.class.getName(), "get BitmapDrawable error! [type: "+type+", roleState: "+roleState+"]");
		}
		return bd;
	}
	
	/**
	 * Returns false only after the character has been pushed past x = -10, snapping it back to x =
	 * 0.
	 */
	public boolean draw(Canvas canvas){
		boolean io = true;
		GameView view = super.getGameView();
		float _mapOnwardMove = DensityUtil.moveConvert(super.getGameView().getContext(),view.getMapOnwardMove());
		// The map scroll drifts the character left every frame; go adds the same amount back.
		super.move(0-_mapOnwardMove,0);
		
		//技能执行吐减
		this.skillRunMap = SkillUtil.lessenAllSkillTimes(this.skillRunMap, 1);
		BitmapDrawable bd;
		if(RoleStateEnum.TO_UP.name().equals(this.state.name())){
			bd = getRoleBitmap(this.state,true,false,RoleStateEnum.UP);
		}else if(RoleStateEnum.TO_DEF.name().equals(this.state.name())){
			bd = getRoleBitmap(this.state,true,false,RoleStateEnum.DEF);
		}else{
			bd = getRoleBitmap(this.state,true);
		}
		// STEALTHY draws at half opacity (128 of 255); UPSHIFT's lighting filter multiplies by
		// white, leaving colours, and adds red.
		Paint paint = new Paint();
		if(this.skillExist(SkillEnum.STEALTHY)){
			paint.setAlpha(128);
		}
		if(this.skillExist(SkillEnum.UPSHIFT)){
			paint.setColorFilter(roleColorFilter);
		}
		//绘制技能特效
		if(this.skillExist(SkillEnum.DEFEND)){
			// Skill overlays share the sprite's top-left corner and are drawn first, so the sprite
			// sits on top.
			BitmapDrawable ps = (BitmapDrawable)view.getContext().getResources().getDrawable(R.drawable.skill_role_1);
			canvas.drawBitmap(ps.getBitmap(), DensityUtil.dip2px(super.getGameView().getContext(), super.getX()), DensityUtil.dip2px(super.getGameView().getContext(), super.getY()), paint);
			
		}
		if(this.skillExist(SkillEnum.MAGNETIZE_GOLD)){
			BitmapDrawable ps = (BitmapDrawable)view.getContext().getResources().getDrawable(R.drawable.skill_role_2);
			canvas.drawBitmap(ps.getBitmap(), DensityUtil.dip2px(super.getGameView().getContext(), super.getX()), DensityUtil.dip2px(super.getGameView().getContext(), super.getY()), paint);
			
		}
		canvas.drawBitmap(bd.getBitmap(), DensityUtil.dip2px(super.getGameView().getContext(), super.getX()), DensityUtil.dip2px(super.getGameView().getContext(), super.getY()), paint);
		if(super.getX()< -10){
			super.setX(0);
			io = false;
		}
		return io;
	}

	/**
	 * 惯性移动
	 */
	public void inertiaMove() {

		/*
		 * t时刻垂直速度vtv=v0v(上一时刻速度)+va（加速度）
		 */
		vtv = v0v + va;

		/*
		 * 下落速度超过阈值后，加速度降低
		 */
		if (vtv > (-5.0f * maxVerticalSpeed / 8)) {
			// The new va applies from the next call. With maxVerticalSpeed -22 the threshold is
			// 13.75, so once falling faster than that, speed grows by 0.4 per call instead of 1.
			va = 0.4f;
		} else {
			va = maxVerticala;
		}

		/*
		 * 垂直上升到最高点，重置速度为初始值
		 */
		if (verticalMove > defaultJumpHight && vtv < 0) {
			// Only when verticalMove has passed defaultJumpHight while vtv still points upward is
			// the speed pinned to maxVerticalSpeed.
			vtv = maxVerticalSpeed;
		}

		/*
		 * 垂直速度换算成向上移动的位移
		 */
		float vMove = (v0v + vtv) / 10f;

		/*
		 * 可已跳跃总位移加上本次上下位移，判断是否下降到触地位置
		 */
		verticalMove += vMove;

		// vMove averages the old and new speed over a tenth: from v0v -22 with va 1, vtv is -21
		// and the character rises (22 + 21) / 10 = 4.3.
		super.setY(super.getY() + vMove);
		/*
		 * 记录上次垂直速度，计算下次垂直移动速度时会用到
		 */
		v0v = vtv;
		// 如果下降到底线
		if (super.getY() > super.getGameView().getScreenHeight() - roleFloorHight) {
			
			// Landing clamps to the floor, restores launch speed and distance, and starts the
			// TO_DEF animation.
			super.setY(super.getGameView().getScreenHeight() - roleFloorHight);
			// 重置垂直速度为初始值
			v0v = maxVerticalSpeed;
			// 重置垂直总距离为初始值
			verticalMove = defaultJumpHight;
			// 触地动作
			contactFloor();

		}
		// 不能超过屏幕顶点，如果超过顶点
		if (super.getY() < 0) {
			// The top edge is clamped at 0 without changing speed.
			super.setY(0);
		}
	}
	
	/**
	 * gameCoat and type stay at their defaults unless both lookups succeed.
	 */
	private void buildGameCoat(){
		new Thread(){
			@Override
			public void run() {
				super.run();
				Integer coatId = null;
				GameCoatUser gameCoatUserPara = new GameCoatUser();
				gameCoatUserPara.setUserId(userId);
				List<GameCoatUser> gameCoatUserList = gameCoatUserService.getGameCoatUserList(gameCoatUserPara);
				// If several entries are SELECT, the last one in the list wins.
				for(GameCoatUser gameCoatUser : gameCoatUserList){
					if(CoatUserStateEnum.SELECT.name().equals(gameCoatUser.getState())){
						coatId = gameCoatUser.getCoatId();
					}
				}
				if(coatId != null){
					List<GameCoat> gameCoatList = GameCoatCache.getGameCoatList();
					for(GameCoat gc : gameCoatList){
						// The coat must also be OPEN in the cached catalogue.
						if(coatId.equals(gc.getId()) && CoatStateEnum.OPEN.name().equals(gc.getState())){
							// gameCoat is set first because getRoleType reads it; both fields are
							// volatile, so the drawing thread sees the new values.
							gameCoat = gc;
							type = getRoleType();
						}
					}
				}
			}
		}.start();
	}
	
	/**
	 * The coat mark must equal an enum name exactly; no coat or an unknown mark gives FEMALE_BASE.
	 */
	private RoleTypeEnum getRoleType(){
		RoleTypeEnum rte;
		if(gameCoat == null){
			rte = RoleTypeEnum.FEMALE_BASE;
		}else{
			String coatMark = gameCoat.getMark();
			rte = RoleTypeEnum.FEMALE_DOG.name().equals(coatMark) ? RoleTypeEnum.FEMALE_DOG :
				RoleTypeEnum.FEMALE_CAT.name().equals(coatMark) ? RoleTypeEnum.FEMALE_CAT :
					RoleTypeEnum.FEMALE_HAWK.name().equals(coatMark) ? RoleTypeEnum.FEMALE_HAWK :
						RoleTypeEnum.FEMALE_LION.name().equals(coatMark) ? RoleTypeEnum.FEMALE_LION :
							RoleTypeEnum.FEMALE_HIPPO.name().equals(coatMark) ? RoleTypeEnum.FEMALE_HIPPO :
								RoleTypeEnum.FEMALE_RED.name().equals(coatMark) ? RoleTypeEnum.FEMALE_RED :
									RoleTypeEnum.FEMALE_BASE;
		}
		return rte;
	}
	
	public List<SkillEnum> getSkills(){
		List<SkillEnum> skillList = new ArrayList<SkillEnum>();
		if(this.gameCoat != null){
			// [|] matches a literal pipe, so "DEFEND|UPSHIFT" gives DEFEND and UPSHIFT; unknown
			// names are dropped and repeats kept.
			String[] skills = this.gameCoat.getSkills().split("[|]");
			for(String s : skills){
				if(SkillEnum.DEFEND.name().equals(s)){
					skillList.add(SkillEnum.DEFEND);
				}else if(SkillEnum.STEALTHY.name().equals(s)){
					skillList.add(SkillEnum.STEALTHY);
				}else if(SkillEnum.UPSHIFT.name().equals(s)){
					skillList.add(SkillEnum.UPSHIFT);
				}else if(SkillEnum.MAGNETIZE_GOLD.name().equals(s)){
					skillList.add(SkillEnum.MAGNETIZE_GOLD);
				}
			}
		}
		return skillList;
	}
	
	public boolean skillExist(SkillEnum skillEnum){
		return SkillUtil.skillExist(skillRunMap, skillEnum);
	}
	
	public void delSkill(SkillEnum skillEnum){
		SkillUtil.delSkill(skillRunMap, skillEnum);
	}
	
	public Map<SkillEnum,Integer> getSkillRunMap(){
		// Returns the field as held now; draw replaces it each frame with the map
		// SkillUtil.lessenAllSkillTimes returns.
		return this.skillRunMap;
	}
	
	/**
	 * 角色继续执行跳跃
	 */
	public void continueMove(){
		// Restarts a full jump from the current height and takes one physics step at once.
		this.state = RoleStateEnum.JUMP;
		/* 重置垂直初始速度 */
		this.v0v = this.maxVerticalSpeed;

		/* 重置垂直总距离变量 */
		this.verticalMove = this.defaultJumpHight;

		/*
		 * 重新移动
		 */
		inertiaMove();
	}

	/**
	 * 角色向前移动
	 */
	public void go(){
		GameView view = super.getGameView();
		float _mapOnwardMove = DensityUtil.moveConvert(super.getGameView().getContext(),view.getMapOnwardMove());
		// Example: width 480 and role width 60 give 270, so forward steps stop once x would reach
		// 480 - 270 = 210.
		float aheadMoveDistance = (super.getGameView().getScreenWidth() + this.getRoleWidth()) / 2.0f;
		// 如果少于可以前进的位移
		if ((super.getX() + roleOnwardMove + _mapOnwardMove) < (super.getGameView()
				.getScreenWidth() - aheadMoveDistance)) {
			super.move(roleOnwardMove+_mapOnwardMove, 0);
		} else {
			// Only cancels draw's leftward drift, holding the character in place on screen.
			super.move(_mapOnwardMove,0);
		}
	}

	/**
	 * 角色向上跳跃移动
	 */
	public void up() {
		// 如果移动后不会超出屏幕顶部
		if ((super.getY() - roleUpMove) > 0) {
			// Fixed 15 per call, clamped so y never goes below 0.
			super.move(0, 0 - roleUpMove);
		} else {
			super.setY(0);
		}
	}

	/**
	 * 快落地状态
	 */
	public void down(){
		if(!RoleStateEnum.DOWN.name().equals(this.state.name())){
			this.state = RoleStateEnum.DOWN;
		}
	}
	
	/**
	 * 触地状态
	 */
	public void contactFloor(){
		// TO_DEF plays once in draw and then sets DEF.
		if(!RoleStateEnum.TO_DEF.name().equals(this.state.name())){
			this.state = RoleStateEnum.TO_DEF;
		}
	}
	
	public Integer getUserId() {
		return userId;
	}

	/**
	 * 获取角色高度
	 * @return
	 */
	public float getRoleHeight(){
		// Reading the size goes through getRoleBitmap, which resets the frame pointer if state
		// differs from the last animated state; the size is that of frame 0 of the current type.
		return DensityUtil.px2dip(this.getGameView().getContext(),this.getRoleBitmap(state,false).getBitmap().getHeight());
	}
	
	/**
	 * 获取角色宽度
	 * @return
	 */
	public float getRoleWidth(){
		return DensityUtil.px2dip(this.getGameView().getContext(),this.getRoleBitmap(state,false).getBitmap().getWidth());
	}
	
	/**
	 * 获取角色碰撞点x轴范围
	 * @return
	 */
	public float getRoleRangX(){
		// The default divisor of 2 gives half the width; subclasses can change rangeX.
		return this.getRoleWidth()/rangeX;
	}
	
	/**
	 * 获取角色碰撞点Y轴范围
	 * 
	 * @return
	 */
	public float getRoleRangY(){
		return this.getRoleHeight()/rangeY;
	}

	public RoleTypeEnum getType() {
		return type;
	}

	public void setType(RoleTypeEnum type) {
		// The coat thread can overwrite this value after construction.
		this.type = type;
	}

	public RoleStateEnum getState() {
		return state;
	}

	public void setState(RoleStateEnum state) {
		// A new state restarts its animation at frame 0 on the next getRoleBitmap call.
		this.state = state;
	}

	public float getRoleFloorHight() {
		return roleFloorHight;
	}

	public GameCoat getGameCoat() {
		return gameCoat;
	}

	public void setGameCoat(GameCoat gameCoat) {
		// Does not update type; only getSkills reads the new coat.
		this.gameCoat = gameCoat;
	}

}
