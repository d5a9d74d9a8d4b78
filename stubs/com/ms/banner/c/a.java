package com.ms.banner.c;

import android.content.Context;
import android.view.View;

/** Stand-in for the banner library's page creator. */
public interface a<T> {
    View a(Context context, int index, T item);
}
