package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Intent;

import com.wm7.e7eo.n5m.app.App;

/** Stand-in for the util library: brings that activity back to the top. */
public class a {

    public static void b(Class<? extends Activity> clazz, boolean isLoadAnim) {
        Intent intent = new Intent(App.getInstance(), clazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        App.getInstance().startActivity(intent);
    }
}
