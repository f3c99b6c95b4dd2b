/*
 * Base for objects placed in a GameView, holding the owning view and a position in dip that
 * callers change either absolutely with the setters or relatively with move().
 */
package com.rj36.distance.object;

import com.rj36.distance.view.GameView;

/**
 * 游戏对象父类<br/>
 * 坐标单位为dip<br/>
 */
public class DistanceObject {

	private GameView gameView; // 所在游戏视图
	private float x; // X坐标
	private float y; // Y坐标

	public DistanceObject(GameView gameView) {
		this.gameView = gameView;
	}

	public GameView getGameView() {
		return gameView;
	}

	/**
	 * 位移
	 */
	public void move(float dx, float dy) {
		// Adds the offsets with no bounds: from (10, 5), move(2, -3) gives (12, 2).
		this.x += dx;
		this.y += dy;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}
}
