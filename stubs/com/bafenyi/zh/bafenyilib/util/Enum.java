package com.bafenyi.zh.bafenyilib.util;

/** Stand-in for the maker's SDK. */
public class Enum {
    public enum UrlType {
        UrlTypeUserAgreement, UrlTypePrivacy
    }
}
