/*
 * Builds a temporary WebView on the stored Context to read the default user-agent string, logs it,
 * and destroys the view before returning the string.
 */
package com.xf.bridge.tool;

import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class UserAgent
{

	public static String getUserAgent()
	{
		WebView view = new WebView(ActivityTool.getContext());
		view.layout(0, 0, 0, 0);
		WebSettings settings = view.getSettings();
		String ua = settings.getUserAgentString();
		view.destroy();
		Log.i("SysInfo", "User\u00a0Agent:" + ua);
		return ua;
	}
}
