package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;

/** Stand-in for the maker's SDK: views the page that the online param of its type names. */
public class BFYMethod {

    public static void openUrl(Activity activity, UrlType type) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(BFYConfig.getOtherParamsForKey(type.name(), ""))));
    }
}
