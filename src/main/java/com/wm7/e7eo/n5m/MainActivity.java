/*
 * Adds nothing to BaseActivity; AppTest sets it up for most tests.
 */
package com.wm7.e7eo.n5m;

import com.wm7.e7eo.n5m.base.BaseActivity;

public class MainActivity extends BaseActivity {
}
