/* Stand-in for the XF channel SDK's (com.xfsdk) exit listener. */
package com.xfsdk.interfaces;

public interface XFExitListener {
    void onSdkExit(boolean exit);

    void onNoExiterProvide();
}
