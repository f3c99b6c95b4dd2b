package com.rj36.distance.move;

/**
 *
 * 移动事件
 *
 */
public class MoveBehaviour {
}
