/* Stand-in for the XF channel SDK's (com.xfsdk) sign-in and billing listener. */
package com.xfsdk.interfaces;

import com.xfsdk.define.OnlineUser;

public interface XFListener {
    void onLoginSuccess(OnlineUser user);

    void onLoginFailed(String msg);

    void onSdkLogout();

    void onSdkSwitch();

    void onPaySuccess(OnlineUser user);

    void onPayFailed(String msg);
}
