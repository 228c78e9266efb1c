/*
 * Sends events through LuaMessage.PopLuaEvent into a module loaded next to the game's own modules.
 * It checks that each event reaches only modules listing its type as a value in their "events"
 * map. It also checks that unknown names and malformed JSON reach nothing. Each call the module
 * receives is recorded, with its JSON, in calls.
 */
package com.xf.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.util.ArrayMap;

import com.xf.AppHost;
import com.xf.bridge.message.LuaMessage;
import com.xf.bridge.module.IModule;
import com.xf.bridge.module.ModuleManager;
import com.xf.bridge.wrapper.IWrapperAccount;
import com.xf.bridge.wrapper.IWrapperAccountData;
import com.xf.bridge.wrapper.IWrapperIAPData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispatchTest {

    /** A module that lists the account-data and IAP-data types, and ET_ACCOUNT only as a key. */
    public static class DataModule extends IModule implements IWrapperAccount, IWrapperAccountData, IWrapperIAPData {
        /**
         * One entry per callback, with the JSON parameters for the data callbacks, in arrival
         * order.
         */
        final List<String> calls = new ArrayList<>();

        /**
         * setModuleData holds the "events" map, whose values name the event types this module
         * takes.
         */
        public DataModule() {
            super("data");
            ArrayMap<String, Object> events = new ArrayMap<>();
            events.put("accountData", "ET_ACCOUNT_DATA");
            events.put("iapData", "ET_IAP_DATA");
            events.put("ET_ACCOUNT", "none");
            ArrayMap<String, Object> data = new ArrayMap<>();
            data.put("events", events);
            setModuleData(data);
        }

        public void login(JSONObject json) { calls.add("login"); }
        public void logout(JSONObject json) { calls.add("logout"); }
        public void onLogin(JSONObject json) { calls.add("onLogin " + json); }
        public void onRegister(JSONObject json) { calls.add("onRegister " + json); }
        public void onPayStart(JSONObject json) { calls.add("onPayStart " + json); }
        public void onPaySuccess(JSONObject json) { calls.add("onPaySuccess " + json); }
    }

    /**
     * Wraps the name and fixed params {"id":1} in the shape PopLuaEvent reads: LuaEventName plus
     * Params.
     */
    private static void pop(String name) {
        LuaMessage.PopLuaEvent("{\"LuaEventName\":\"" + name + "\",\"Params\":{\"id\":1}}");
    }

    @Test
    public void eventsReachOnlyModulesListingTheirTypeAsValue() {
        AppHost.start();
        DataModule module = new DataModule();
        ModuleManager.getInstance().loadModule(module);

        pop("ACCOUNT_DATA_ON_LOGIN");
        pop("ACCOUNT_DATA_ON_REGISTER");
        pop("IAP_DATA_ON_PAY_START");
        pop("IAP_DATA_ON_PAY_SUCCESS");
        // This account login event does not reach DataModule's login, since ET_ACCOUNT appears
        // only as a key. calls therefore holds just the four data callbacks.
        pop("ACCOUNT_LOGIN");

        assertEquals(List.of("onLogin {\"id\":1}", "onRegister {\"id\":1}", "onPayStart {\"id\":1}", "onPaySuccess {\"id\":1}"), module.calls);
        // DataModule never calls Lua, so this first OnLoginSuccess call comes from a module the
        // started game loaded.
        assertTrue(AppHost.lua().get(0).startsWith("OnLoginSuccess "));
    }

    @Test
    public void unknownNamesAndMalformedJsonAreDropped() {
        AppHost.start();
        DataModule module = new DataModule();
        ModuleManager.getInstance().loadModule(module);

        // An unknown name under a known prefix, an unknown name outright, truncated JSON and an
        // array root: none reaches a module or Lua.
        pop("ACCOUNT_DATA_ON_NOTHING");
        pop("IAP_REFUND");
        LuaMessage.PopLuaEvent("{\"LuaEventName\":");
        LuaMessage.PopLuaEvent("[]");

        assertTrue(module.calls.isEmpty());
        assertTrue(AppHost.lua().isEmpty());
        // Only the wholly unknown name is checked for a log line.
        assertTrue(AppHost.logs("BridgeEntry").contains("not defined event name IAP_REFUND"));
    }
}
