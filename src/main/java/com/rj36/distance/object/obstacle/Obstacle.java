/*
 * Provides the shared behaviour of scrolling obstacles. Each instance loads animation frames for
 * every obstacle type and state, then spawns at the screen width with a y chosen by the subclass.
 * On each draw it picks a frame for the current state and paints it. Subclasses move the obstacle
 * in draw before delegating here, and the boolean result tells the caller whether the obstacle is
 * still within range. isContact checks a shrunken hit box against a Role.
 */
package com.rj36.distance.object.obstacle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import com.rj36.distance.object.DistanceObject;
import com.rj36.distance.object.role.Role;
import com.rj36.distance.utils.GameImageResourcesUtil;
import com.rj36.distance.view.GameView;
import com.rj36.game.core.utils.DensityUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 障碍父类<br/>
 */
public abstract class Obstacle extends DistanceObject {
	
	protected Map<ObsTypeEnum, Map<ObsStateEnum, List<BitmapDrawable>>> obsBitmapMap;
	/**
	 * Index of the next animation frame; it is reset to 0 whenever a different state is requested.
	 */
	private int obsBitmapNum = 0;
	/**
	 * The last state passed to getObsBitmap, used to detect state changes.
	 */
	private ObsStateEnum stateCache;
	protected float floorHight;
    protected ObsStateEnum state = ObsStateEnum.DEF;
    protected ObsTypeEnum type;
    /**
     * Hit-box divisors: isContact uses only width/rangeX and height/rangeY, with integer division.
     * With the default 4, an 80-wide image collides over 20 units.
     */
    protected int rangeX = 4;
    protected int rangeY = 4;
	private Paint paint = new Paint();
		
	public Obstacle(GameView gameView, ObsTypeEnum obsType) {
		super(gameView);
		this.type = obsType;
		// The type and frames must be set before getRandomY runs below, because subclasses call
		// getObsHeight, which reads the current state's frame.
		this.obsBitmapMap = this.initObsBitmapMap();
		super.setX(gameView.getScreenWidth());
		super.setY(getRandomY(gameView.getScreenHeight()));
	}
    
    
    /**
     * 获取对应状态的Bitmap
     * 每个状态用一个或者多个图片实现动画
     * @param obsState 状态
     * @param loopFlg 是否循环播放多个图声动画
     */
    protected BitmapDrawable getObsBitmap(ObsStateEnum obsState, boolean loopFlg) {

    	if(stateCache == null || !obsState.name().equals(stateCache.name())){
    		//如果获取的状态有变发生变化则将动画初期状态num变为0
    		obsBitmapNum = 0;
    		stateCache = obsState;
    	}
    	
    	// Rebuilds the frames if the map has been nulled after construction.
    	if(null == obsBitmapMap){
			obsBitmapMap = this.initObsBitmapMap();					
		}
    	
        List<BitmapDrawable> obsBitmapList = obsBitmapMap.get(this.type).get(obsState);
        BitmapDrawable obsBitmap = null;
        
        // Looping cycles through the list, so with 3 frames successive calls return 0, 1, 2, 0. A
        // single frame or loopFlg false yields frame 0, and an empty list yields null.
        if(loopFlg && obsBitmapList.size() > 1){
        	if(obsBitmapList.size() > obsBitmapNum){
        		//为每个障碍物循环播放设置的图片
        		obsBitmap = obsBitmapList.get(obsBitmapNum);
        		if(obsBitmapList.size() > obsBitmapNum + 1){
        			//准备播放下一个动画
        			obsBitmapNum ++;
        		}else{
        			//重新从第0个开始循环
        			obsBitmapNum = 0;
        		}
        	}else{
        		obsBitmap = obsBitmapList.get(0);
        	}
        }else if(obsBitmapList.size() > 0){
        	//不循环播放时只显示第一张图片
        	obsBitmap = obsBitmapList.get(0);
        }
        
        return obsBitmap;
    }
    
	
	/**
     * 初始化Obs的Bitmap的Map
     * key 障碍类型,value 状态和图片的map(多个图片就是多帧动画)
     * @return
     */
    private Map<ObsTypeEnum, Map<ObsStateEnum, List<BitmapDrawable>>> initObsBitmapMap() {

        Map<ObsTypeEnum, Map<ObsStateEnum, List<BitmapDrawable>>> obsBitmapMap = new HashMap<ObsTypeEnum, Map<ObsStateEnum, List<BitmapDrawable>>>();
        
        // Frames for all types are loaded, not just this obstacle's type, so the lookup in
        // getObsBitmap finds an entry for every type and state pair.
        for (ObsTypeEnum obsType : ObsTypeEnum.values()) {
        	Map<ObsStateEnum, List<BitmapDrawable>> obsTypeBitmapMap = new HashMap<ObsStateEnum, List<BitmapDrawable>>();  
        	
        	for(ObsStateEnum obsState : ObsStateEnum.values()){
        		List<BitmapDrawable> obsStateBitmapList = GameImageResourcesUtil.getObsStateImageResourcesList(this.getGameView().getContext(),
        				obsType, obsState);
            	obsTypeBitmapMap.put(obsState, obsStateBitmapList);
        	}
        	
            obsBitmapMap.put(obsType, obsTypeBitmapMap);
        }
        return obsBitmapMap;
    }
	
	   
    /**
     * 获取传图的高
     * @return
     */
	public int getObsHeight() {
        // Measures the first frame of the current state with looping off, so measuring never
        // advances the animation; the pixel height is converted to dp.
        return DensityUtil.px2dip(this.getGameView().getContext(), getObsBitmap(this.state, false).getBitmap().getHeight());
    }
	
	
    /**
     * 获取传图的宽
     * @return
     */
    public int getObsWidth() {
        return DensityUtil.px2dip(this.getGameView().getContext(), getObsBitmap(this.state, false).getBitmap().getWidth());
    }
	
