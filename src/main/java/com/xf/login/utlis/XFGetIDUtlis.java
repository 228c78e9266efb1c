package com.xf.login.utlis;

import android.content.Context;

/**
 * Resource ids looked up by name in the app's package.
 */
public class XFGetIDUtlis {

    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}
