/*
 * Defines an obstacle placed at a random height above the floor that scrolls left a little faster
 * than the map and does nothing on contact or disappearance.
 */
package com.rj36.distance.object.obstacle;

import android.graphics.Canvas;

import com.rj36.distance.view.GameView;
import com.rj36.game.core.utils.DensityUtil;

import java.util.Random;

/**
 * GenObstacle<br/>
 */
public class GenObstacle extends Obstacle {
	
	/**
	 * Added to the map's onward move before conversion, so this obstacle outpaces fixed ones.
	 */
	private int moveDistance = 4;
	
	public GenObstacle(GameView gameView) {
		super(gameView, ObsTypeEnum.GEN);
	}

	@Override
	public boolean draw(Canvas canvas) {
		super.move(0 - DensityUtil.moveConvert(super.getGameView().getContext(), this.getGameView().getMapOnwardMove()+moveDistance), 0);
		return super.draw(canvas);
	}

	@Override
	public float getRandomY(int height) {
		Random rand = new Random();
		// y is drawn from 0 up to, but not including, floor level; nextInt needs this bound to be
		// positive.
		return rand.nextInt(Math.round(height - GameView.floorHight - super.getObsHeight() + 20));
	}

	@Override
	public void contact(GameView gameView) {

	}

	@Override
	public void disappear(GameView gameView) {

	}

}
