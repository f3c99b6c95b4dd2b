/*
 * Abstract SurfaceView that runs a fixed-rate draw loop on its own thread while its surface
 * exists. surfaceCreated() starts the thread. Each frame, unless paused, the thread locks the
 * holder's canvas, stores it for getCanvas(), calls the subclass's mDraw() and posts the canvas.
 * surfaceDestroyed() stops and joins the thread. setSurfaceHolder() must be called before the
 * surface is created, because the loop draws through that holder.
 */
package com.rj36.game.core;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 游戏核心视图<br/>
 * 画面存在时由绘制线程按固定帧率循环: 锁定画布, 未暂停时调用mDraw(), 提交画布<br/>
 */
public abstract class GameHeart extends SurfaceView implements SurfaceHolder.Callback {

	private static final long FRAME_TIME = 50; // 每帧毫秒数(20帧/秒)

	private SurfaceHolder surfaceHolder;
	private Canvas canvas; // 当前帧画布
	/**
	 * volatile because the UI thread writes these flags while the draw thread reads them.
	 */
	private volatile boolean isPause = false; // 是否暂停
	private volatile boolean isRun = false; // 绘制线程是否运行
	private Thread drawThread;

	public GameHeart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 绘制一帧, 在绘制线程中执行
	 */
	public abstract void mDraw();

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		isRun = true;
		drawThread = new Thread() {
			@Override
			public void run() {
				while (isRun) {
					long start = System.currentTimeMillis();
					if (!isPause) {
						// lockCanvas can return null when the surface is not ready; that frame is
						// then skipped, not retried.
						Canvas c = surfaceHolder.lockCanvas();
						if (c != null) {
							try {
								// getCanvas() is meaningful only during mDraw(); after posting,
								// this canvas must not be drawn on.
								canvas = c;
								mDraw();
							} finally {
								// Posting in finally means an exception from mDraw() still
								// releases the canvas before it ends the thread.
								surfaceHolder.unlockCanvasAndPost(c);
							}
						}
					}
					// 保持帧率
					long wait = FRAME_TIME - (System.currentTimeMillis() - start);
					// Sleeps only the remaining time: a 30 ms frame sleeps 20 ms, and a 60 ms
					// frame does not sleep, so the loop runs at most 20 frames per second. While
					// paused, it still wakes every 50 ms.
					if (wait > 0) {
						try {
							Thread.sleep(wait);
						} catch (InterruptedException e) {
							// An interrupt only cuts the sleep short; the loop keeps running while
							// isRun is true.
							Log.e(GameHeart.class.getName(), "draw thread interrupted");
						}
					}
				}
			}
		};
		drawThread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// 画面销毁, 停止绘制线程
		isRun = false;
		// Join is skipped when called on the draw thread itself, which would wait forever;
		// otherwise it waits so that no frame is drawn after the surface is gone.
		if (drawThread != null && drawThread != Thread.currentThread()) {
			try {
				drawThread.join();
			} catch (InterruptedException e) {
				Log.e(GameHeart.class.getName(), "join interrupted");
			}
		}
		drawThread = null;
	}

	public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
		this.surfaceHolder = surfaceHolder;
	}

	public Canvas getCanvas() {
		return canvas;
	}

	public void setIsPause(boolean isPause) {
		this.isPause = isPause;
	}

	public boolean isPause() {
		return isPause;
	}
}
