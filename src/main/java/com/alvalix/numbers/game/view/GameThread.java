/*
 * Render loop for a GameView. While the volatile running flag is set, each pass locks a canvas,
 * draws while holding the view's monitor, posts the canvas, then sleeps to cap the rate near 60
 * frames per second. Clearing the flag with setRunning(false) ends the loop after the current
 * pass.
 */
package com.alvalix.numbers.game.view;

import android.graphics.Canvas;

public final class GameThread extends Thread {
    private GameView surfaceHolder;


    private volatile boolean isRunning;

    public final boolean isRunning() {
        return isRunning;
    }

    public final void setRunning(final boolean running) {
        isRunning = running;
    }

    public GameThread(final GameView holder) {
        super();
        surfaceHolder = holder;
    }

    @Override
    public final void run() {
        final long FPS = 60;
        // Integer division: 1000 / 60 gives a 16 ms frame budget.
        final long time = 1000 / FPS;
        long mDeltaTime = 0;
        while (isRunning) {
            long startTime = System.currentTimeMillis();
            Canvas cnvs = null;
            try {
                cnvs = surfaceHolder.lockCanvas();
                if (cnvs != null) {
                    // Holding the view's monitor keeps drawOn from overlapping other code that
                    // synchronizes on the same view.
                    synchronized (surfaceHolder) {
                        surfaceHolder.drawOn(cnvs);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cnvs != null) {
                    surfaceHolder.unlockCanvasAndPost(cnvs);
                    // Only updated when a canvas was obtained; after a null canvas the previous
                    // frame's time is reused.
                    mDeltaTime = System.currentTimeMillis() - startTime;
                }
            }
            // A frame over budget skips the sleep; a 10 ms frame sleeps 16 - 10 = 6 ms.
            if (mDeltaTime <= time) {
                try {
                    Thread.sleep(time - mDeltaTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }


        }

    }
}
