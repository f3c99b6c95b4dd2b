/*
 * Draws a fixed sky image anchored at the top-left corner. Unlike the floor and trees it is never
 * moved, so it stays still behind the scrolling layers.
 */
package com.rj36.distance.object.backdrop;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import com.rj36.distance.R;
import com.rj36.distance.view.GameView;
import com.rj36.game.core.utils.DensityUtil;

/**
 * 天空对象
 */
public class Sky extends Backdrop {

    private Paint paint = new Paint();

    private BitmapDrawable skyBitmap;

    /**
     * Both coordinates stay at 0 because draw never calls move.
     */
    public Sky(GameView gameView) {
        super(gameView, 0);
        skyBitmap = (BitmapDrawable) super.getGameView().getResources().getDrawable(R.drawable.sky);
        super.setY(0);
    }

    public void draw(Canvas canvas) {
        canvas.drawBitmap(skyBitmap.getBitmap(),
                DensityUtil.dip2px(super.getGameView().getContext(), super.getX()),
                DensityUtil.dip2px(super.getGameView().getContext(), super.getY()), paint);
    }

    /**
     * Returns the raw bitmap size in pixels, with no px2dip conversion as the position values
     * have.
     */
    public int getHeight() {
        return skyBitmap.getBitmap().getHeight();
    }

    public int getWidth() {
        return skyBitmap.getBitmap().getWidth();
    }
}
