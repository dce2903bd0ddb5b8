package com.fentenix.info;

import java.util.Locale;

// Stands in for the pay SDK's AccessPointType: the kind of mobile APN.
public enum AccessPointType {
    NONE, WAP, NET, OTHER;

    public static AccessPointType fromApnName(String apn) {
        if (apn == null || apn.length() == 0) {
            return NONE;
        }
        String name = apn.toLowerCase(Locale.US);
        if (name.endsWith("wap")) {
            return WAP;
        }
        return name.endsWith("net") ? NET : OTHER;
    }
}
