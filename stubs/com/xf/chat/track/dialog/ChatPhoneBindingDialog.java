/*
 * Stand-in for the XF chat check service's phone binding dialog (com.xf.chat.track): a plain
 * dialog naming the player; the static dismiss() closes the one that shows, if any.
 */
package com.xf.chat.track.dialog;

import android.app.Activity;
import android.app.AlertDialog;

public class ChatPhoneBindingDialog {
    private static AlertDialog sDialog;

    public static void show(Activity activity, String openId) {
        dismiss();
        sDialog = new AlertDialog.Builder(activity).setTitle("绑定手机").setMessage(openId).show();
    }

    public static void dismiss() {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }
}
