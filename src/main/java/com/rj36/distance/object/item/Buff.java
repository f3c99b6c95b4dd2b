/*
 * Provides the shared logic for collectible items that spawn at the right edge, scroll left and
 * react when the role touches them. A subclass supplies getRandomY, draw and contact. Each item
 * moves through the states DEF, GATHER and VANISH, and getBuffBitmap picks the frame for the
 * current state from a table of images per type and state. That call also advances the gather
 * animation and, on its last frame, switches the state on. isContact tests the item's box against
 * the role, and GameView is expected to call contact when that test succeeds.
 */
package com.rj36.distance.object.item;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import com.rj36.distance.object.DistanceObject;
import com.rj36.distance.object.role.Role;
import com.rj36.distance.utils.GameImageResourcesUtil;
import com.rj36.distance.view.GameView;
import com.rj36.game.core.utils.DensityUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * buff
 */
public abstract class Buff extends DistanceObject {

    /**
     * Dividing the buff width by 2 shrinks the touch box to its left half.
     */
    int RANGE_X = 2;// 接触范围:X 只计算buff宽度的一半
    int RANGE_Y = 2;// 接触范围:Y 只计算buff高度的一半

    /** buff图片 */
    protected Map<BuffTypeEnum, Map<BuffStateEnum, List<BitmapDrawable>>> buffBitmapMap;

    private BuffStateEnum stateCache;

    private int buffBitmapNum = 0;//buffbitmap序号

    protected BuffStateEnum state = BuffStateEnum.DEF;//当前buff状态

    protected BuffTypeEnum type;//buff类型

    float floorHight;

    /**
     * getRandomY runs here, before any subclass field initializer, so an override must not rely on
     * subclass fields; type is assigned first because the height lookup needs it.
     */
    public Buff(GameView gameView, BuffTypeEnum buffType) {
        super(gameView);
        type = buffType;
        super.setX(gameView.getScreenWidth());
        super.setY(getRandomY(gameView.getScreenHeight()));
    }

    /**
     * Builds every type and state combination at once, each holding the list from
     * GameImageResourcesUtil, which may be empty.
     */
    private Map<BuffTypeEnum, Map<BuffStateEnum, List<BitmapDrawable>>> initBuffBitmapMap() {
        Map<BuffTypeEnum, Map<BuffStateEnum, List<BitmapDrawable>>> buffBitmapMap
                = new HashMap<BuffTypeEnum, Map<BuffStateEnum, List<BitmapDrawable>>>();
        // 枚举类型图片map
        for (BuffTypeEnum buffType : BuffTypeEnum.values()) {
            Map<BuffStateEnum, List<BitmapDrawable>> buffTypeBitmapMap = new HashMap<BuffStateEnum, List<BitmapDrawable>>();
            for (BuffStateEnum stateEnum : BuffStateEnum.values()) {
                List<BitmapDrawable> stateList = GameImageResourcesUtil.getBuffStateImageResourcesList(
                        getGameView().getContext(), buffType, stateEnum);
                buffTypeBitmapMap.put(stateEnum, stateList);
            }
            buffBitmapMap.put(buffType, buffTypeBitmapMap);
        }
        return buffBitmapMap;
    };

    /**
     * 获取特定状态的buff图片
     *
     * @param buffState
     *            buff状态
     * @return buff图片, 无图片时为null
     */
    protected BitmapDrawable getBuffBitmap(BuffStateEnum buffState, boolean isDynamic, boolean isLoop, BuffStateEnum nextState) {
        // A change of state restarts the frame counter, so each animation begins at its first
        // frame.
        if (stateCache == null || !buffState.name().equals(stateCache.name())) {
            buffBitmapNum = 0;
            stateCache = buffState;
        }
        BitmapDrawable drawable = null;
        if (buffBitmapMap == null) {
            buffBitmapMap = initBuffBitmapMap();
        }
        List<BitmapDrawable> drawableList = buffBitmapMap.get(type).get(buffState);
        // Animation runs only with more than one frame. Example with three GATHER frames:
        // successive calls return frames 0, 1 and 2; the call that returns frame 2 resets the
        // counter and, when looping is off, sets state to nextState.
        if (isDynamic && drawableList.size() > 1 && drawableList.size() > buffBitmapNum) {
            drawable = drawableList.get(buffBitmapNum);
            if (drawableList.size() > buffBitmapNum + 1) {
                buffBitmapNum++;
            } else {
                buffBitmapNum = 0;
                if (!isLoop) {
                    state = nextState;
                }
            }
        } else {
            // A static request, or a list of one frame, always yields the first frame; an empty
            // list yields null.
            drawable = drawableList.size() == 0 ? null : drawableList.get(0);
        }
        return drawable;
    }

    /**
     *
     * 更新
     *
     */
    public abstract boolean draw(Canvas canvas);

    public abstract int getRandomY(int screenHeight);

    /**
     * Falls back to the DEF image when the current state has none; the pixel size is converted
     * with px2dip to match x and y.
     */
    public int getBuffHeight() {
        BitmapDrawable bd = getBuffBitmap(state, false, true, null);
        if (bd == null) {
            bd = getBuffBitmap(BuffStateEnum.DEF, false, true, null);
        }
        return DensityUtil.px2dip(getGameView().getContext(), bd.getBitmap().getHeight());
    }

    public int getBuffWidth() {
        BitmapDrawable bd = getBuffBitmap(state, false, true, null);
        if (bd == null) {
            bd = getBuffBitmap(BuffStateEnum.DEF, false, true, null);
        }
        return DensityUtil.px2dip(getGameView().getContext(), bd.getBitmap().getWidth());
    }

    /**
     * 接触对象
     * 
     * @param role 角色
     * @return 接触结果
     */
    public boolean isContact(Role role) {
        // Example: buff x 100 and width 40 cover 100 to 120; a role at 110 with range 30 covers
        // 110 to 140, so 110 < 120 and 100 < 140 overlap.
        boolean overlapX = super.getX() + getBuffWidth() / RANGE_X > role.getX()
                && super.getX() < role.getX() + role.getRoleRangX();
        boolean overlapY = super.getY() + getBuffHeight() / RANGE_Y > role.getY()
                && super.getY() < role.getY() + role.getRoleRangY();
        return overlapX && overlapY;
    }

    /**
     * 接触事件
     */
    public abstract void contact(GameView gameView);

    public BuffStateEnum getState() {
        return state;
    }

    public void setState(BuffStateEnum state) {
        this.state = state;
    }

    /**
     * DEF is the idle item, GATHER plays after contact, and VANISH follows when the gather frames
     * finish.
     */
    public enum BuffStateEnum {
        DEF,
        GATHER,
        VANISH
    }

    /**
     * buff类型枚举
     */
    public enum BuffTypeEnum {
        GOLD,
        TIME_BUFF
    }
}
