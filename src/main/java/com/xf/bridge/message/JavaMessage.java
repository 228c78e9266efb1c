/*
 * Calls global Lua functions by name from Java. Each call is posted to the Cocos2d-x GL thread
 * rather than run on the caller's thread. The constants hold string names that can be passed as
 * the method argument.
 */
package com.xf.bridge.message;

import com.xf.bridge.tool.ActivityTool;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class JavaMessage {
    //登录相关
    public final static String ON_LOGIN_SUCCESS = "OnLoginSuccess";
    public final static String ON_LOGIN_OUT = "SdkLoginOut";
    //注册相关
    public final static String ON_RIGISTER_SUCCESS = "OnRigisterSuccess";
    //支付相关
    public final static String ON_PAY_SUCCESS = "OnPaySuccess";
    //更新相关
    public final static String UPDATE_PROGRESS = "UpdateProgress";

    public final static String HIDE_LOADING_VIEW = "HideLoadingView";
    public final static String ON_STOP_VOICE="OnStopVoice";

    /**
     * Sends an empty string as the argument, so the Lua function always receives a string and
     * never nil.
     */
    public static void CallLuaGL(String _method) {
        ActivityTool.getCocos2dxActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(_method, "");
            }
        });
    }

    /**
     * The captured arguments are read later on the GL thread, so the Lua call happens after this
     * method has returned.
     */
    public static void CallLuaGL(String _method, String _params) {
        ActivityTool.getCocos2dxActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(_method, _params);
            }
        });
    }
}
