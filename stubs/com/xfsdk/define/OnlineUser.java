/* Stand-in for the XF channel SDK's (com.xfsdk) signed-in user, as its listener hands it on. */
package com.xfsdk.define;

public class OnlineUser {
    private final String userId;
    private final String token;
    private final String orderId;

    public OnlineUser(String userId, String token, String orderId) {
        this.userId = userId;
        this.token = token;
        this.orderId = orderId;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getOrderId() {
        return orderId;
    }
}
