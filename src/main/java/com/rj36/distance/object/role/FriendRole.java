/*
 * Represents another player's avatar, which spawns at the screen width at a random height with its
 * name drawn above it. Once it is set to follow, it is steered toward a point beside the local
 * player. The follow flag switches behaviour: an unfollowed avatar uses a fixed onward move of -2
 * and shows its label, while a following one keeps its current onward move and hides the label.
 */
package com.rj36.distance.object.role;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.rj36.distance.view.GameView;
import com.rj36.game.core.utils.DensityUtil;

import java.util.Random;

/**
 * FriendRole<br/>
 * 朋友角色<br/>
 */
public class FriendRole extends Role {

	private boolean isFollow = false;
	private String name = "";
	
	public FriendRole(GameView gameView,Integer userId, String name) {
		super(gameView,userId);
		setName(name);
		super.setX(gameView.getScreenWidth());
		super.setY(getRandomY(gameView.getScreenHeight()));
		super.setState(RoleStateEnum.UP);
	}

	@Override
	public void go() {
		//未跟随时使用固定的前进量
		if(!isFollow){
			roleOnwardMove = -2f;
		}
		super.go();
	}
	
	/**
	 * 画角色点到固定点方法
	 * @param canvas
	 * @param destinationX
	 * @param destinationY
	 * @return
	 */
	public boolean draw(Canvas canvas, float destinationX, float destinationY) {	
		
		int  moveDPX = 10;
		int  moveDPY = 10;
		// Steps 10 per frame toward the target on each axis and snaps once within 10. From x=100
		// to 75, one frame reaches 90, which is still 15 away; the next reaches 80 and snaps to
		// 75.
		if(super.getX() - destinationX > moveDPX){
			super.move(-moveDPX, 0);
		}else if(super.getX() - destinationX < -moveDPX){
			super.move(moveDPX, 0);
		}
		if(super.getX() - destinationX < moveDPX && destinationX - super.getX() < moveDPX){
			super.setX(destinationX);
		}
		
		if(super.getY() - destinationY > moveDPY){
			super.move(0, -moveDPY);
		}else if(super.getY() - destinationY < -moveDPY){
			super.move(0, moveDPY);
		}
		if(super.getY() - destinationY < moveDPY && destinationY - super.getY() < moveDPY){
			super.setY(destinationY);
		}
		
		// The one-argument draw then shifts x by 2 before painting.
		return draw(canvas);
	}
	
	/**
	 * 画角色
	 * @param canvas
	 * @return
	 */
	@Override
	public boolean draw(Canvas canvas) {	
		if(!isFollow && !this.getState().name().equals(RoleStateEnum.DIE.name())){
			Paint paint = new Paint();
			paint.setTextSize(DensityUtil.dip2px(super.getGameView().getContext(), 15));
			paint.setTypeface(Typeface.SANS_SERIF);
			paint.setColor(Color.WHITE);
			canvas.drawText(name, 
					DensityUtil.dip2px(super.getGameView().getContext(),super.getX()),
					DensityUtil.dip2px(super.getGameView().getContext(),super.getY() - 5), paint);
		}
		super.move(2, 0);
		return super.draw(canvas);
	}
	
	private int getRandomY(int height){
		Random rand = new Random();
		// y falls in [20, floor level minus role height). For example, height 800, floor 100 and
		// role height 60 give nextInt(620)+20, which is 20 to 639, so the rounded bound must
		// exceed 20.
		return rand.nextInt(Math.round(height - GameView.floorHight - getRoleHeight())-20)+20;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isFollow() {
		return isFollow;
	}

	public void setFollow(boolean isFollow) {
		this.isFollow = isFollow;
	}
	
}
