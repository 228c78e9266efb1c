/*
 * Game-data callbacks: role creation, entering the game, level-up, extra data and log data.
 */
package com.xf.bridge.wrapper;

import org.json.JSONObject;

public interface IWrapperGameData {
    void onRoleCreate(JSONObject json);
    void onEnterGame(JSONObject json);
    void onLevelUp(JSONObject json);
    void onExtra(JSONObject json);
    void onLogData(JSONObject json);
}
