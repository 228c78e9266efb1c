/*
 * Each test starts the game through AppHost, stubs an Android service with a Robolectric shadow
 * and calls LuaMessage's static entry points, which read the context ActivityTool holds. The
 * update test serves an APK from a loopback HttpServer. Its helper waits for the download thread
 * to end before reading the Lua calls and the started activity.
 */
package com.xf.bridge.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.sun.net.httpserver.HttpServer;
import com.xf.AppActivity;
import com.xf.AppHost;
import com.xf.bridge.message.LuaMessage;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Lua's device, config and update calls, on the values the Android host gives. */
@RunWith(RobolectricTestRunner.class)
public class PlatformToolTest {

    /**
     * Sets the active network, or none for a negative type, and returns GetNetworkType. Subtypes
     * 13, 1 and 3 are TelephonyManager's LTE, GPRS and UMTS, which map to "4G", "2G" and "3G".
     */
    private static String network(int type, int subtype) {
        ConnectivityManager cm = (ConnectivityManager) ActivityTool.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED));
        return LuaMessage.GetNetworkType();
    }

    @Test
    public void deviceInfo() throws Exception {
        AppActivity activity = AppHost.start().get();
        // The device id is read only with READ_PHONE_STATE granted.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        // WifiInfo has no public constructor, so reflection builds one. The four address bytes
        // come back from GetDeviceIp as dotted text.
        WifiInfo wifi = WifiInfo.class.getDeclaredConstructor().newInstance();
        wifi.setInetAddress(InetAddress.getByAddress(new byte[] {10, 1, 2, 3}));
        shadowOf(activity.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        // A sticky battery broadcast with level 57 and scale 100 yields "0.57", that is, level
        // divided by scale.
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // The SD card path comparison expects the state MEDIA_MOUNTED set here.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        assertEquals("860000000000001", LuaMessage.GetDeviceUniqueSymbol());
        assertEquals("10.1.2.3", LuaMessage.GetDeviceIp());
        assertEquals("", LuaMessage.GetMacAddress());
        assertFalse(LuaMessage.GetIsEmulator());
        assertEquals("0.57", LuaMessage.GetElectricity());
        assertEquals(Environment.getExternalStorageDirectory().getPath(), LuaMessage.GetSdCardPath());
        assertEquals(Build.VERSION.RELEASE, new JSONObject(LuaMessage.GetMobileInfo()).getString("SysVersion"));
        assertEquals(List.of("wifi", "4G", "2G", "3G", ""), Arrays.asList(network(ConnectivityManager.TYPE_WIFI, 0),
                network(ConnectivityManager.TYPE_MOBILE, 13), network(ConnectivityManager.TYPE_MOBILE, 1),
                network(ConnectivityManager.TYPE_MOBILE, 3), network(-1, 0)));
    }

    @Test
    public void openUrlStartsTheBrowserAndLuaLogLogs() throws Exception {
        AppActivity activity = AppHost.start().get();
        // OpenUrl takes JSON with a "url" key.
        LuaMessage.OpenUrl("{\"url\":\"https://example.com/a\"}");
        LuaMessage.LuaLog("{\"msg\":\"hi\"}");
        Intent browser = null;
        // The browser may start after OpenUrl returns, so this polls up to 50 times at 20 ms,
        // about one second.
        for (int i = 0; i < 50 && browser == null; i++) {
            Thread.sleep(20);
            browser = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals("https://example.com/a", browser.getDataString());
        // LuaLog writes the "msg" value under the BridgeEntry tag.
        assertTrue(AppHost.logs("BridgeEntry").contains("hi"));
    }

    @Test
    public void configReadsPluginConfigMetaDataAndProperties() {
        AppHost.start();
        // A missing tag and a non-JSON argument both give "".
        assertEquals("xf", LuaMessage.GetCommonDataByTagName("{\"tagName\":\"channel\"}"));
        assertEquals("", LuaMessage.GetCommonDataByTagName("{\"tagName\":\"nothing\"}"));
        assertEquals("", LuaMessage.GetCommonDataByTagName("channel"));
        // The items keep the field order money, id, img.
        assertEquals("[{\"money\":\"6\",\"id\":\"1\",\"img\":\"pay_1.png\"},{\"money\":\"30\",\"id\":\"2\",\"img\":\"pay_2.png\"}]",
                LuaMessage.GetPaymentItems());
        assertEquals("xf", LuaMessage.GetMetaDataString("{\"arg\":\"XF_CHANNEL\"}"));
        assertEquals(1001, LuaMessage.GetMetaDataInt("{\"arg\":\"XF_GAME_ID\"}"));
        assertEquals("", LuaMessage.GetMetaDataString("{\"arg\":\"NONE\"}"));
        // A missing key gives 0, but an argument that isn't JSON gives -1.
        assertEquals(0, LuaMessage.GetMetaDataInt("{\"arg\":\"NONE\"}"));
        assertEquals(-1, LuaMessage.GetMetaDataInt("NONE"));
        assertEquals("1.0", LuaMessage.GetProValue("{\"fileName\":\"game\",\"key\":\"version\"}"));
        // Both a missing properties file and a non-JSON argument give null.
        assertNull(LuaMessage.GetProValue("{\"fileName\":\"none\",\"key\":\"version\"}"));
        assertNull(LuaMessage.GetProValue("game"));
    }

    @Test
    public void updateApkDownloadsWithProgressThenOpensTheInstaller() throws Exception {
        AppActivity activity = AppHost.start().get();
        // 100000 bytes read in buffers of at most 8192 change the percent many times, which the
        // size check at the end relies on.
        byte[] apk = new byte[100_000];
        Arrays.fill(apk, (byte) 7);
        // Port 0 takes any free port, and the server listens on loopback only.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app.apk", exchange -> {
            // Sending the length lets the download compute percents instead of staying at 0.
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            Intent installer = update(activity, base + "/app.apk");
            assertEquals("application/vnd.android.package-archive", installer.getType());
            assertTrue((installer.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            // The installer's data is a file URI for update.apk, whose bytes must match what was
            // served.
            assertTrue(Arrays.equals(apk, Files.readAllBytes(new java.io.File(installer.getData().getPath()).toPath())));
            List<String> lua = AppHost.lua();
            assertEquals("UpdateProgress 0", lua.get(0));
            assertEquals("UpdateProgress 100", lua.get(lua.size() - 1));
            assertTrue(lua.size() > 3);

            // HttpServer answers an unmatched path with 404, on which the connection's input
            // stream throws an IOException. No installer starts, and the failure is logged.
            assertNull(update(activity, base + "/missing.apk"));
            assertTrue(AppHost.logs("UpdateHandler").contains("download failed: " + base + "/missing.apk"));
        } finally {
            server.stop(0);
        }
    }

    /**
     * Records the thread count, starts UpdateApk, then waits up to 100 × 50 ms for the count to
     * fall back, meaning the download thread ended once its Looper quit. AppHost.lua then idles
     * the main looper so posted work runs.
     */
    private static Intent update(AppActivity activity, String url) throws Exception {
        int before = Thread.activeCount();
        LuaMessage.UpdateApk("{\"url\":\"" + url + "\"}");
        for (int i = 0; i < 100 && Thread.activeCount() > before; i++) {
            Thread.sleep(50);
        }
        assertEquals(before, Thread.activeCount());
        AppHost.lua();
        // Returns null when nothing was started, as for the failed download.
        return shadowOf(activity).getNextStartedActivity();
    }
}
