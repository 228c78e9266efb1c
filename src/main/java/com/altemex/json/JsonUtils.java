/*
 * Null-tolerant helpers over org.json and Gson. The parse methods turn text into a JSONObject or
 * JSONArray without throwing. The get methods read one key or index and fall back to null, an
 * empty string or a caller default. The put methods skip empty values, and the Gson methods map
 * between objects and JSON text. No state is shared between calls; parse errors are dropped
 * silently while lookup errors print a stack trace.
 */
package com.altemex.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonUtils {

    /**
     * Always yields an array: null or empty text gives an empty one, a top-level object is wrapped
     * as the sole element, and a top-level array is returned as parsed. Any other value or a parse
     * error leaves the array empty, while {"a":1} gives [{"a":1}].
     */
    public static JSONArray parseJsonArray(String content) {
        JSONArray arr = new JSONArray();
        if (null == content || "".equals(content)) {
            return arr;
        }

        JSONTokener jsonParser = new JSONTokener(content);
        try {
            Object jObj = jsonParser.nextValue();
            if (null == jObj) {
                return arr;
            }
            if (jObj instanceof JSONObject) {
                arr.put(jObj);
            } else if (jObj instanceof JSONArray) {
                arr = (JSONArray) jObj;
            }
        } catch (Exception e) {

        }
        return arr;
    }

    public static JSONObject getJSONObjectAt(JSONArray arr, int index) {
        JSONObject jObj = null;
        try {
            // Only the upper bound is checked here; an element that is not an object makes
            // getJSONObject throw, and the catch turns that into null.
            if (null != arr && index < arr.length()) {
                jObj = arr.getJSONObject(index);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jObj;
    }

    public static JSONArray getJSONArray(JSONObject jObj, String key) {
        try {
            // A missing key returns null without an exception; the catch covers a value that is
            // present but cannot be read as an array.
            if (null != jObj && jObj.has(key)) {
                return jObj.getJSONArray(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static JSONObject parseJsonObject(String content) {
        JSONObject jObj = new JSONObject();
        JSONTokener jsonParser = new JSONTokener(content);

        try {
            Object obj = jsonParser.nextValue();
            // Anything other than a top-level object, such as an array or a number, or text that
            // fails to parse, leaves the empty object created above as the result.
            if (null != obj && obj instanceof JSONObject) {
                jObj = (JSONObject) obj;
            }
        } catch (Exception e) {

        }
        return jObj;
    }

    public static JSONObject getJSONObject(JSONObject jObj, String key) {

        try {
            if (null != jObj && jObj.has(key)) {
                return jObj.getJSONObject(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getString(JSONObject jObj, String key) {

        try {
            if (null != jObj && jObj.has(key)) {
                return jObj.getString(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getStringOr(JSONObject jobj, String key, String defaultStr) {
        try {
            if (null != jobj && jobj.has(key)) {
                String result = jobj.getString(key);
                // Empty text and the literal text null both map to the default, so the method
                // returns "" or "null" only when defaultStr itself is one of those.
                if (result == null || result.equals("")) {
                    return defaultStr;
                }
                return result.equals("null") ? defaultStr : result;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return defaultStr;
    }


    public static int getInt(JSONObject jObj, String key, int defaultValue) {

        try {
            if (null != jObj && jObj.has(key)) {
                return jObj.getInt(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static double getDouble(JSONObject jObj, String key, double defaultValue) {
        try {
            if (null != jObj && jObj.has(key)) {
                return jObj.getDouble(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static boolean getBoolean(JSONObject jobj, String key, boolean defaultValue) {
        try {
            if (null != jobj && jobj.has(key)) {
                return jobj.getBoolean(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static void putString(JSONObject jobj, String key, String defaultValue) {
        try {
            if (null != defaultValue && !"".equals(defaultValue)) {
                jobj.put(key, defaultValue);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void putValue(JSONObject jobj, String key, Object defaultValue) {
        try {
            // Only null and a String equal to "" are skipped; other objects, including 0 and
            // false, are stored, so putValue(o, "n", 0) adds n: 0.
            if (null != defaultValue && !"".equals(defaultValue)) {
                jobj.put(key, defaultValue);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Mapping through Gson; input it can't map gives null.
     */
    public static String toJsonString(Object obj) {
        try {
            return new Gson().toJson(obj);
        } catch (Exception e) {
            return null;
        }
    }


    public static <T> Object parseAs(String jsonData, Class<T> classType) {
        return parseAsType(jsonData, classType);
    }

    public static Object parseAsType(String jsonData, Type type) {
        try {
            // A Type accepts generic types, unlike the Class overload; input Gson cannot map
            // returns null, as does null input.
            return new Gson().fromJson(jsonData, type);
        } catch (Exception e) {
            return null;
        }
    }
}
