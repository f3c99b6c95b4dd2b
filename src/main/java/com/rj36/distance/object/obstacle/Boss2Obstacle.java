/*
 * Defines a boss obstacle that starts halfway up to floor level, scrolls left at map speed and
 * jitters vertically each frame. Its disappearance clears the game view's bossId.
 */
package com.rj36.distance.object.obstacle;

import android.graphics.Canvas;

import com.rj36.distance.view.GameView;
import com.rj36.game.core.utils.DensityUtil;

import java.util.Random;

/**
 * Boss2Obstacle<br/>
 * 上下漂浮<br/>
 */
public class Boss2Obstacle extends Obstacle {

	private Random rand = new Random();
	/**
	 * Each frame y drops by 16 minus nextInt(32), so it moves from 16 up to 15 down: a draw of 0
	 * lifts it 16, and a draw of 31 lowers it 15.
	 */
	private int moveRange = 16;
	
	public Boss2Obstacle(GameView gameView) {
		super(gameView, ObsTypeEnum.BOSS_2);
	}

	@Override
	public boolean draw(Canvas canvas) {
		//移动
		super.move(0 - DensityUtil.moveConvert(super.getGameView().getContext(), this.getGameView().getMapOnwardMove()), 0);
		
		//上下漂浮
		super.setY(super.getY() - (moveRange - rand.nextInt(moveRange*2)));
		
		return super.draw(canvas);
	}

	@Override
	public float getRandomY(int height) {
		return (height - GameView.floorHight - super.getObsHeight()+ 20)/2;
	}

	@Override
	public void contact(GameView gameView) {
	}

	@Override
	public void disappear(GameView gameView) {
		//消失
		gameView.bossId = 0;
	}

}
