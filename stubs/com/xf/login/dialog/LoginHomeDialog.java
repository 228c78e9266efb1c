/* Stand-in for the XF sign-in home dialog (com.xf.login.dialog): a plain dialog with its title. */
package com.xf.login.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class LoginHomeDialog {
    private final Context mContext;

    public LoginHomeDialog(Context context) {
        mContext = context;
    }

    public LoginHomeDialog builder() {
        return this;
    }

    public void show() {
        new AlertDialog.Builder(mContext).setTitle("登录").show();
    }
}
