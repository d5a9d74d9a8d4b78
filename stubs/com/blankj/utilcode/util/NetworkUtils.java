package com.blankj.utilcode.util;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.wm7.e7eo.n5m.app.App;

/** Stand-in for the util library: is a network connected? */
public class NetworkUtils {

    public static boolean c() {
        NetworkInfo info = App.getInstance().getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
