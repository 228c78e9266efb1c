/*
 * Checks for keys in the private "xf_login" SharedPreferences file of the given context.
 */
package com.xf.login.utlis;

import android.content.Context;

public class SPUtils {
    public static final String FILE_NAME = "xf_login";

    public static boolean contains(Context context, String key) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).contains(key);
    }
}
