package com.fentenix.alpha.utils;

import java.nio.ByteBuffer;
import java.util.UUID;

// Stands in for the pay SDK's ByteConverter: a session key as 16 bytes.
public class ByteConverter {
    public static byte[] toBytes(UUID key) {
        return ByteBuffer.allocate(16).putLong(key.getMostSignificantBits())
                .putLong(key.getLeastSignificantBits()).array();
    }
}
