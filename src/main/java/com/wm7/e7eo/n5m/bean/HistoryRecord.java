/*
 * Realm-stored history entry keyed by a string id, holding a single url or a urls value, a
 * creation type and a time stamp.
 */
package com.wm7.e7eo.n5m.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class HistoryRecord extends RealmObject {
    /**
     * Has no setter; Realm.createObject fills it from its primary key argument.
     */
    @PrimaryKey
    private String id;
    private String url;
    private String urls;
    private int createType;
    /**
     * Has no getter; a query can still sort on it by field name.
     */
    private long timeStamp;

    public String getId() {
        return id;
    }

    public String getUrls() {
        return urls;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    public int getCreateType() {
        return createType;
    }

    public void setCreateType(int createType) {
        this.createType = createType;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
