package com.bafenyi.zh.bafenyipaylib;

import android.app.Activity;

/** Stand-in for the maker's billing: answers unpaid; only tests set {@code paid}. */
public class PayUtil {

    private static boolean paid;

    public static void setGoodInfo(String id, String name) {
    }

    public static void pay(Activity activity, String money, Runnable onPaid) {
        if (paid) onPaid.run();
    }

    public static void restorePay(Activity activity, Runnable onPaid) {
        if (paid) onPaid.run();
    }
}
