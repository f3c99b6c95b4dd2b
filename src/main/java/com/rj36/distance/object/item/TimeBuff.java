/*
 * Implements the time item, which scrolls left at the map speed and, when touched, resets the
 * skill cooldown, plays a sound and runs its gather animation before vanishing. draw returns
 * whether the item should stay in play.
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
 * 时间buff
 */
public class TimeBuff extends Buff {

    private Paint paint = new Paint();

    /**
     * Read once at construction, so this item keeps its spawn-time speed.
     */
    private float onwardMove = getGameView().getMapOnwardMove();//前进移动距离

    public TimeBuff(GameView gameView) {
        super(gameView, BuffTypeEnum.TIME_BUFF);
    }

    /**
     * A VANISH item, an item with no frame, or one past the left edge returns false.
     */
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
            return !(super.getX() < 0 - super.getBuffWidth());
        }
        return false;
    };

    /**
     * Example: screen 600, floor 100 and item height 40 give a bound of 480, so y falls between 0
     * and 479.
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
        // Acting only in DEF means the cooldown reset and the sound happen once per item, not on
        // every frame of contact.
        if (BuffStateEnum.DEF.name().equals(state.name())) {
            super.getGameView().skillCoolingTimeZero();
            super.getGameView().getGameActivity().getGameSoundTool().playSound(
                    super.getGameView().getGameActivity(), R.raw.item_gather);
            state = BuffStateEnum.GATHER;
        }
    }

}
