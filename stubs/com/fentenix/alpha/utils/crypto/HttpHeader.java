package com.fentenix.alpha.utils.crypto;

// Stands in for the pay SDK's HttpHeader: a header name and value.
public class HttpHeader {
    final String name;
    final String value;

    public HttpHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
