/*
 * Keeps the one static Context passed to init and hands out it, its assets and the Cocos2d-x GL
 * and UI thread runners. init must run first, and the casting methods need that Context to be a
 * Cocos2dxActivity.
 */
package com.xf.bridge.tool;

import android.content.Context;
import android.content.res.AssetManager;

import org.cocos2dx.lib.Cocos2dxActivity;

public class ActivityTool {
	public static void init(Context activity)
	{
		context = activity;
	}
	
	private static Context context;
	
	public static Context getContext()
	{
		return context;
	}
	
	public static Cocos2dxActivity getCocos2dxActivity()
	{
		return (Cocos2dxActivity)context;
	}
	
	public static AssetManager getAssetManager()
	{
		return context.getAssets();
	}
	
	public static void RunOnGLThread(Runnable r)
	{
		((Cocos2dxActivity)context).runOnGLThread(r);
	}
	
	public static void RunOnUiThread(Runnable r)
	{
		((Cocos2dxActivity)context).runOnUiThread(r);
	}
}
