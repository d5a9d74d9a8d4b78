package com.bafenyi.zh.bafenyilib.config;

import android.content.Context;

import com.wm7.e7eo.n5m.app.App;

/** Stand-in for the maker's SDK: the online params, kept in the app's preferences. */
public class BFYConfig {

    public static String getOtherParamsForKey(String key, String defaultValue) {
        return App.getInstance().getSharedPreferences("BFYConfig", Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
