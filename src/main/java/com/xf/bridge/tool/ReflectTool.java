package com.xf.bridge.tool;

import android.util.Log;

import java.lang.reflect.Method;

public class ReflectTool {

	/**
	 * Creates className through its (String) constructor; null when it can't.
	 */
	public static Object regInstance(String className, String name)
	{
		try
		{
			return Class.forName(className).getConstructor(String.class).newInstance(name);
		}
		catch (Exception e)
		{
			Log.e("BridgeEntry", "can not create " + className, e);
			return null;
		}
	}

	/**
	 * Calls the instance's public method of that name that takes these arguments; does nothing
	 * when it has none.
	 */
	public static void invokeMethodWithInstance(Object instance, String methodName, Object... args)
	{
		for (Method method : instance.getClass().getMethods())
		{
			if (method.getName().equals(methodName) && accepts(method.getParameterTypes(), args))
			{
				try
				{
					method.invoke(instance, args);
				}
				catch (Exception e)
				{
					Log.e("BridgeEntry", "invoke " + methodName + " failed", e);
				}
				return;
			}
		}
	}

	private static boolean accepts(Class<?>[] types, Object[] args)
	{
		if (types.length != args.length)
		{
			return false;
		}
		for (int i = 0; i < types.length; i++)
		{
			if (args[i] != null && !types[i].isInstance(args[i]))
			{
				return false;
			}
		}
		return true;
	}
}
