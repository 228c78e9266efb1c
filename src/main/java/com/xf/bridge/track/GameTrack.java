package com.xf.bridge.track;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.xf.bridge.tool.ActivityTool;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Game tracking. No tracking service or SDK is part of this project, so each event goes to the
 * log (tag "GameTrack") as one JSON line, which stands in for the upload.
 */
public class GameTrack {
    private static final String TAG = "GameTrack";

    /**
     * This install's distinct id: made once, then kept in the app's SharedPreferences.
     */
    public static synchronized String GetSsDistinctId() {
        SharedPreferences sp = ActivityTool.getContext().getSharedPreferences("game_track", Context.MODE_PRIVATE);
        String distinctId = sp.getString("distinct_id", null);
        if (distinctId == null) {
            distinctId = UUID.randomUUID().toString();
            sp.edit().putString("distinct_id", distinctId).apply();
        }
        return distinctId;
    }

    /**
     * gameJsonStr holds "eventName" and "properties"; an event without a name is dropped.
     */
    public static void track(String gameJsonStr) {
        try {
            JSONObject game = new JSONObject(gameJsonStr);
            String eventName = game.optString("eventName");
            if (eventName.isEmpty()) {
                Log.e(TAG, "event without a name dropped: " + gameJsonStr);
                return;
            }
            JSONObject event = new JSONObject();
            event.put("eventName", eventName);
            event.putOpt("properties", game.optJSONObject("properties"));
            event.put("distinctId", GetSsDistinctId());
            event.put("time", System.currentTimeMillis());
            Log.i(TAG, event.toString());
        } catch (JSONException e) {
            Log.e(TAG, "malformed event dropped: " + gameJsonStr, e);
        }
    }
}
