package com.fentenix.info;

// Stands in for the pay SDK's NetworkType.
public enum NetworkType {
    NONE, WIFI, OTHERS, MOBILE_2G, MOBILE_3G, MOBILE_4G
}
