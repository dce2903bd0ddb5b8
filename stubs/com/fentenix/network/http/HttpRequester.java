package com.fentenix.network.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

// Stands in for the pay SDK's HttpRequester. No pay server is reachable here: the server is the
// one named by the system property fentenix.server (this machine by default) and requests to any
// other host are not sent. Answers the reply text, or "" on any failure.
public class HttpRequester {
    private static final HttpRequester instance = new HttpRequester();

    public static HttpRequester getInstance() {
        return instance;
    }

    public static String serverUrl() {
        return System.getProperty("fentenix.server", "http://127.0.0.1:8048");
    }

    public String request(String url, String method, byte[] body, boolean followRedirects,
                          Map<String, String> headers, int connectTimeout, int readTimeout,
                          String host) throws MalformedURLException {
        URL u = new URL(url);
        if (!u.getHost().equals(new URL(serverUrl()).getHost())) {
            return "";
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) u.openConnection();
            conn.setRequestMethod(method);
            conn.setInstanceFollowRedirects(followRedirects);
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            if (host != null) {
                conn.setRequestProperty("Host", host);
            }
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    conn.setRequestProperty(e.getKey(), e.getValue());
                }
            }
            if (body != null) {
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) != -1; ) {
                buf.write(b, 0, n);
            }
            in.close();
            return buf.toString("UTF-8");
        } catch (Exception e) {
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
