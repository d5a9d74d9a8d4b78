/*
 * Activity base whose reportEvent only logs the id under the tag reportEvent.
 */
package com.wm7.e7eo.n5m.base;

import android.app.Activity;
import android.util.Log;

public class BaseActivity extends Activity {

    public void reportEvent(String eventId) {
        Log.i("reportEvent", eventId);
    }
}
