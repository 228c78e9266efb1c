/*
 * Shared builder for a permission request. getInstance records the context; Permission,
 * PermissionMsg and onSuccessful store the request on one singleton and return it for chaining.
 * start then opens XfPermissionActivity with the permissions and message as extras. The static
 * handler calls the stored action with a fixed string when it receives XF_PERMISSION_SUCCESS.
 */
package com.xf.base.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

public class XfPermission {

    private static XfPermission mXfPermission = new XfPermission();

    private String[] mPermission;
    private String mPermissionMsg;
    private static Context mContext;
    private static XfAction mXfAction;

    public static int XF_PERMISSION_SUCCESS = 100;

    /**
     * Created without a Looper argument, so it is bound to the thread that first loads this class.
     */
    public static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == XF_PERMISSION_SUCCESS && null != mXfAction) {
                mXfAction.onAction("已同意权限");
            }
        }
    };

    private XfPermission() {
    }

    public static XfPermission getInstance(@NonNull Context context) {
        mContext = context;
        return mXfPermission;
    }

    public XfPermission Permission(@NonNull String permission[]) {

        mPermission = permission;
        return mXfPermission;
    }


    public XfPermission PermissionMsg(@NonNull String msg) {

        mPermissionMsg = msg;
        return mXfPermission;
    }

    public XfPermission onSuccessful(XfAction xfAction) {
        mXfAction = xfAction;
        return mXfPermission;
    }

    public XfPermission start() {


        // If either the permissions or the message was never set, nothing starts; stored values
        // stay on the singleton and carry over to later calls.
        if (null != mPermission && null != mPermissionMsg) {
            Intent intent = new Intent();
            intent.setClass(mContext, XfPermissionActivity.class);
            intent.putExtra("permission", mPermission);
            intent.putExtra("permissionMsg", mPermissionMsg);
            mContext.startActivity(intent);
        }

        return mXfPermission;
    }


}
