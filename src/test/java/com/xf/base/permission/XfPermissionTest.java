/*
 * Covers XfPermission and XfPermissionActivity together. start must open the activity only when
 * both permissions and a message are set. Pre-granted permissions run the registered action
 * through the main looper, and a denial shows the message with no action run. The request helper
 * registers the action on the XfPermission singleton, then launches the activity directly with the
 * extras start would send.
 */
package com.xf.base.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.xf.AppHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class XfPermissionTest {
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Collects each message the success action receives. JUnit builds a fresh instance per test,
     * so the list starts empty each time.
     */
    private final List<String> actions = new ArrayList<>();

    private Activity request() {
        // The singleton is shared, so this replaces any action an earlier test set.
        XfPermission.getInstance(RuntimeEnvironment.getApplication()).onSuccessful(actions::add);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XfPermissionActivity.class)
                .putExtra("permission", PERMISSIONS).putExtra("permissionMsg", "需要权限");
        return Robolectric.buildActivity(XfPermissionActivity.class, intent).setup().get();
    }

    @Test
    public void startOpensThePermissionActivityOnlyWithMessageAndPermissions() {
        Activity game = AppHost.start().get();
        // Clearing the message through reflection leaves permissions set but no message, so
        // nothing may start.
        ReflectionHelpers.setField(XfPermission.getInstance(game), "mPermissionMsg", null);
        XfPermission.getInstance(game).Permission(PERMISSIONS).start();
        assertNull(shadowOf(game).getNextStartedActivity());

        XfPermission.getInstance(game).Permission(PERMISSIONS).PermissionMsg("需要权限").start();
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(XfPermissionActivity.class.getName(), intent.getComponent().getClassName());
        assertArrayEquals(PERMISSIONS, intent.getStringArrayExtra("permission"));
        assertEquals("需要权限", intent.getStringExtra("permissionMsg"));
    }

    @Test
    public void grantedPermissionsRunTheAction() {
        // With every permission granted before launch, requestMissing finds nothing missing and
        // sends success at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Activity activity = request();
        // The success message is handled on the main looper, so the action runs only after this
        // idle.
        shadowOf(activity.getMainLooper()).idle();
        // The action receives exactly one message, the text XfPermission passes on success.
        assertEquals(List.of("已同意权限"), actions);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusalShowsTheMessageAndRunsNoAction() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS[0]);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS[1]);
        Activity activity = request();
        // Only the denied permission is requested, because the granted one is filtered out.
        assertArrayEquals(new String[] {PERMISSIONS[1]}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Plays the user's refusal by calling the callback directly, as the framework would.
        activity.onRequestPermissionsResult(1, new String[] {PERMISSIONS[1]}, new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("需要权限", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertTrue(actions.isEmpty());
    }
}
