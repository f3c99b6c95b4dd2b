package com.dradalin.client;

/**
 * 装备玩家状态
 */
public enum CoatUserStateEnum {

    /**
     * 选择
     */
    SELECT,

    /**
     * 不选择
     */
    UNSELECT,

    /**
     * 没有购买
     */
    NOT_BUY;
}
