/*
 * Static helpers that report device, network, battery and app-configuration details and start
 * actions such as opening a link, an APK update or a chat check. Many take a JSON string and read
 * named fields from it. Many catch their own failures and return an empty string or a default
 * instead of throwing. Platform queries go through the Context held by ActivityTool, so
 * ActivityTool.init must have run first. Configuration lookups parse the XML file again on every
 * call.
 */
package com.xf.bridge.tool;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.util.ArrayMap;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.xf.bridge.parser.DomProParser;
import com.xf.bridge.parser.DomXmlParser;
import com.xf.bridge.tool.update.UpdateHandler;
import com.xf.chat.track.XFChatTrack;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;

public class PlatformTool {

	/**
	 * 获取设备唯一标识符
	 * 
	 * @return
	 */
	public static String GetDeviceUniqueSymbol() {
		// Any failure in the lookup, or a null id, leaves the result as an empty string.
		String rValue = "";
		try {
			TelephonyManager tm = (TelephonyManager) ActivityTool.getCocos2dxActivity().getSystemService(Context.TELEPHONY_SERVICE);
			rValue = tm.getDeviceId();
		} catch (Exception e) {
		}

		if (rValue == null) {
			rValue = "";
		}

		return rValue;
	}
	
	public static boolean OpenUrl(String jsonData)
	{
		try
		{
			JSONObject params=new JSONObject(jsonData);
			final String url=params.optString("url");
			
			// The intent starts on a new thread, so true only means the JSON parsed. A missing
			// "url" field becomes an empty string, and errors while launching are not reported
			// back.
			new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					Uri uri = Uri.parse(url);    
					Intent intent = new Intent(Intent.ACTION_VIEW);    
					intent.addCategory(Intent.CATEGORY_BROWSABLE);    
					intent.setData(uri);   
					ActivityTool.getContext().startActivity(intent);    
				}
			}).start();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			return false;
		}
		
		return true;
	}

	/**
	 * 获取网络ip
	 * 
	 * @return
	 */
	public static String GetDeviceIp() {
		String rValue = GetLocalIp();

		if (rValue == null)
			rValue = "";
		return rValue;
	}

	/**
	 * 获取wifi局域网ip
	 * 
	 * @return
	 */
	public static String GetLocalIp() {
		String ipaddress = "";
		try {
			WifiManager wifiManager = (WifiManager) ActivityTool.getContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiinfo = wifiManager.getConnectionInfo();
			int ip = wifiinfo.getIpAddress();
			int part1 = (ip) & 0xff;
			ip = ip >>> 8;
			int part2 = (ip) & 0xff;
			ip = ip >>> 8;
			int part3 = (ip) & 0xff;
			ip = ip >>> 8;
			int part4 = (ip) & 0xff;
			ipaddress = part1 + "." + part2 + "." + part3 + "." + part4;

		} catch (Exception e) {
			ipaddress = "";
		}

		if (ipaddress == null)
			ipaddress = "";

		return ipaddress;
	}

	/**
	 * 判断当前是否是模拟器
	 * 
	 * @return
	 */
	public static boolean GetIsEmulator() {
		boolean result = false;

		try {
			// Reports an emulator as soon as any one of these files exists; if none of them
			// exists, the result is false.
			String[] kernelQemuString = { "/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace",
					"/system/bin/qemu-props" };

			for (int i = 0; i < kernelQemuString.length; i++) {
				String path = kernelQemuString[i];
				File f = new File(path);
				if (f.exists()) {
					result = true;
					break;
				}
			}
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * 检测网络类型
	 * 
	 * @return
	 */
	public static String GetNetworkType() {
		String rValue = "";

		try {
			ConnectivityManager conn = (ConnectivityManager) ActivityTool.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = conn.getActiveNetworkInfo();
			// Returns "wifi", "2G", "3G" or "4G". No active network, another connection type, or a
			// mobile subtype not listed leaves the empty string.
			if (info != null) {
				if (info.getType() == ConnectivityManager.TYPE_WIFI) {
					rValue = "wifi";
				} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
					// 检测4G网络
					switch (info.getSubtype()) {
					case TelephonyManager.NETWORK_TYPE_LTE:
						rValue = "4G";
						break;
					case TelephonyManager.NETWORK_TYPE_GPRS:
					case TelephonyManager.NETWORK_TYPE_EDGE:
					case TelephonyManager.NETWORK_TYPE_CDMA:
					case TelephonyManager.NETWORK_TYPE_1xRTT:
					case TelephonyManager.NETWORK_TYPE_IDEN:
						rValue = "2G";
						break;
					case TelephonyManager.NETWORK_TYPE_UMTS:
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
					case TelephonyManager.NETWORK_TYPE_HSDPA:
					case TelephonyManager.NETWORK_TYPE_HSUPA:
					case TelephonyManager.NETWORK_TYPE_HSPA:
					case TelephonyManager.NETWORK_TYPE_EVDO_B:
					case TelephonyManager.NETWORK_TYPE_EHRPD:
					case TelephonyManager.NETWORK_TYPE_HSPAP:
						rValue = "3G";
						break;
					}
				}
			}

		} catch (Exception e) {
		}

		if (rValue == null)
			rValue = "Failed";

		return rValue;
	}

	/**
	 * 获取SD卡地址
	 * @return
	 */
	public static String GetSdCardPath()
	{
		String rValue="";
		
		try
		{
			// Only mounted external storage yields its path; in every other case the result stays
			// empty.
			boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
			
			if(sdCardExist) 
			{                               
				File sdDir = Environment.getExternalStorageDirectory();   
				rValue=sdDir.getPath();
			}			
		}catch(Exception e){}
		
		return rValue;
	}
	
	/**
	 * 获取公共数据
	 * @param jsonData
	 * @return
	 */
	public static String GetCommonDataByTagName(String jsonData)
	{
		String rValue="";
		
		try
		{
			JSONObject data=new JSONObject(jsonData);
			String tagName=data.optString("tagName");
			// Reads the "tagName" field and passes it on; malformed JSON gives "".
			rValue=GetCommonDataByKey(tagName);
		}
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		
		if(rValue==null)
			rValue="";
			
		return rValue;
	}
	
	/**
	 * 获取公共数据
	 * @param tagName
	 * @return
	 */
	public static String GetCommonDataByKey(String tagName)
	{
		String rValue="";
		
		try
		{
			// A tag missing from the common entries, or any parse error, yields "".
			DomXmlParser parser = new DomXmlParser("PluginConfig.xml");
			ArrayMap<String, String> plugInCommons = parser.parseCommons();
			rValue = plugInCommons.get(tagName);
		}
		catch(Exception e) {}

		if(rValue==null)
			rValue="";
		
		return rValue;
	}
	
	/**
	 * 获取元数据
	 * @param jsonData
	 * @return
	 */
	public static String GetMetaDataString(String jsonData)
	{
		String rValue="";
		
		try 
		{   
			JSONObject data=new JSONObject(jsonData);
			String arg=data.optString("arg");
			Context ctx=ActivityTool.getContext();
			// The "arg" field names a manifest meta-data key; a missing key or any error gives "".
			ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = appInfo.metaData;
			rValue = bundle.getString(arg);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		} 
		
		if(rValue==null)
			rValue="";
		
		return rValue;
	}

	/**
	 * 获取元数据
	 * @param jsonData
	 * @return
	 */
	public static int GetMetaDataInt(String jsonData)
	{
		int rValue=-1;
		
		try 
		{   
			JSONObject data=new JSONObject(jsonData);
			String arg=data.optString("arg");
			Context ctx=ActivityTool.getContext();
			ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = appInfo.metaData;
			// Bundle.getInt yields 0 for a missing key, so -1 comes back only when parsing or the
			// lookup throws.
			rValue = bundle.getInt(arg);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		} 
		
		return rValue;
	}
	
	/**
	 * 获取电量
	 * @return
	 */
	public static String GetElectricity()
	{
		String rValue="0";
		
		try
		{
			IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
			// Registering a null receiver for the sticky battery broadcast just returns its last
			// intent. Level over scale gives a fraction, not a percentage; for example, 57/100
			// becomes "0.57".
			Intent batteryStatus = ActivityTool.getContext().registerReceiver(null, ifilter);
			int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
			int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
			float batteryPct = level / (float) scale;
			rValue=batteryPct+"";
		}
		catch(Exception e){}
		
		if(rValue==null)
			rValue="0";
		
		return rValue;
	}

	public static void UpdateApk(final String jsonData)
	{
		Thread thread = new Thread()
		{
			public void run()
			{
				super.run();
				
				try {
					JSONObject data=new JSONObject(jsonData);
					
					String url=data.optString("url");
					// The worker thread gets its own Looper before updateAPK runs. loop() then
					// keeps the thread handling messages until that looper quits.
					Looper.prepare();
					UpdateHandler.updateAPK(url);
					Looper.loop();
				}
				catch (JSONException e) 
				{
					e.printStackTrace();
				}
			}
		};
		
		thread.start();
	}
	
	/**
	 * 获取配置文件指定数据
	 * @param jsonData
	 * @return
	 */
	public static String GetProValue(String jsonData)
	{
		try {
			JSONObject data=new JSONObject(jsonData);
			
			String fileName=data.optString("fileName");
			String key=data.optString("key");
			
			DomProParser util = new DomProParser(fileName);
			// Unlike the other getters, malformed JSON here returns null rather than "".
			return util.getArg(key);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 获取支付列表
	 * @return
	 */
	public static String GetPaymentItems()
	{
		JSONArray rValue = new JSONArray();
		
		try
		{
			// Each payment element becomes {"money","id","img"} built from its attributes, and a
			// missing attribute gives "". A JSON error returns the items added so far.
			DomXmlParser parser = new DomXmlParser("PluginConfig.xml");
			ArrayList<Element> payments=parser.parsePayments();
			int payLen=payments.size();
			for(int i=0;i<payLen;i++)
			{
				JSONObject item=new JSONObject();
				Element pay=payments.get(i);
				
				String money = pay.getAttribute("money");
				String id = pay.getAttribute("id");
				String img=pay.getAttribute("img");
				
				item.put("money", money);
				item.put("id", id);
				item.put("img", img);
				rValue.put(item);
			}
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		
		return rValue.toString();
	}
	
	/**
	 * 获取手机信息
	 * @return
	 */
	public static String GetMobileInfo()
	{
		// Produces {"SysVersion", "Mobile" as brand plus model, "Build"} from android.os.Build.
		JSONObject data=new JSONObject();
		
		try 
		{
			data.put("SysVersion", android.os.Build.VERSION.RELEASE);
			data.put("Mobile", android.os.Build.BRAND+" "+android.os.Build.MODEL);
			data.put("Build", android.os.Build.ID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return data.toString();
	}

	public static String GetMacAddress()
	{
		String rValue = "";

		NetworkInterface netInterface;
		try
		{
			// Finds the network interface that owns the WiFi IP and hex-encodes its hardware
			// address. Any failure is logged and the result stays "".
			String ip = GetLocalIp();
			netInterface = NetworkInterface.getByInetAddress(InetAddress.getByName(ip));
			byte[] mac = netInterface.getHardwareAddress();
			rValue = byte2hex(mac);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return rValue;
	}

	/**
	 * Writes each byte as two lowercase hex digits with no separator; for example, bytes 0x0A,
	 * 0xFF become "0aff". The 0xFF mask stops negative bytes from sign-extending.
	 */
	private static String byte2hex(byte[] b)
	{
		StringBuffer sb = new StringBuffer(b.length);
		String tmp = "";
		for (int n = 0; n < b.length; n++)
		{
			tmp = Integer.toHexString(b[n] & 0xFF);

			if (tmp.length() == 1) {
				sb.append("0").append(tmp);
			}
			else {
				sb.append(tmp);
			}
		}
		return String.valueOf(sb);
	}
	
	/**
	 * LUA打印日志
	 * @param jsonData
	 */
	public static void LuaLog(String jsonData)
	{
		try
		{
			JSONObject data=new JSONObject(jsonData);
			// Logs the "msg" field at info level under the tag "BridgeEntry".
			Log.i("BridgeEntry", data.optString("msg"));
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 解析JSON
	 * 
	 * @param jsonData
	 * @param key
	 * @return
	 */
	public static String GetJsonValue(String jsonData, String key)
	{
		String rValue = "";

		try
		{
			JSONObject data = new JSONObject(jsonData);
			// getString throws when the key is absent; the catch turns that into "".
			rValue = data.getString(key);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		if (rValue == null)
			rValue = "";

		return rValue;
	}
	
	public static void ChatVerify(String jsonData)
	{
		// A call within two seconds of the last accepted call is dropped before its JSON is
		// parsed. A missing "openId" throws, is caught, and skips the check.
		if (isFastDoubleClick())
		{
            return;
        }
		
		try {
			JSONObject data = new JSONObject(jsonData);
			String openId = data.getString("openId");
			XFChatTrack.onChatCheck(ActivityTool.getCocos2dxActivity(), openId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
	
	/**
	 * 两次点击时间判断
	 */
	private static long lastClickTime;
	/**
	 * Accepts a call and records its time only when at least 2000 ms have passed since the last
	 * accepted one. For example, after acceptance at 10000, a call at 11500 returns true and
	 * leaves the time unchanged, and a call at 12100 returns false. lastClickTime starts at 0, so
	 * the first call is accepted.
	 */
	public static boolean isFastDoubleClick() {
	    long time = System.currentTimeMillis();
	    if ( time - lastClickTime < 2000) {
	        return true;
	    }
	    lastClickTime = time;
	    return false;
	}
}
