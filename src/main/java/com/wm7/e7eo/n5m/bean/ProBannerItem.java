/*
 * Plain data holder: two resource ids and two texts, public and set by the constructor.
 */
package com.wm7.e7eo.n5m.bean;

public class ProBannerItem {
    public int bgResId;
    public int iconResId;
    public String title;
    public String content;

    public ProBannerItem(int bgResId, int iconResId, String title, String content) {
        this.bgResId = bgResId;
        this.iconResId = iconResId;
        this.title = title;
        this.content = content;
    }
}