	/**
     * 障碍与角色碰撞检测（X轴，Y轴）
     * @param role
     * @return
     */
    public boolean isContact(Role role) {

    	boolean pdX = false;
    	boolean pdY = false;
		// Tests overlap of the spans [x, x + width/rangeX) and [roleX, roleX + roleRangX). For
		// example, x=100, width 80 and rangeX 4 give 100 to 120, which overlaps a role at 110 with
		// range 30.
		if (super.getX() + this.getObsWidth()/this.rangeX > role.getX() && 
				super.getX() < (role.getX() + role.getRoleRangX())) {
    		pdX = true;
    	}
		
		if (super.getY() + this.getObsHeight()/this.rangeY > role.getY() && 
				super.getY() < (role.getY() + role.getRoleRangY())) {
    		pdY = true;
    	}
		
		if(pdX && pdY){
			return true;
		}
		
		return false;
    }
	
 
    /**
     * 画图
     * @param canvas
     * @return <b>false</b> : 消失 ,<b>true</b> : 未消失
     */
    public boolean draw(Canvas canvas) {
        
        BitmapDrawable obsDrawable = null;
        
        // DEF animates by looping its frames, while DIE shows only its first frame.
        if(ObsStateEnum.DEF.name().equals(this.state.name())){
        	//正常状态
        	obsDrawable = getObsBitmap(this.state, true);
        }else if(ObsStateEnum.DIE.name().equals(this.state.name())){
        	//障碍死亡状态
        	obsDrawable = getObsBitmap(this.state, false);
        }

        // Positions are stored in dp and converted to pixels only for painting.
        canvas.drawBitmap(obsDrawable.getBitmap(),
        		DensityUtil.dip2px(super.getGameView().getContext(),super.getX()),
        		DensityUtil.dip2px(super.getGameView().getContext(),super.getY()), paint);
        
        // Returns false once px2dip of x falls below minus px2dip of the width.
        if (DensityUtil.px2dip(super.getGameView().getContext(), super.getX()) < 0 -
        		DensityUtil.px2dip(this.getGameView().getContext(),this.getObsWidth())) {
            // 离开可视区域屏幕了
            return false;
        }
        
        return true;
    }
   
   public enum ObsTypeEnum{
	   GEN,FIXED,BOSS_1,BOSS_2;
   }
   
   public enum ObsStateEnum{
	   DEF,DIE;
   }
   
   /**
    * Called from the constructor before subclass field initialisers run, so implementations must
    * not rely on their own instance fields.
    */
   public abstract float getRandomY(int screenHeight);
   
	/**
     * 接触障碍的实际反应
     * @param gameView
     */
	public abstract void contact(GameView gameView);
	
	/**
     * 接触障碍消失
     * @param gameView
     */
	public abstract void disappear(GameView gameView);

}
