/*
 * Stand-in for the Cocos2d-x engine's host activity (org.cocos2dx.lib), which is not rebuilt here:
 * only what the game's Java side calls. There is no GL thread, so GL work runs on the UI thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public abstract class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    /** Shows the drawable over the content and removes it after millis. */
    public void addSplashView(int drawableId, int millis) {
        final ImageView splash = new ImageView(this);
        splash.setImageResource(drawableId);
        splash.setScaleType(ImageView.ScaleType.FIT_XY);
        addContentView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        splash.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) splash.getParent()).removeView(splash);
            }
        }, millis);
    }

    public void Exit() {
        Cocos2dxHelper.terminateProcess();
    }
}
