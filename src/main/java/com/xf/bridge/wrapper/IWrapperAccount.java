/*
 * Account calls that take their parameters as a JSON object.
 */
package com.xf.bridge.wrapper;

import org.json.JSONObject;

public interface IWrapperAccount {
    void login(JSONObject json);
    void logout(JSONObject json);
}
