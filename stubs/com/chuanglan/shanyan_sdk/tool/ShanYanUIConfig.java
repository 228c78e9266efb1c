/*
 * Stand-in for the ShanYan one-click login SDK's (com.chuanglan.shanyan_sdk) page config, a
 * sign-in service that is not rebuilt here: its builder keeps each value it is given.
 */
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.ArrayList;
import java.util.List;

public class ShanYanUIConfig {
    public boolean dialogTheme;
    public int dialogWidth;
    public int dialogHeight;
    public int dialogX;
    public int dialogY;
    public boolean dialogBottom;
    public Drawable authBGImg;
    public Drawable logoImg;
    public int logoOffsetY;
    public int logoWidth;
    public int logoHeight;
    public boolean authNavHidden;
    public int numFieldOffsetY;
    public int sloganOffsetY;
    public int logBtnOffsetY;
    public Drawable logBtnImg;
    public int privacyOffsetY;
    public String[] privacyText;
    public String appPrivacyOneName;
    public String appPrivacyOneUrl;
    public final List<CustomView> customViews = new ArrayList<>();

    public static class CustomView {
        public final View view;
        public final boolean finishOnClick;
        public final boolean keepInNav;
        public final ShanYanCustomInterface listener;

        CustomView(View view, boolean finishOnClick, boolean keepInNav, ShanYanCustomInterface listener) {
            this.view = view;
            this.finishOnClick = finishOnClick;
            this.keepInNav = keepInNav;
            this.listener = listener;
        }
    }

    public static class Builder {
        private final ShanYanUIConfig config = new ShanYanUIConfig();

        public Builder setDialogTheme(boolean dialogTheme, int width, int height, int x, int y, boolean bottom) {
            config.dialogTheme = dialogTheme;
            config.dialogWidth = width;
            config.dialogHeight = height;
            config.dialogX = x;
            config.dialogY = y;
            config.dialogBottom = bottom;
            return this;
        }

        public Builder setAuthBGImgPath(Drawable drawable) {
            config.authBGImg = drawable;
            return this;
        }

        public Builder setLogoImgPath(Drawable drawable) {
            config.logoImg = drawable;
            return this;
        }

        public Builder setLogoOffsetY(int offsetY) {
            config.logoOffsetY = offsetY;
            return this;
        }

        public Builder setLogoWidth(int width) {
            config.logoWidth = width;
            return this;
        }

        public Builder setLogoHeight(int height) {
            config.logoHeight = height;
            return this;
        }

        public Builder setAuthNavHidden(boolean hidden) {
            config.authNavHidden = hidden;
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            config.numFieldOffsetY = offsetY;
            return this;
        }

        public Builder setSloganOffsetY(int offsetY) {
            config.sloganOffsetY = offsetY;
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            config.logBtnOffsetY = offsetY;
            return this;
        }

        public Builder setLogBtnImgPath(Drawable drawable) {
            config.logBtnImg = drawable;
            return this;
        }

        public Builder setPrivacyOffsetY(int offsetY) {
            config.privacyOffsetY = offsetY;
            return this;
        }

        public Builder setPrivacyText(String... privacyText) {
            config.privacyText = privacyText;
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            config.appPrivacyOneName = name;
            config.appPrivacyOneUrl = url;
            return this;
        }

        public Builder addCustomView(View view, boolean finishOnClick, boolean keepInNav, ShanYanCustomInterface listener) {
            config.customViews.add(new CustomView(view, finishOnClick, keepInNav, listener));
            return this;
        }

        public ShanYanUIConfig build() {
            return config;
        }
    }
}
