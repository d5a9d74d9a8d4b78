package com.wm7.e7eo.n5m.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class HistoryRecord extends RealmObject {
    @PrimaryKey
    private String id;
    private String url;
    private String urls;
    private int createType;
    private long timeStamp;

    public String getId() {
        return id;
    }

    public String getUrls() {
        return urls;
    }

    public String realmGet$url() {
        return url;
    }

    public void realmSet$url(String url) {
        this.url = url;
    }

    public void realmSet$urls(String urls) {
        this.urls = urls;
    }

    public int realmGet$createType() {
        return createType;
    }

    public void realmSet$createType(int createType) {
        this.createType = createType;
    }

    public void realmSet$timeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
