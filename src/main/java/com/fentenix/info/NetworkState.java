/*
 * Describes a network connection (connected flag, APN name, network type and access point kind)
 * and turns server URLs into address-based URLs. fromNetworkInfo maps an Android NetworkInfo to a
 * new state, sorting Wi-Fi, the mobile generations and other links into NetworkType.
 * resolveServerUrls tries a chain of lookups for a primary and a backup URL. Each lookup ends in
 * resolveHostUrl, which asks an HTTP resolver for the host's addresses and rewrites the URL to use
 * the first one. Results are cached in shared preferences, keyed by the original URL, through the
 * Context held by DeviceInfo.
 */
package com.fentenix.info;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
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
        // Shared state returned for a null NetworkInfo. Every such call returns this same object,
        // so changing it through a setter affects all holders.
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

    private static void saveString(String value, String key) {
        // Stores the value in the statistics_preference file under the given key, which callers
        // pass as the original URL; nothing is stored while no Context is set.
        Context context = DeviceInfo.getInstance().getContext();
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("statistics_preference", Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, value);
            editor.commit();
        }
    }

    /**
     * True only if a connection opens and its response stream can be obtained. Any exception
     * yields false, including the IOException that getInputStream raises for an HTTP error status.
     * The connection is disconnected in every case.
     */
    private static boolean isUrlReachable(String url) {
        boolean reachable = false;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.getInputStream().close();
            reachable = true;
        } catch (Exception e) {
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return reachable;
    }

    private static String loadString(String key) {
        // Returns an empty string when there is no Context or no value is stored under the key.
        String value = "";
        Context context = DeviceInfo.getInstance().getContext();
        if (context != null) {
            value = context.getSharedPreferences("statistics_preference", Context.MODE_MULTI_PROCESS).getString(key, "");
        }
        return value;
    }

    private static String resolveHostUrl(String dnsHost, String url) {
        try {
            URL dnsUrl = new URL("http://data.fentenix.com:8048/domain?dn=data.fentenix.com");
            URL target = new URL(url);
            String host = target.getHost();
            String file = dnsUrl.getFile();
            file = file.replace(dnsUrl.getQuery(), "dn=" + host);
            dnsUrl = new URL(target.getProtocol(), dnsHost, target.getPort(), file);
            // The target host is passed along with the request, and both timeouts are 60 seconds.
            String reply = HttpRequester.getInstance().request(dnsUrl.toString(), "GET", null, true, null, 60000, 60000, host);
            // split always returns at least one element, so an empty reply reaches the isEmpty
            // test and gives an empty string. Otherwise only the first comma-separated entry is
            // used, as the host of a copy of the target URL with the same protocol, port and path;
            // a reply "A,B" makes A the new host.
            String[] addresses = reply.split(",");
            if (addresses.length > 0) {
                String address = addresses[0];
                return !TextUtils.isEmpty(address) ? new URL(target.getProtocol(), address, target.getPort(), target.getFile()).toString() : "";
            }
        } catch (MalformedURLException e) {
        }
        return "";
    }

    private String resolveDomainByHost(String url) {
        // The system resolver supplies the target host's address, and the resolver request is then
        // sent to that address. Any lookup or URL error returns an empty string.
        try {
            String address = InetAddress.getByName(new URL(url).getHost()).getHostAddress();
            return resolveHostUrl(address, url);
        } catch (UnknownHostException e) {
        } catch (MalformedURLException e) {
        }
        return "";
    }

    private String resolveDomainByDns(String url) {
        String str = "";
        try {
            String host = new URL(url).getHost();
            // Asks a fixed HTTP DNS endpoint about the host, adding a trailing dot, and then
            // passes the whole reply to resolveHostUrl as the resolver host. Only URL parse errors
            // are caught here.
            String dnsUrl = "http://119.29.29.29/d?dn=" + host + "." + "&ip=1.1.1.1";
            str = HttpRequester.getInstance().request(dnsUrl, "GET", null, true, null, 60000, 60000, null);
            str = resolveHostUrl(str, url);
        } catch (MalformedURLException e) {
        }
        return str;
    }

    public NetworkState fromNetworkInfo(final NetworkInfo networkInfo) {
        NetworkState state;
        // Builds a new state and leaves this instance unchanged; a null argument returns the
        // shared DEFAULT_STATE.
        if (networkInfo == null) {
            state = NetworkState.DEFAULT_STATE;
        } else {
            state = new NetworkState();
            state.setConnected(networkInfo.isConnected());
            state.setApnName(networkInfo.getExtraInfo());
            // The access point kind is derived through getApnName, so a null extra info is passed
            // on as an empty string.
            state.setAccessPoint(AccessPointType.fromApnName(state.getApnName()));
            // The default branch sits before the mobile cases, but Java matches cases by value, so
            // its position has no effect. Wi-Fi maps to WIFI, the mobile types are refined by
            // subtype and anything else is OTHERS.
            switch (networkInfo.getType()) {
                case ConnectivityManager.TYPE_WIFI: {
                    state.setType(NetworkType.WIFI);
                    break;
                }
                default: {
                    state.setType(NetworkType.OTHERS);
                    break;
                }
                case ConnectivityManager.TYPE_MOBILE:
                case ConnectivityManager.TYPE_MOBILE_MMS:
                case ConnectivityManager.TYPE_MOBILE_SUPL:
                case ConnectivityManager.TYPE_MOBILE_DUN:
                case ConnectivityManager.TYPE_MOBILE_HIPRI: {
                    NetworkType type = null;
                    // Subtypes not listed below, including newer ones, fall to OTHERS.
                    switch (networkInfo.getSubtype()) {
                        default: {
                            type = NetworkType.OTHERS;
                            break;
                        }
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN: {
                            type = NetworkType.MOBILE_2G;
                            break;
                        }
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP: {
                            type = NetworkType.MOBILE_3G;
                            break;
                        }
                        case TelephonyManager.NETWORK_TYPE_LTE: {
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

    /**
     * Returns a two-element array: the URL to connect to and the original URL it was derived from.
     * Steps run in order until one gives a non-empty result: the cached entry for url, the cached
     * entry for backupUrl, system-DNS resolution of each, then HTTP DNS resolution of each. Each
     * step saves its result under its URL even when that result is empty, so a failed refresh
     * clears the cache entry.
     */
    public String[] resolveServerUrls(String url, String backupUrl) {
        try {
            String str = loadString(url);
            if (!TextUtils.isEmpty(str)) {
                // A cached value is itself a rewritten URL, so its host (the address found
                // earlier) becomes the resolver queried again.
                str = new URL(str).getHost();
                str = resolveHostUrl(str, url);
                saveString(str, url);
                if (!TextUtils.isEmpty(str)) {
                    return new String[]{str, url};
                }
            }
            // 查找备用url
            str = loadString(backupUrl);
            if (!TextUtils.isEmpty(str)) {
                str = new URL(str).getHost();
                str = resolveHostUrl(str, backupUrl);
                saveString(str, backupUrl);
                if (!TextUtils.isEmpty(str)) {
                    return new String[]{str, backupUrl};
                }
            }
            /**********重新解析url, 先解析ip*********************/
            str = resolveDomainByHost(url);
            saveString(str, url);
            if (!TextUtils.isEmpty(str)) {
                return new String[]{str, url};
            }
            // 处理备用url
            str = resolveDomainByHost(backupUrl);
            saveString(str, backupUrl);
            if (!TextUtils.isEmpty(str)) {
                return new String[]{str, backupUrl};
            }
            /**************通过域名解析ip*********************/
            str = resolveDomainByDns(url);
            saveString(str, url);
            if (!TextUtils.isEmpty(str)) {
                return new String[]{str, url};
            }
            // 通过域名解析ip, 处理备用url
            str = resolveDomainByDns(backupUrl);
            saveString(str, backupUrl);
            if (!TextUtils.isEmpty(str)) {
                return new String[]{str, backupUrl};
            }
        } catch (MalformedURLException e) {

        }// 尝试url访问
        // Final fallback: the primary URL unchanged if it answers, otherwise the backup unchanged
        // without testing it.
        if (isUrlReachable(url)) {
            return new String[]{url, url};
        }
        return new String[]{backupUrl, backupUrl};
    }

    public void setNetworkInfo(final NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    public boolean isConnected() {
        return this.connected;
    }

    public String getApnName() {
        // A null APN is reported as an empty string, which equals relies on when it compares APN
        // text.
        return this.apnName == null ? "" : this.apnName;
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
            // Compares only the connected flag, the type and the APN text; the access point and
            // the stored NetworkInfo are ignored.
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
