/*
 * Stand-in for the XF chat check service (com.xf.chat.track). It can't ask the server whether the
 * player has bound a phone, so it shows the phone binding dialog for that player.
 */
package com.xf.chat.track;

import android.app.Activity;
import android.util.Log;

import com.xf.chat.track.dialog.ChatPhoneBindingDialog;

public class XFChatTrack {

    public static void onChatCheck(Activity activity, String openId) {
        Log.i("XFChatTrack", "onChatCheck " + openId);
        ChatPhoneBindingDialog.show(activity, openId);
    }
}
