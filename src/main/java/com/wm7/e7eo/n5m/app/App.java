/*
 * Stores itself statically and initialises utilcode Utils in onCreate; getSavePath gives the
 * external files folder with a trailing slash.
 */
package com.wm7.e7eo.n5m.app;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

public class App extends Application {

    /**
     * Null until onCreate runs, so getInstance gives null before then.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
    }

    public String getSavePath() {
        return getExternalFilesDir(null) + "/";
    }
}
