/*
 * Downloads the APK at url into update.apk in the app's external files directory, sending
 * UPDATE_PROGRESS percents to Lua, then starts an ACTION_VIEW intent typed as a package archive.
 * The finally block quits the calling thread's Looper whether the download succeeds or throws. The
 * caller must therefore run on a thread that has a Looper.
 */
package com.xf.bridge.tool.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;

import com.xf.bridge.message.JavaMessage;
import com.xf.bridge.tool.ActivityTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads a new APK with its progress sent to Lua, then opens the installer. Runs on the worker
 * thread of PlatformTool.UpdateApk and ends that thread's Looper when done.
 */
public class UpdateHandler {

    public static void updateAPK(String url) {
        try {
            File apk = download(url);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            // A context that is not an Activity can start an activity only with
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityTool.getContext().startActivity(intent);
        } catch (IOException e) {
            Log.e("UpdateHandler", "download failed: " + url, e);
        } finally {
            Looper.myLooper().quit();
        }
    }

    private static File download(String url) throws IOException {
        // The name is fixed, so each download overwrites the previous file.
        File apk = new File(ActivityTool.getContext().getExternalFilesDir(null), "update.apk");
        URLConnection connection = new URL(url).openConnection();
        // This is -1 when the server sends no length, and percent then stays 0 until the final
        // 100.
        long total = connection.getContentLengthLong();
        long done = 0;
        int sent = 0;
        JavaMessage.CallLuaGL(JavaMessage.UPDATE_PROGRESS, "0");
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                // Example: total 100000 with a first read of 8192 gives 819200 / 100000 = 8. A
                // message goes out only when the percent changes.
                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                if (percent != sent) {
                    sent = percent;
                    JavaMessage.CallLuaGL(JavaMessage.UPDATE_PROGRESS, String.valueOf(percent));
                }
            }
        }
        // Guarantees that Lua always sees 100 last, even when the length was unknown.
        if (sent != 100) {
            JavaMessage.CallLuaGL(JavaMessage.UPDATE_PROGRESS, "100");
        }
        return apk;
    }
}
