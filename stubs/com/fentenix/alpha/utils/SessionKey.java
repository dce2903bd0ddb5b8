package com.fentenix.alpha.utils;

import java.util.UUID;

// Stands in for the pay SDK's SessionKey: a fresh random session key.
public class SessionKey {
    public static UUID create() {
        return UUID.randomUUID();
    }
}
