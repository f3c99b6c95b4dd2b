/*
 * Implements the gold coin item, which scrolls left at the map speed and, when touched, adds to
 * both gold and funds, plays a sound and runs its gather animation before vanishing. Its draw
 * methods return whether the coin should stay in play.
 */
package com.rj36.distance.object.item;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import com.rj36.distance.R;
import com.rj36.distance.view.GameView;
import com.rj36.game.core.utils.DensityUtil;

import java.util.Random;

/**
 * 金币buff
 */
public class GoldBuff extends Buff {

    private Paint paint = new Paint();

    /**
     * Captured once when the coin is created, so a later change to the map speed does not alter
     * this coin's speed.
     */
    private float onwardMove = getGameView().getMapOnwardMove();//前进移动距离

    public GoldBuff(GameView gameView) {
        super(gameView, BuffTypeEnum.GOLD);
    }

    /**
     * Before the normal draw, each axis is nudged 15 toward the target point when it is more than
     * 5 away, which limits jitter.
     */
    public boolean draw(Canvas canvas, float x, float y) {
        // 增强平稳性
        if (super.getX() - x > 5) {
            super.move(0 - 15, 0);
        } else if (super.getX() - x < -5) {
            super.move(15, 0);
        }
        if (super.getY() - y > 5) {
            super.move(0, 0 - 15);
        } else if (super.getY() - y < -5) {
            super.move(0, 15);
        }
        return this.draw(canvas);
    }

    @Override
    public boolean draw(Canvas canvas) {
        super.move(0 - DensityUtil.moveConvert(super.getGameView().getContext(), onwardMove), 0);
        BitmapDrawable bd = null;
        if (BuffStateEnum.DEF.name().equals(state.name())) {
            bd = getBuffBitmap(state, false, true, null);
        } else if (BuffStateEnum.GATHER.name().equals(state.name())){
            bd = getBuffBitmap(state, true, false, BuffStateEnum.VANISH);
        } else if (BuffStateEnum.VANISH.name().equals(state.name())){
            return false;
        }
        if (bd != null) {
            canvas.drawBitmap(bd.getBitmap(),
                    DensityUtil.dip2px(super.getGameView().getContext(), super.getX()),
                    DensityUtil.dip2px(super.getGameView().getContext(), super.getY()), paint);
            // Returns false once the coin has scrolled fully past the left edge, so the caller can
            // drop it.
            return !(super.getX() < 0 - super.getBuffWidth());
        }
        return false;
    };

    /**
     * The bound needs to be positive for nextInt. Example: screen 600, floor 100 and coin height
     * 40 give a bound of 480, so y ranges from 0 to 479.
     */
    public int getRandomY(int screenHeight) {
        Random rand = new Random();
        // 修正地板高度
        return rand.nextInt(Math.round(screenHeight - GameView.floorHight - super.getBuffHeight() + 20));
    }

    /**
     * 接触事件
     */
    public void contact(GameView gameView) {
        // Only a DEF coin counts, so repeated touches during the gather animation never score
        // twice.
        if (BuffStateEnum.DEF.name().equals(state.name())) {
            GameView.gold++;
            GameView.funds++;
            super.getGameView().getGameActivity().getGameSoundTool().playSound(
                    super.getGameView().getGameActivity(), R.raw.gold_gather);
            state = BuffStateEnum.GATHER;
        }
    }
}
