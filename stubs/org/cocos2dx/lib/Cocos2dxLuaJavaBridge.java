/*
 * Stand-in for the Cocos2d-x engine's Lua bridge (org.cocos2dx.lib). The Lua VM is not here, so a
 * call to a Lua global function is logged with its value; that log shows every answer to Lua.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

    public static void callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.i("Cocos2dxLuaJavaBridge", luaFunctionName + " " + value);
    }
}
