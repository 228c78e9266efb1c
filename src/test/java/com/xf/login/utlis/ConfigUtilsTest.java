/*
 * Builds the one-click login dialog config with ConfigUtils for a fixed screen and checks its
 * sizes, privacy link and custom views. It then calls each custom view's listener and reads the
 * title of the dialog that call opens. A saved account in SPUtils' file adds a second custom view.
 * Every expected size is tied to the screen in the @Config qualifiers, so changing a qualifier
 * changes them all.
 */
package com.xf.login.utlis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.xf.AppHost;
import com.xf.login.Constant;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The one-click login dialog on a 640x360 dp landscape screen at density 2 (1280x720 px). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class ConfigUtilsTest {

    /**
     * Calls the listener as the SDK would on a tap, so the latest AlertDialog is the one this
     * click opened.
     */
    private static CharSequence clickedTitle(Activity activity, ShanYanUIConfig.CustomView custom) {
        custom.listener.onClick(activity, custom.view);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle();
    }

    @Test
    public void dialogIsSizedFromTheScreenWithTheOtherLoginText() {
        Activity activity = AppHost.start().get();
        ShanYanUIConfig config = ConfigUtils.getDialogUiConfig(activity);
        assertTrue(config.dialogTheme);
        assertEquals(List.of(384, 270, 213, 78, 10), List.of(config.dialogWidth, config.dialogHeight,
                config.logoWidth, config.logoHeight, config.logoOffsetY));
        assertEquals(List.of(81, 108, 135, 216), List.of(config.numFieldOffsetY, config.sloganOffsetY,
                config.logBtnOffsetY, config.privacyOffsetY));
        assertEquals(Constant.PRIVACY_POLICY, config.appPrivacyOneUrl);
        assertEquals(1, config.customViews.size());
        // Without a saved account, the only custom view is the other-login text.
        TextView text = (TextView) config.customViews.get(0).view;
        assertEquals("其他方式登录", text.getText().toString());
        assertEquals(378, ((RelativeLayout.LayoutParams) text.getLayoutParams()).topMargin);
        assertEquals("登录", clickedTitle(activity, config.customViews.get(0)));
    }

    @Test
    public void aSavedAccountAddsTheBackIconThatSwitchesAccount() {
        Activity activity = AppHost.start().get();
        // commit() writes at once, so the account is in place before the config is built.
        activity.getSharedPreferences(SPUtils.FILE_NAME, Context.MODE_PRIVATE).edit().putString("login|xfyx", "u1").commit();
        ShanYanUIConfig config = ConfigUtils.getDialogUiConfig(activity);
        assertEquals(2, config.customViews.size());
        RelativeLayout.LayoutParams icon = (RelativeLayout.LayoutParams) config.customViews.get(1).view.getLayoutParams();
        assertEquals(List.of(30, 40, 61, 43), List.of(icon.width, icon.height, icon.leftMargin, icon.topMargin));
        assertEquals("切换账号", clickedTitle(activity, config.customViews.get(1)));
        // The text, added first, stays at index 0 and still opens the login dialog after the
        // icon's dialog.
        assertEquals("登录", clickedTitle(activity, config.customViews.get(0)));
    }
}
