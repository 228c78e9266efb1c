/*
 * Drives plugin.xf as the game does, through JSON events sent to LuaMessage and through
 * AppActivity. It checks two logs that AppHost exposes: answers to Lua as "function value"
 * strings, and the XF SDK calls that the XFSdk stub logs by name with their values. The cases
 * cover guest login, logout, pay and its order fields, role reports, exit and the two-second limit
 * on chat checks.
 */
package plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Process;

import com.xf.AppActivity;
import com.xf.AppHost;
import com.xf.bridge.message.LuaMessage;
import com.xf.chat.track.XFChatTrack;
import com.xfsdk.define.OnlineUser;
import com.xfsdk.interfaces.XFListener;
import com.xfsdk.sdk.XFSdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

/** plugin.xf and the XF SDK, reached through LuaMessage and AppActivity as the game joins them. */
@RunWith(RobolectricTestRunner.class)
public class XfPluginTest {
    /**
     * Pay event template: %s takes the money, and extern "ord" becomes the prefix of the order id.
     */
    private static final String PAY = "{\"LuaEventName\":\"IAP_PAY\",\"Params\":{\"extern\":\"ord\",\"money\":\"%s\","
            + "\"pid\":\"7\",\"pname\":\"hero\",\"sid\":\"1\",\"sname\":\"S1\",\"level\":\"3\",\"GoodsName\":\"gems\"}}";

    private static void pop(String name) {
        // Every event sent by pop carries the same role, whose ctime shows up as createTime in
        // reports.
        LuaMessage.PopLuaEvent("{\"LuaEventName\":\"" + name + "\",\"Params\":{\"sid\":\"1\",\"sname\":\"S1\","
                + "\"pid\":\"7\",\"pname\":\"hero\",\"level\":\"3\",\"ctime\":\"100\"}}");
    }

    /** The XF SDK's calls of that name, with the values they got. */
    private static List<String> sdk(String call) {
        List<String> values = new ArrayList<>();
        for (String message : AppHost.logs("XFSdk")) {
            // Matches the name plus a space, so a call logged without values, such as exit, is not
            // listed.
            if (message.startsWith(call + " ")) {
                values.add(message.substring(call.length() + 1));
            }
        }
        return values;
    }

    @Test
    public void loginGivesLuaTheGuestAccountAndANewToken() throws Exception {
        AppHost.start();
        pop("ACCOUNT_LOGIN");
        // The stub keeps the guest id in shared preferences, so both logins give one account,
        // while each login gets a new random token.
        pop("ACCOUNT_LOGIN");
        List<String> lua = AppHost.lua();
        JSONObject first = new JSONObject(lua.get(0).substring("OnLoginSuccess ".length()));
        JSONObject second = new JSONObject(lua.get(1).substring("OnLoginSuccess ".length()));
        assertEquals(first.getString("account"), second.getString("account"));
        assertNotEquals(first.getString("token"), second.getString("token"));
    }

    @Test
    public void logoutTellsLuaAndClosesTheBindingDialog() {
        // Opens the binding dialog first so that logout can be seen to close it.
        XFChatTrack.onChatCheck(AppHost.start().get(), "p1");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        pop("ACCOUNT_LOGOUT");
        assertEquals(List.of("SdkLoginOut "), AppHost.lua());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void payIsUnpaidUnlessTheSdkConfirms() throws Exception {
        AppHost.start();
        long before = System.currentTimeMillis() / 1000;
        LuaMessage.PopLuaEvent(String.format(PAY, "6"));
        // The stub answers every pay as unpaid, so Lua gets only these two answers and no
        // OnPaySuccess.
        assertEquals(List.of("HideLoadingView ", "HideLoadingView "), AppHost.lua());
        JSONObject bean = new JSONObject(sdk("pay").get(0));
        // The order id is "ord" followed by Unix seconds; allowing two seconds past before lets
        // the clock tick during the call.
        long seconds = Long.parseLong(bean.getString("orderId").substring(3));
        assertTrue(bean.getString("orderId").startsWith("ord") && seconds >= before && seconds <= before + 2);
        // Money 6 is expected as a unit price of 600, a hundredfold, with a count of 1.
        assertEquals("600", bean.getString("unitPrice"));
        assertEquals(1, bean.getInt("count"));

        // The stub never reports a payment, so the test takes the listener that was set through
        // setLoginListener from its private field and reports one itself.
        XFListener listener = ReflectionHelpers.getField(XFSdk.getInstance(), "mListener");
        listener.onPaySuccess(new OnlineUser("u", "t", bean.getString("orderId")));
        assertEquals("OnPaySuccess " + bean.getString("orderId"), AppHost.lua().get(2));
    }

    @Test
    public void moneyThatIsNotANumberReachesNoPay() {
        AppHost.start();
        // Money must be a whole number: 6.5 throws out of PopLuaEvent before any pay call.
        assertThrows(NumberFormatException.class, () -> LuaMessage.PopLuaEvent(String.format(PAY, "6.5")));
        assertTrue(sdk("pay").isEmpty());
    }

    @Test
    public void reportsCarryTheirTypes() throws Exception {
        AppHost.start();
        pop("GAME_DATA_ON_ROLE_CREATE");
        pop("GAME_DATA_ON_ENTER_GAME");
        pop("GAME_DATA_ON_LEVEL_UP");
        List<String> reports = sdk("reportUserInfo");
        String[] types = {"CREATE_ROLE", "ENTER_GAME", "LEVEL_UP"};
        for (int i = 0; i < 3; i++) {
            JSONObject info = new JSONObject(reports.get(i));
            assertEquals(types[i], info.getString("type"));
            assertEquals("7", info.getString("roleId"));
            assertEquals("100", info.getString("createTime"));
        }
    }

    @Test
    public void exitEndsTheProcessThroughTheSdk() {
        AppActivity activity = AppHost.start().get();
        // The stub confirms exit at once, and Robolectric records the kill instead of ending the
        // test process.
        activity.Exit();
        assertTrue(AppHost.logs("XFSdk").contains("exit"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void chatCheckShowsTheBindingDialogOnceIn2Seconds() throws Exception {
        AppHost.start();
        LuaMessage.ChatVerify("{\"openId\":\"p1\"}");
        // A second check within two seconds is dropped: it leaves no log line, and the dialog
        // still names p1.
        LuaMessage.ChatVerify("{\"openId\":\"p2\"}");
        assertEquals("p1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        Thread.sleep(2000);
        LuaMessage.ChatVerify("{\"openId\":\"p3\"}");
        assertEquals(List.of("onChatCheck p1", "onChatCheck p3"), AppHost.logs("XFChatTrack"));
    }
}
