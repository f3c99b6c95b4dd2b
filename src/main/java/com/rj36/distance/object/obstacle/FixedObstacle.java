/*
 * Defines a ground obstacle that starts at floor level and scrolls left at exactly map speed, with
 * no action on contact or disappearance.
 */
package com.rj36.distance.object.obstacle;

import android.graphics.Canvas;

import com.rj36.distance.view.GameView;
import com.rj36.game.core.utils.DensityUtil;

/**
 * FixedObstacle<br/>
 */
public class FixedObstacle extends Obstacle {

	public FixedObstacle(GameView gameView) {
		super(gameView, ObsTypeEnum.FIXED);
	}

	@Override
	public boolean draw(Canvas canvas) {
		super.move(0 - DensityUtil.moveConvert(super.getGameView().getContext(), this.getGameView().getMapOnwardMove()), 0);
		return super.draw(canvas);
	}

	@Override
	public float getRandomY(int height) {
		// The lower edge of the image ends 20 units below the floor line, the same placement Boss1
		// uses.
		return height - GameView.floorHight - super.getObsHeight()+ 20;
	}

	@Override
	public void contact(GameView gameView) {
		//Fixed不会死亡		
	}

	@Override
	public void disappear(GameView gameView) {
		//Fixed不会消失
	}

}
