package com.dradalin.client;

/**
 * 装备状态
 */
public enum CoatStateEnum {
    /**
     * 开启
     */
    OPEN,

    /**
     * 关闭
     */
    CLOSE;
}
