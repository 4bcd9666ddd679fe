/*
 * Stand-in for the Cocos2d-x engine's GL view (the engine is not part of this project).
 * It has no GL thread: each queued event runs at once, so events run in the order queued.
 */
package org.cocos2dx.lib;

public class Cocos2dxGLSurfaceView {
    private static final Cocos2dxGLSurfaceView instance = new Cocos2dxGLSurfaceView();

    public static Cocos2dxGLSurfaceView getInstance() {
        return instance;
    }

    public void queueEvent(Runnable event) {
        event.run();
    }
}
