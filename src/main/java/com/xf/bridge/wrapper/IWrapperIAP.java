/*
 * Payment request whose parameters come in a JSON object.
 */
package com.xf.bridge.wrapper;

import org.json.JSONObject;

public interface IWrapperIAP {
    void pay(JSONObject json);
}
