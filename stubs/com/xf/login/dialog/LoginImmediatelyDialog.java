/*
 * Stand-in for the XF quick sign-in dialog (com.xf.login.dialog): a plain dialog with the title
 * it is given.
 */
package com.xf.login.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class LoginImmediatelyDialog {
    private final Context mContext;
    private String mTitle;
    private String mType;

    public LoginImmediatelyDialog(Context context) {
        mContext = context;
    }

    public LoginImmediatelyDialog builder() {
        return this;
    }

    public LoginImmediatelyDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public LoginImmediatelyDialog setType(String type) {
        mType = type;
        return this;
    }

    public void show() {
        new AlertDialog.Builder(mContext).setTitle(mTitle).setMessage(mType).show();
    }
}
