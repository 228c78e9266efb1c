/*
 * Callbacks for a payment starting and succeeding, with JSON payloads.
 */
package com.xf.bridge.wrapper;

import org.json.JSONObject;

public interface IWrapperIAPData {
    void onPayStart(JSONObject json);
    void onPaySuccess(JSONObject json);
}
