/* Stand-in for the ShanYan one-click login SDK's (com.chuanglan.shanyan_sdk) custom view listener. */
package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;
import android.view.View;

public interface ShanYanCustomInterface {
    void onClick(Context context, View view);
}
