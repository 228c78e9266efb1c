/*
 * Connects the Cocos2d-x game to XFSdk as a named module that serves account, payment and
 * game-data calls. onCreate initializes the SDK with runtime permissions and registers a listener,
 * and login, logout and payment results reach Lua only through that listener via
 * JavaMessage.CallLuaGL. The other methods read fields from the JSON the game sends and turn them
 * into SDK calls: login, logout, payment, role reports and exit. UserInfo is shared by the three
 * role events to build the report.
 */
package plugin;

import android.Manifest;
import android.util.Log;

import com.xf.bridge.message.JavaMessage;
import com.xf.bridge.module.IModule;
import com.xf.bridge.module.ModuleManager;
import com.xf.bridge.tool.ActivityTool;
import com.xf.bridge.wrapper.IWrapperAccount;
import com.xf.bridge.wrapper.IWrapperGameData;
import com.xf.bridge.wrapper.IWrapperIAP;
import com.xf.chat.track.dialog.ChatPhoneBindingDialog;
import com.xfsdk.define.OnlineUser;
import com.xfsdk.define.bean.PaymentBean;
import com.xfsdk.define.bean.ReportType;
import com.xfsdk.define.bean.UserInfoBean;
import com.xfsdk.interfaces.XFExitListener;
import com.xfsdk.interfaces.XFListener;
import com.xfsdk.sdk.XFSdk;

import java.util.Date;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class xf extends IModule implements IWrapperAccount, IWrapperIAP, IWrapperGameData{


    public xf(String name) {
        super(name);
    }

    public void onCreate() {
        // The SDK is initialized on the Cocos2dx activity and is given the phone-state and
        // external-storage permissions to request.
        XFSdk.getInstance().onCreate(ActivityTool.getCocos2dxActivity(), 0,new String [] {Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE});
        XFSdk.getInstance().setLoginListener(new XFListener() {
            @Override
            public void onLoginSuccess(OnlineUser user) {
                JSONObject json=new JSONObject();
                try {
                    // The user id and token are packed into JSON. If putOpt throws, the trace is
                    // printed and whatever fields were already set are still sent on.
                    json.putOpt("account",user.getUserId());
                    json.putOpt("token",user.getToken());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.i("TAG", "login success");
                // Success is sent both to Lua and to every module that has an "onLoginSuccess"
                // method, both with the same JSON.
                JavaMessage.CallLuaGL("OnLoginSuccess",json.toString());
                ModuleManager.getInstance().invokeMethodInModulesByName("onLoginSuccess",json);
            }
            @Override
            public void onLoginFailed(String s) {

            }
            @Override
            public void onSdkLogout() {
                JavaMessage.CallLuaGL("SdkLoginOut","");
            }
            @Override
            public void onSdkSwitch() {
                // An account switch is reported to Lua the same way as a logout, so the game goes
                // back to its login state.
                JavaMessage.CallLuaGL("SdkLoginOut","");
            }
            @Override
            public void onPaySuccess(OnlineUser user) {
                JavaMessage.CallLuaGL("OnPaySuccess",user.getOrderId());
            }
            @Override
            public void onPayFailed(String s) {
                // A failed payment only hides the game's loading view, and the failure text is not
                // passed on.
                JavaMessage.CallLuaGL("HideLoadingView");
            }
        });
    }

    @Override
    public void login(JSONObject json) {
        Log.i("TAG", "login");
        // The SDK login call is posted to the activity's UI thread, so it runs there whatever
        // thread the bridge call came from.
        ActivityTool.getCocos2dxActivity().runOnUiThread(new Runnable() {
            public void run() {
                XFSdk.getInstance().login();
            }
        });
    }

    @Override
    public void logout(JSONObject json) {
        XFSdk.getInstance().logout();
        // Logging out also dismisses any open phone-binding dialog.
        ChatPhoneBindingDialog.dismiss();
    }

    @Override
    public void pay(JSONObject json) {
        // The loading view is hidden before the SDK's payment flow starts.
        JavaMessage.CallLuaGL("HideLoadingView");
        Log.i("xf_sdk", json.toString());
        String str = String.valueOf(new Date().getTime());
        // The first 10 digits of a 13-digit millisecond count are whole seconds. For example,
        // 1234567890123 becomes "1234567890".
        str = str.substring(0, 10);
        String Extern = json.optString("extern");
        // The order id is the game's extern string followed by those seconds, so two payments with
        // the same extern within one second get the same id.
        String OrderId=Extern+str;
        // The money field must be an integer string: "6" becomes "600". An empty or non-integer
        // value makes parseInt throw NumberFormatException before any SDK call is made.
        String amount = Integer.parseInt(json.optString("money")) * 100 + "";
        String pid = json.optString("pid");
        String pname = json.optString("pname");
        String sid = json.optString("sid");
        String sname = json.optString("sname");
        String level = json.optString("level");
        String GoodsName = json.optString("GoodsName");
        PaymentBean payment = new PaymentBean();
        payment.setAppname("抗米传奇");
        payment.setExtn(Extern);
        payment.setGoodsName(GoodsName);
        payment.setServerName(sname);
        payment.setServerId(sid);
        payment.setRoleName(pname);
        payment.setRoleId(pid);
        payment.setRoleLevel(level);
        payment.setUnitPrice(amount);
        payment.setOrderId(OrderId);
        // The count is fixed at 1, so the unit price carries the whole amount.
        payment.setCount(1);
        XFSdk.getInstance().pay(payment);
    }


    @Override
    public void onRoleCreate(JSONObject json) {
        UserInfo("onRoleCreate", json);
        Log.i("xf", "onRoleCreate:" + json.toString());
    }

    @Override
    public void onEnterGame(JSONObject json) {
        UserInfo("onEnterGame", json);
        Log.i("xf", "onEnterGame:" + json.toString());
    }


    @Override
    public void onLevelUp(JSONObject json) {
        UserInfo("onLevelUp", json);
        Log.i("xf", "onLevelUp:" + json.toString());
    }

    @Override
    public void onExtra(JSONObject json) {

    }

    @Override
    public void onLogData(JSONObject json) {

    }

    /**
     * The event name is mapped to an SDK report type. Any name other than the three checked leaves
     * the type unset, and the report is still sent.
     */
    public void UserInfo(String Info, JSONObject json) {

        String sid = json.optString("sid");
        String sname = json.optString("sname");
        String pid = json.optString("pid");
        String pname = json.optString("pname");
        String level = json.optString("level");
        String ctime = json.optString("ctime");

        UserInfoBean info = new UserInfoBean();
        if (Info.equals("onRoleCreate")) {
            info.setType(ReportType.CREATE_ROLE);
        } else if (Info.equals("onEnterGame")) {
            info.setType(ReportType.ENTER_GAME);
        } else if (Info.equals("onLevelUp")) {
            info.setType(ReportType.LEVEL_UP);
        }
        info.setServerId(sid);
        info.setServerName(sname);
        info.setRoleId(pid);
        info.setRoleName(pname);
        info.setRoleLevel(level);
        info.setCreateTime(ctime);
        XFSdk.getInstance().reportUserInfo(info);
    }

    public void Exit (){
        // Once the SDK reports exit, the process is terminated whatever the boolean says. If the
        // SDK has no exit dialog to offer, nothing happens.
        XFSdk.getInstance().exit(new XFExitListener() {
            @Override
            public void onSdkExit(boolean b) {
                Cocos2dxHelper.terminateProcess();
            }

            @Override
            public void onNoExiterProvide() {

            }
        });
    }

}
