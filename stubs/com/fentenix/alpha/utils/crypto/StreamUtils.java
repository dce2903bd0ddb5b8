package com.fentenix.alpha.utils.crypto;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// Stands in for the pay SDK's StreamUtils: big-endian ints and length-prefixed byte blocks.
public class StreamUtils {
    public static void writeInt(int v, OutputStream out) throws IOException {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    public static void writeBytes(byte[] b, OutputStream out) throws IOException {
        writeInt(b.length, out);
        out.write(b);
    }

    public static byte[] readBytes(InputStream in) throws IOException {
        DataInputStream din = new DataInputStream(in);
        int len = din.readInt();
        if (len < 0) {
            throw new IOException("bad block length " + len);
        }
        byte[] b = new byte[len];
        din.readFully(b);
        return b;
    }
}
