package com.fentenix.info.util;

import java.math.BigInteger;
import java.security.MessageDigest;

// Stands in for the pay SDK's HashUtil: MD5 of the UTF-8 text as 32 hex digits.
public class HashUtil {
    public static String hash(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
