/*
 * Turns a JSON event string into an IEvent and hands it to ModuleManager. The module manager
 * passes it on to every module that handles its event type. The remaining static methods forward
 * straight to PlatformTool or GameTrack and return their results unchanged.
 */
package com.xf.bridge.message;

import android.util.Log;

import com.xf.bridge.event.IEvent;
import com.xf.bridge.event.account.EventAccount;
import com.xf.bridge.event.account.EventAccountData;
import com.xf.bridge.event.game.EventGameData;
import com.xf.bridge.event.pay.EventIAP;
import com.xf.bridge.event.pay.EventIAPData;
import com.xf.bridge.module.ModuleManager;
import com.xf.bridge.tool.PlatformTool;
import com.xf.bridge.track.GameTrack;

import org.json.JSONException;
import org.json.JSONObject;

public class LuaMessage {

    //Java事件分发
    public static void PopLuaEvent(String eventStr) {
        try {
            // Malformed JSON throws here and is handled by the catch below, so nothing is
            // dispatched.
            JSONObject jsObj = new JSONObject(eventStr);
            // optString returns "" when the key is missing, so the switch never gets a null and a
            // missing name falls to default.
            String eventName = jsObj.optString("LuaEventName");
            // Params may be absent or not an object; the event then carries null parameters.
            JSONObject eventParams = jsObj.optJSONObject("Params");
            IEvent event = null;
            // Each name picks an event class, and that class's fixed eventType decides which
            // modules receive it. For example, {"LuaEventName":"IAP_PAY","Params":{...}} builds an
            // EventIAP with type "ET_IAP". Each module listing "ET_IAP" then has its pay method
            // called.
            switch (eventName) {
                //账户
                case "ACCOUNT_LOGIN":
                    event = new EventAccount(eventName);
                    break;
                case "ACCOUNT_LOGOUT":
                    event = new EventAccount(eventName);
                    break;

                //数据统计
                case "GAME_DATA_ON_ROLE_CREATE":
                    event = new EventGameData(eventName);
                    break;
                case "GAME_DATA_ON_ENTER_GAME":
                    event = new EventGameData(eventName);
                    break;
                case "GAME_DATA_ON_LEVEL_UP":
                    event = new EventGameData(eventName);
                    break;

                //支付
                case "IAP_PAY":
                    event = new EventIAP(eventName);
                    break;
                //渠道支付回调
                case "IAP_DATA_ON_PAY_SUCCESS":
                    event = new EventIAPData(eventName);
                    break;
                case "IAP_DATA_ON_PAY_START":
                    event = new EventIAPData(eventName);
                    break;

                //账户回调
                case "ACCOUNT_DATA_ON_LOGIN":
                    event = new EventAccountData(eventName);
                    break;
                case "ACCOUNT_DATA_ON_REGISTER":
                    event = new EventAccountData(eventName);
                    break;
                case "GAME_DATA_ON_EXTRA":
                    event = new EventGameData(eventName);
                    break;
                case "GAME_DATA_ON_LOG":
                    event = new EventGameData(eventName);
                    break;
                // An unknown name leaves event null, so the check below returns without
                // dispatching.
                default:
                    Log.i("BridgeEntry", "not defined event name " + eventName);
                    break;
            }
            if(event == null)
            {
                Log.e("BridgeEntry", "event might have been initialized...");
                return;
            }
            // Parameters are attached before dispatch because every module's AttachModule reads
            // them from the event.
            event.setEventParams(eventParams);
            // Dispatch runs synchronously on the calling thread, in module load order.
            ModuleManager.getInstance().dispatchEventToModule(event);
        } catch (JSONException e) {
            // A parse failure is only printed; the caller gets no signal.
            e.printStackTrace();
        }
    }



    /**
     * Pass-throughs that return whatever PlatformTool returns, with no caching or checks here.
     */
    public static String GetDeviceUniqueSymbol()
    {
        return PlatformTool.GetDeviceUniqueSymbol();
    }

    public static void OpenUrl(String url)
    {
        PlatformTool.OpenUrl(url);
    }


    public static String GetDeviceIp() {
        return PlatformTool.GetDeviceIp();
    }

    public static boolean GetIsEmulator() {
        return PlatformTool.GetIsEmulator();
    }

    public static String GetNetworkType() {
        return PlatformTool.GetNetworkType();
    }

    public static String GetSdCardPath() {
        return PlatformTool.GetSdCardPath();
    }

    public static String GetElectricity() {
        return PlatformTool.GetElectricity();
    }

    public static String GetCommonDataByTagName(String tagName) {
        return PlatformTool.GetCommonDataByTagName(tagName);
    }

    public static String GetMetaDataString(String metData) {
        return PlatformTool.GetMetaDataString(metData);
    }

    public static int GetMetaDataInt(String metData) {
        return PlatformTool.GetMetaDataInt(metData);
    }

    public static void UpdateApk(String path) {
        PlatformTool.UpdateApk(path);
    }

    public static String GetProValue(String key) {
        return PlatformTool.GetProValue(key);
    }

    public static String GetPaymentItems() {
        return PlatformTool.GetPaymentItems();
    }

    public static String GetMobileInfo() {
        return PlatformTool.GetMobileInfo();
    }

    public static String GetMacAddress()
    {
        return PlatformTool.GetMacAddress();
    }


    public static void LuaLog(String logStr)
    {
        PlatformTool.LuaLog(logStr);
    }

    /**
     * Unlike the neighbouring methods, these two forward to GameTrack instead of PlatformTool.
     */
    public static String GetSsDistinctId()
    {
        return GameTrack.GetSsDistinctId();
    }


    public static void GameTrack(String gameJsonStr) {
        GameTrack.track(gameJsonStr);
    }

    public static void ChatVerify(String chatJsonStr)
    {
        PlatformTool.ChatVerify(chatJsonStr);
    }
}
