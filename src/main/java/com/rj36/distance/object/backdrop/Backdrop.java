/*
 * Base for scenery objects that fixes the starting x at construction; subclasses set y and draw.
 */
package com.rj36.distance.object.backdrop;

import com.rj36.distance.object.DistanceObject;
import com.rj36.distance.view.GameView;

/**
 * 背景对象
 */
public abstract class Backdrop extends DistanceObject {

    public Backdrop(GameView gameView, int x) {
        super(gameView);
        super.setX(x);
    }

}
