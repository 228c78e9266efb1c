package com.xf;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.xf.bridge.module.ModuleManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** Starts the game as Android does, and reads what it logged. */
public class AppHost {

    /** AppActivity created, started and resumed; the module list of an earlier start is cleared. */
    public static ActivityController<AppActivity> start() {
        ReflectionHelpers.setStaticField(ModuleManager.class, "sModuleManager", null);
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    /** The messages logged under tag, after the main looper ran what was posted. */
    public static List<String> logs(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Every call to Lua, as "function value". */
    public static List<String> lua() {
        return logs("Cocos2dxLuaJavaBridge");
    }
}
