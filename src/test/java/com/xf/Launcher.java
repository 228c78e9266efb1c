/*
 * A driver rather than a check: it starts AppActivity, then replays each non-blank line of the
 * script as a static LuaMessage call, echoing the call, any return value and every activity it
 * started. After the script it keeps idling the main looper for about three seconds so that work
 * from other threads can finish, then calls Exit.
 */
package com.xf;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.xf.bridge.message.LuaMessage;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: runs AppActivity under Robolectric, then plays Lua's calls from the file named by
 * -Dlua, one "Method argument" a line. Runs only with -Dtest=Launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        // Sends Android log output to stdout, so bridge and SDK logs appear between the echoed
        // calls.
        ShadowLog.stream = System.out;
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("lua")))) {
            if (line.isBlank()) {
                continue;
            }
            // Splits at the first space only, so the argument may itself contain spaces, as JSON
            // does.
            String[] call = line.trim().split(" ", 2);
            Method method = null;
            // Overloads are not told apart: the last method with the name wins. A name with no
            // match leaves method null, and the call below then throws.
            for (Method m : LuaMessage.class.getMethods()) {
                if (m.getName().equals(call[0])) {
                    method = m;
                }
            }
            System.out.println("Lua> " + line);
            // The receiver is null because the LuaMessage entry points are static. A one-argument
            // method called without an argument gets "".
            Object result = method.getParameterCount() == 0 ? method.invoke(null) : method.invoke(null, call.length > 1 ? call[1] : "");
            if (method.getReturnType() != void.class) {
                System.out.println("Lua< " + result);
            }
            idle(activity);
        }
        // Thirty rounds of 100 ms let background threads post their results to the main looper
        // before exit.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            idle(activity);
        }
        activity.Exit();
        idle(activity);
    }

    /**
     * Runs everything posted to the main looper, then drains and prints every activity started
     * since the last call.
     */
    private static void idle(AppActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println("Started " + started.toUri(0));
        }
    }
}
