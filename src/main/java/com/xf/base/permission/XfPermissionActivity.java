/*
 * Takes the permission array and message from its launching intent and asks Android only for the
 * permissions not yet granted. When none is missing, it sends XF_PERMISSION_SUCCESS to the static
 * XfPermission.mHandler and finishes. A denial shows a dialog that cannot be dismissed: one button
 * asks again and the other finishes without sending anything. After a full grant it checks again
 * rather than trusting the callback, so success goes out only once every named permission is held.
 */
package com.xf.base.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Requests the permissions XfPermission names; on success it tells XfPermission.mHandler, on a
 * refusal it shows the permission message.
 */
public class XfPermissionActivity extends Activity {

    /**
     * Only requestPermissions uses this. The result callback ignores requestCode and acts on
     * grantResults alone.
     */
    private static final int REQUEST_CODE = 1;

    private String[] mPermission;
    private String mPermissionMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the intent must carry "permission", because the loop in requestMissing
        // iterates over this array.
        mPermission = getIntent().getStringArrayExtra("permission");
        mPermissionMsg = getIntent().getStringExtra("permissionMsg");
        requestMissing();
    }

    /**
     * Called from onCreate, from the dialog's positive button and after a full grant. Example:
     * with two permissions and the first already granted, only the second is requested.
     */
    private void requestMissing() {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : mPermission) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            XfPermission.mHandler.sendEmptyMessage(XfPermission.XF_PERMISSION_SUCCESS);
            finish();
        } else {
            requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The first denied result shows the dialog and returns, so each callback shows at most one
        // dialog. An empty grantResults falls through to the re-check below.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                // Without setCancelable(false), back or an outside tap would close the dialog with
                // neither button run, leaving this activity open.
                new AlertDialog.Builder(this)
                        .setMessage(mPermissionMsg)
                        .setCancelable(false)
                        .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestMissing();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Finishing here sends no message, so no XfAction runs.
                                finish();
                            }
                        })
                        .show();
                return;
            }
        }
        requestMissing();
    }
}
