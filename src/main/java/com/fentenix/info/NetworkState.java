package com.fentenix.info;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.fentenix.network.http.HttpRequester;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

public class NetworkState {
    private static NetworkState DEFAULT_STATE;
    private boolean connected;
    private String apnName;
    private NetworkType type;
    private AccessPointType accessPoint;
    private NetworkInfo networkInfo;
    private static NetworkState instance;

    static {
        DEFAULT_STATE = new NetworkState(false, null, AccessPointType.NONE, NetworkType.NONE);
    }

    private NetworkState() {
        this.connected = false;
        this.apnName = null;
        this.type = NetworkType.NONE;
        this.accessPoint = AccessPointType.NONE;
    }

    private NetworkState(final boolean connected, final String apnName, final AccessPointType accessPoint, final NetworkType type) {
        setConnected(false);
        setApnName(null);
        setAccessPoint(accessPoint);
        setType(type);
    }

    public static synchronized NetworkState getInstance() {
        if (instance == null) {
            synchronized (NetworkState.class) {
                if (instance == null) {
                    instance = new NetworkState();
                }
            }
        }
        return instance;
    }

    private static void saveString(String string1, String string2) {
        Context context = DeviceInfo.getInstance().getContext();
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("statistics_preference", 4);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(string2, string1);
            editor.commit();
        }
    }

    private static boolean isUrlReachable(String url) {
        boolean flag = false;
        HttpURLConnection connection = null;
        try {
            URL localURL = new URL(url);
            connection = (HttpURLConnection) localURL.openConnection();
            connection.getInputStream().close();
            flag = true;
        } catch (Exception e) {
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return flag;
    }

    private static String loadString(String key) {
        String str = "";
        Context context = DeviceInfo.getInstance().getContext();
        if (context != null) {
            str = context.getSharedPreferences("statistics_preference", 4).getString(key, "");
        }
        return str;
    }

    private static String resolveHostUrl(String url, String key) {
        try {
            URL dnsUrl = new URL("http://data.fentenix.com:8048/domain?dn=data.fentenix.com");
            URL url1 = new URL(key);
            String host = url1.getHost();
            String file = dnsUrl.getFile();
            file = file.replace(dnsUrl.getQuery(), "dn=" + host);
            dnsUrl = new URL(url1.getProtocol(), url, url1.getPort(), file);
            String str = HttpRequester.getInstance().request(dnsUrl.toString(), "GET", null, true, null, 60000, 60000, host);
            String[] arrayOfString = str.split(",");
            if (arrayOfString.length > 0) {
                str = arrayOfString[0];
                return !TextUtils.isEmpty(str) ? new URL(url1.getProtocol(), str, url1.getPort(), url1.getFile()).toString() : "";
            }
        } catch (MalformedURLException e) {
        }
        return "";
    }

    private String resolveDomainByHost(String url) {
        String str = null;
        try {
            str = InetAddress.getByName(new URL(url).getHost()).getHostAddress();
            return resolveHostUrl(str, url);
        } catch (UnknownHostException e) {
        } catch (MalformedURLException e) {
        }
        return "";
    }

    private String resolveDomainByDns(String url) {
        String str = "";
        try {
            String host = new URL(url).getHost();
            String dnsUrl = "http://119.29.29.29/d?dn=" + host + "." + "&ip=1.1.1.1";
            str = HttpRequester.getInstance().request(dnsUrl, "GET", null, true, null, 60000, 60000, null);
            str = resolveHostUrl(str, url);
        } catch (MalformedURLException e) {
        }
        return str;
    }

    public NetworkState fromNetworkInfo(final NetworkInfo networkInfo) {
        NetworkState state;
        if (networkInfo == null) {
            state = NetworkState.DEFAULT_STATE;
        } else {
            state = new NetworkState();
            state.setConnected(networkInfo.isConnected());
            state.setApnName(networkInfo.getExtraInfo());
            state.setAccessPoint(AccessPointType.fromApnName(state.getApnName()));
            switch (networkInfo.getType()) {
                case ConnectivityManager.TYPE_WIFI: {
                    state.setType(NetworkType.WIFI);
                    break;
                }
                default: {
                    state.setType(NetworkType.OTHERS);
                    break;
                }
                case 0:
                case 2:
                case 3:
                case 4:
                case 5: {
                    NetworkType type = null;
                    switch (networkInfo.getSubtype()) {
                        default: {
                            type = NetworkType.OTHERS;
                            break;
                        }
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11: {
                            type = NetworkType.MOBILE_2G;
                            break;
                        }
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        case 15: {
                            type = NetworkType.MOBILE_3G;
                            break;
                        }
                        case 13: {
                            type = NetworkType.MOBILE_4G;
                            break;
                        }
                    }
                    state.setType(type);
                    break;
                }
            }
            state.setNetworkInfo(networkInfo);
        }
        return state;
    }

    public void setAccessPoint(final AccessPointType accessPoint) {
        this.accessPoint = accessPoint;
    }

    public void setType(final NetworkType type) {
        this.type = type;
    }

    public void setApnName(final String apnName) {
        this.apnName = apnName;
    }

    public void setConnected(final boolean connected) {
        this.connected = connected;
    }

    public String[] resolveServerUrls(String string1, String string2) {
        try {
            String str = loadString(string1);
            if (!TextUtils.isEmpty(str)) {
                str = new URL(str).getHost();
                str = resolveHostUrl(str, string1);
                saveString(str, string1);
                if (!TextUtils.isEmpty(str)) {
                    String[] arrayOfString = new String[]{str, string1};
                    return arrayOfString;
                }
            }
            // 查找备用url
            str = loadString(string2);
            if (!TextUtils.isEmpty(str)) {
                str = new URL(str).getHost();
                str = resolveHostUrl(str, string2);
                saveString(str, string2);
                if (!TextUtils.isEmpty(str)) {
                    String[] arrayOfString = new String[]{str, string2};
                    return arrayOfString;
                }
            }
            /**********重新解析url, 先解析ip*********************/
            str = resolveDomainByHost(string1);
            saveString(str, string1);
            if (!TextUtils.isEmpty(str)) {
                String[] arrayOfString = new String[]{str, string1};
                return arrayOfString;
            }
            // 处理备用url
            str = resolveDomainByHost(string2);
            saveString(str, string2);
            if (!TextUtils.isEmpty(str)) {
                String[] arrayOfString = new String[]{str, string2};
                return arrayOfString;
            }
            /**************通过域名解析ip*********************/
            str = resolveDomainByDns(string1);
            saveString(str, string1);
            if (!TextUtils.isEmpty(str)) {
                String[] arrayOfString = new String[]{str, string1};
                return arrayOfString;
            }
            // 通过域名解析ip, 处理备用url
            str = resolveDomainByDns(string2);
            saveString(str, string2);
            if (!TextUtils.isEmpty(str)) {
                String[] arrayOfString = new String[]{str, string2};
                return arrayOfString;
            }
        } catch (MalformedURLException e) {

        }// 尝试url访问
        if (isUrlReachable(string1)) {
            return new String[]{string1, string1};
        }
        return new String[]{string2, string2};
    }

    public void setNetworkInfo(final NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    public boolean isConnected() {
        return this.connected;
    }

    public String getApnName() {
        String str;
        if (this.apnName == null) {
            str = "";
        } else {
            str = this.apnName;
        }
        return str;
    }

    public NetworkType getType() {
        return this.type;
    }

    public AccessPointType getAccessPoint() {
        return this.accessPoint;
    }

    @Override
    public final boolean equals(final Object o) {
        boolean result;
        if (o == this) {
            result = true;
        } else if (o instanceof NetworkState) {
            final NetworkState state = (NetworkState) o;
            result = (state.isConnected() == this.isConnected() && state.getType().equals(this.getType()) && state
                    .getApnName().equals(this.getApnName()));
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final String toString() {
        return "NetworkState [connected=" + this.connected + ", apnName=" + this.apnName + ", type=" + this.type + ", accessPoint=" + this.accessPoint + "]";
    }
}
