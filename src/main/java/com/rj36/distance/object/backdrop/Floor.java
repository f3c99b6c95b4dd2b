/*
 * Draws a floor strip along the bottom of the screen that scrolls left each frame. Several floors
 * are laid side by side by init, and add moves one that has scrolled fully off the left edge to
 * sit right after the rightmost one, so a short list forms an endless ground. Positions are stored
 * in the unit px2dip returns and converted with dip2px only when drawing.
 */
package com.rj36.distance.object.backdrop;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import com.rj36.distance.GameActivity;
import com.rj36.distance.R;
import com.rj36.distance.view.GameView;
import com.rj36.game.core.utils.DensityUtil;

import java.util.List;

/**
 * 地板对象
 */
public class Floor extends Backdrop {

    private Paint paint = new Paint();

    private BitmapDrawable floorBitmap;

    public Floor(GameView gameView, int backdropX) {
        super(gameView, backdropX);
        floorBitmap = (BitmapDrawable) super.getGameView().getResources().getDrawable(R.drawable.floor);
        // The top edge sits GameView.floorHight above the screen bottom.
        super.setY(super.getGameView().getScreenHeight() - GameView.floorHight);
    }

    public void draw(Canvas canvas) {
        // Each call shifts the floor left by the converted map move before drawing, so scroll
        // speed is tied to the frame rate.
        super.move(0 - DensityUtil.moveConvert(super.getGameView().getContext(), getGameView().getMapOnwardMove()), 0);
        canvas.drawBitmap(floorBitmap.getBitmap(),
                DensityUtil.dip2px(super.getGameView().getContext(), super.getX()),
                DensityUtil.dip2px(super.getGameView().getContext(), super.getY()), paint);
    };

    public int getHeight() {
        return floorBitmap.getBitmap().getHeight();
    }

    public int getWidth() {
        return floorBitmap.getBitmap().getWidth();
    }

    /**
     * Places three floors at 0, w and 2w, where w is the bitmap width converted with px2dip.
     */
    public static void init(GameView gameView, List<Floor> floorList) {
        Floor floor1 = new Floor(gameView, 0);
        floorList.add(floor1);
        floorList.add(new Floor(gameView, DensityUtil.px2dip(gameView.getContext(), floor1.getWidth())));
        floorList.add(new Floor(gameView, DensityUtil.px2dip(gameView.getContext(), floor1.getWidth()) * 2));
    }

    /**
     * Recycles at most one floor per call: the last one in list order found past the left edge is
     * moved behind the rightmost.
     */
    public static void add(GameView gameView, GameActivity gameActivity, List<Floor> floorList) {
        Floor tmpFloor1 = null;
        Floor tmpFloor2 = null;
        for (Floor floor : floorList) {
            // A floor counts as off-screen only when x is left of minus its own converted width,
            // meaning its right edge has passed 0.
            if(floor.getX() < 0 - DensityUtil.px2dip(gameActivity, floor.getWidth())) {
                tmpFloor1 = floor;
            }
            if(tmpFloor2 == null || tmpFloor2.getX() < floor.getX()) {
                tmpFloor2 = floor;
            }
        }
        if(tmpFloor1 != null && tmpFloor2 != null) {
            // Example: width 100 and floors at -120, -20, 80; the one at -120 moves to 80 + 100 =
            // 180.
            tmpFloor1.setX(tmpFloor2.getX() + DensityUtil.px2dip(gameActivity, tmpFloor2.getWidth()));
        };
    }
}
