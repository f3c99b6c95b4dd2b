/*
 * Draws a tree strip from the top of the screen that scrolls left at half the floor's rate. Two
 * trees are placed side by side by init, and add moves one that has scrolled fully off the left
 * edge to just after the rightmost, so the pair repeats endlessly. Positions are kept in the
 * px2dip unit and converted with dip2px when drawing.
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
 * 树木对象
 */
public class Tree extends Backdrop {

    private Paint paint = new Paint();

    private BitmapDrawable treeBitmap;

    public Tree(GameView gameView, int backdropX) {
        super(gameView, backdropX);
        treeBitmap = (BitmapDrawable) super.getGameView().getResources().getDrawable(R.drawable.tree);
        super.setY(0);
    }

    public void draw(Canvas canvas) {
        // Halving the converted map move makes trees drift at half the floor's speed; integer
        // division drops any odd remainder.
        super.move(0 - DensityUtil.moveConvert(super.getGameView().getContext(), getGameView().getMapOnwardMove()) / 2, 0);
        canvas.drawBitmap(treeBitmap.getBitmap(),
                DensityUtil.dip2px(super.getGameView().getContext(), super.getX()),
                DensityUtil.dip2px(super.getGameView().getContext(), super.getY()), paint);
    }

    public int getHeight() {
        return treeBitmap.getBitmap().getHeight();
    }

    public int getWidth() {
        return treeBitmap.getBitmap().getWidth();
    }

    /**
     * Places trees at 0 and w, where w is the first tree's bitmap width converted with px2dip.
     */
    public static void init(GameView gameView, List<Tree> treeList) {
        Tree tree1 = new Tree(gameView, 0);
        treeList.add(tree1);
        treeList.add(new Tree(gameView, DensityUtil.px2dip(gameView.getContext(), tree1.getWidth())));
    }

    /**
     * At most one tree is recycled per call: the last off-screen one found in list order goes
     * behind the rightmost tree.
     */
    public static void add(GameView gameView, GameActivity gameActivity, List<Tree> treeList) {
        Tree tmpTree1 = null;
        Tree tmpTree2 = null;
        for (Tree tree : treeList) {
            // Off-screen means x is left of minus the converted width, so the whole tree has
            // passed the left edge.
            if(tree.getX() < 0 - DensityUtil.px2dip(gameActivity, tree.getWidth())) {
                tmpTree1 = tree;
            }
            if(tmpTree2 == null || tmpTree2.getX() < tree.getX()) {
                tmpTree2 = tree;
            }
        }
        if(tmpTree1 != null && tmpTree2 != null) {
            // Example: width 200 and trees at -210 and -10; the first moves to -10 + 200 = 190.
            tmpTree1.setX(tmpTree2.getX() + DensityUtil.px2dip(gameActivity, tmpTree2.getWidth()));
        };
    }
}
