/*
 * Stand-in for the XF channel SDK (com.xfsdk), a sign-in, billing and report service that is not
 * rebuilt here: it logs every call with its values. Login signs in a guest, kept for the install;
 * billing always answers unpaid; exit confirms.
 */
package com.xfsdk.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Log;

import com.google.gson.Gson;
import com.xfsdk.define.OnlineUser;
import com.xfsdk.define.bean.PaymentBean;
import com.xfsdk.define.bean.UserInfoBean;
import com.xfsdk.interfaces.XFExitListener;
import com.xfsdk.interfaces.XFListener;

import java.util.Arrays;
import java.util.UUID;

public class XFSdk {
    private static final String TAG = "XFSdk";
    private static XFSdk sInstance;

    private Activity mActivity;
    private XFListener mListener;

    public static synchronized XFSdk getInstance() {
        if (sInstance == null) {
            sInstance = new XFSdk();
        }
        return sInstance;
    }

    public void onCreate(Activity activity, int flag, String[] permissions) {
        mActivity = activity;
        Log.i(TAG, "onCreate " + flag + " " + Arrays.toString(permissions));
    }

    public void setLoginListener(XFListener listener) {
        Log.i(TAG, "setLoginListener " + listener);
        mListener = listener;
    }

    public void login() {
        SharedPreferences sp = mActivity.getSharedPreferences("xfsdk", Activity.MODE_PRIVATE);
        String userId = sp.getString("guest", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            sp.edit().putString("guest", userId).apply();
        }
        Log.i(TAG, "login guest " + userId);
        mListener.onLoginSuccess(new OnlineUser(userId, UUID.randomUUID().toString(), null));
    }

    public void logout() {
        Log.i(TAG, "logout");
        mListener.onSdkLogout();
    }

    public void pay(PaymentBean payment) {
        Log.i(TAG, "pay " + new Gson().toJson(payment));
        mListener.onPayFailed("unpaid: billing is not available");
    }

    public void reportUserInfo(UserInfoBean info) {
        Log.i(TAG, "reportUserInfo " + new Gson().toJson(info));
    }

    public void exit(XFExitListener listener) {
        Log.i(TAG, "exit");
        listener.onSdkExit(true);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity);
    }

    public void onStart() {
        Log.i(TAG, "onStart");
    }

    public void onRestart() {
        Log.i(TAG, "onRestart");
    }

    public void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity);
    }

    public void onStop() {
        Log.i(TAG, "onStop");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged " + newConfig);
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }
}
