package com.blankj.utilcode.util;

import android.content.Context;

import com.wm7.e7eo.n5m.app.App;

/** Stand-in for the util library: the app's preferences. */
public class v {

    public static v c() {
        return new v();
    }

    public void n(String key, boolean value) {
        App.getInstance().getSharedPreferences("spUtils", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
