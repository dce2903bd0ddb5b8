package com.fentenix.alpha.utils.crypto;

// Stands in for the pay SDK's CryptoException: 100 encrypt error, 101 decrypt error, otherwise
// the server's status byte (-1 for an empty reply).
public class CryptoException extends RuntimeException {
    private final int code;

    public CryptoException(int code) {
        this(code, "status " + code);
    }

    public CryptoException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public CryptoException(int code, String msg, Throwable cause) {
        super(msg, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
