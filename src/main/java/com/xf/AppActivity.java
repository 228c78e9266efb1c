/*
 * Cocos2d-x host activity that keeps the screen on, sets up the GL surface, starts the bridge
 * modules and relays Android lifecycle callbacks to the XFSdk singleton, each after the superclass
 * call. onCreate and Exit instead dispatch a method name through ModuleManager.
 */
package com.xf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.xf.bridge.BridgeEntry;
import com.xf.bridge.module.ModuleManager;
import com.xf.main.R;
import com.xfsdk.sdk.XFSdk;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // 屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        addSplashView(R.mipmap.splash, 7000);

        // The bridge is initialised first so that the modules registered from the plugin config
        // are in place when onCreate is dispatched by name.
        BridgeEntry.init(this);
        ModuleManager.getInstance().invokeMethodInModulesByName("onCreate");
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // The arguments are the red, green, blue, alpha, depth and stencil sizes: a 565 colour
        // buffer with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        XFSdk.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        XFSdk.getInstance().onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        XFSdk.getInstance().onResume(this);
    }

    @Override
    public void Exit() {
        // Exit goes to the modules by name rather than to XFSdk, and the superclass Exit is not
        // called.
        ModuleManager.getInstance().invokeMethodInModulesByName("Exit");
    }

    @Override
    public void onStart() {
        super.onStart();
        XFSdk.getInstance().onStart();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        XFSdk.getInstance().onRestart();
    }

    @Override
    public void onPause() {
        super.onPause();
        XFSdk.getInstance().onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        XFSdk.getInstance().onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        XFSdk.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        XFSdk.getInstance().onNewIntent(intent);
    }

}
