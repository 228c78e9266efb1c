/*
 * Callbacks for account login and registration data, passed as JSON.
 */
package com.xf.bridge.wrapper;

import org.json.JSONObject;

public interface IWrapperAccountData {
    void onLogin(JSONObject json);
    void onRegister(JSONObject json);
}
