/*
 * Defines a boss obstacle that starts at floor level and drifts left by a random distance each
 * frame, taking shorter steps once it is inside the left third of the screen. It has a narrower
 * hit box, does nothing on contact, and clears the game view's bossId when it disappears.
 */
package com.rj36.distance.object.obstacle;

import android.graphics.Canvas;

import com.rj36.distance.view.GameView;
import com.rj36.game.core.utils.DensityUtil;

import java.util.Random;

/**
 * Boss1Obstacle<br/>
 */
public class Boss1Obstacle extends Obstacle {

	private Random rand = new Random();

	public Boss1Obstacle(GameView gameView) {
		super(gameView, ObsTypeEnum.BOSS_1);
		// These are the divisors for Obstacle.isContact, so the hit box spans half the image width
		// and its full height.
		this.rangeX = 2;
		this.rangeY = 1;
	}

	@Override
	public boolean draw(Canvas canvas) {
		
			// nextInt rejects a bound of 0, so getMapOnwardMove() must be at least 4 in this
			// branch and at least 2 in the other.
			if(super.getX() < DensityUtil.moveConvert(super.getGameView().getContext(), super.getGameView().getScreenWidth()) / 3){
				//左1/3区域随机移动距离
				super.move(0 - DensityUtil.moveConvert(super.getGameView().getContext(), rand.nextInt(this.getGameView().getMapOnwardMove()/4)), 0);	
			}else{
				//其他区域移动距离更大
				super.move(0 - DensityUtil.moveConvert(super.getGameView().getContext(), rand.nextInt(this.getGameView().getMapOnwardMove()/2)), 0);
			}
		return super.draw(canvas);
	}

	@Override
	public float getRandomY(int height) {
		return height - GameView.floorHight - super.getObsHeight()+ 20;
	}

	@Override
	public void contact(GameView gameView) {
		//Boss_1不会死亡
	}

	@Override
	public void disappear(GameView gameView) {
		//Boss_1消失
		gameView.bossId = 0;
	}

}
