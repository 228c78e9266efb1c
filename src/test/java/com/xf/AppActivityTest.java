/*
 * Starts the game through AppHost and checks the screen-on window flag and the view stack: the GL
 * surface first, with the splash image above it. It then checks when the splash goes away. Finally
 * it drives a full lifecycle and compares the XFSdk log, line by line, with the calls the activity
 * forwards.
 */
package com.xf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.xf.main.R;

import java.time.Duration;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startKeepsScreenOnShowsSplashLoadsXfAndSendsLifecycle() {
        ActivityController<AppActivity> controller = AppHost.start();
        AppActivity activity = controller.get();
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        ImageView splash = (ImageView) content.getChildAt(1);
        assertEquals(R.mipmap.splash, shadowOf(splash.getDrawable()).getCreatedFromResId());
        // At 6999 ms the splash is still present, and one more millisecond removes it. The removal
        // is therefore posted with a 7000 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6999));
        assertEquals(2, content.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, content.getChildCount());

        // Drives a background and foreground round trip before destroy, so each lifecycle callback
        // is logged at least once.
        controller.pause().stop().restart().resume().pause().stop().destroy();
        List<String> sdk = AppHost.logs("XFSdk");
        // The first line logs onCreate with 0 and the three requested permissions in the order the
        // activity passes them.
        assertEquals("onCreate 0 [android.permission.READ_PHONE_STATE, android.permission.WRITE_EXTERNAL_STORAGE, android.permission.READ_EXTERNAL_STORAGE]", sdk.get(0));
        assertTrue(sdk.get(1).startsWith("setLoginListener "));
        // Only onResume and onPause log the activity itself. The other callbacks log just their
        // names.
        assertEquals(List.of("onStart", "onResume " + activity, "onPause " + activity, "onStop", "onRestart", "onStart",
                "onResume " + activity, "onPause " + activity, "onStop", "onDestroy"), sdk.subList(2, sdk.size()));
    }
}
