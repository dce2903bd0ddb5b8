/*
 * Process-wide object that, once given a Context through init or setContext, answers questions
 * about the device and the app: identifiers, network address, screen, CPU, storage, build, time
 * zone, location and cell. Many getters read a system service, file or build constant on first
 * call and keep the result in a field, so later calls return that first value even if the device
 * state changes. Several accessors return null, empty or zero while no Context is set, so init
 * must run before their values mean anything. init also issues a new random session id each time
 * it runs.
 */
package com.fentenix.info;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.fentenix.info.util.HashUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONObject;

public final class DeviceInfo {
    /**
     * Created lazily by getInstance; the public constructor can still create further instances.
     */
    private static DeviceInfo instance;

    public DeviceInfo() {
        // Each construction hands this instance to a new DeviceInfoObserver; the observer object
        // is not kept in a field here.
        new DeviceInfoObserver(this);
    }

    /**
     * The method is already synchronized on the class, so the inner block and second null check
     * repeat the same guard; only the first call creates the instance.
     */
    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            synchronized (DeviceInfo.class) {
                if (instance == null)
                    instance = new DeviceInfo();
            }
        }
        return instance;
    }

    private String logTag = "Global";
    /**
     * Set by setContext from the app's FLAG_DEBUGGABLE bit; forced back to false if that lookup
     * throws.
     */
    private boolean debuggable = false;

    private Context context;
    private Location location;

    private String deviceId;
    private String ipAddress;
    private String screenSize;
    private String cpuInfo;
    private String model;
    private String manufacturer;
    private String osVersion;
    private JSONObject diskSpaceInfo;
    private String uniqueId;
    /**
     * Null until init runs; each init call replaces it with a fresh random UUID string.
     */
    private String sessionId = null;

    /**
     * Set only by init; calling setContext alone leaves this false.
     */
    private boolean initialized = false; // 是否被初始化

    /**
     * Requires both fine and coarse location permission. If either is missing, or any exception
     * occurs, the previously stored location is returned unchanged (null before the first
     * success). A null from the provider overwrites the stored value.
     */
    public final Location getLastLocation() {
        try {
            PackageManager pm = context.getPackageManager();
            boolean accessFinePermiss = pm.checkPermission(
                    "android.permission.ACCESS_FINE_LOCATION", getPackageName()) == PackageManager.PERMISSION_GRANTED;
            boolean accessCoarsePermiss = pm.checkPermission(
                    "android.permission.ACCESS_COARSE_LOCATION", getPackageName()) == PackageManager.PERMISSION_GRANTED;
            if (accessFinePermiss && accessCoarsePermiss) {
                LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                // The provider is the best enabled one for a default Criteria.
                location = lm.getLastKnownLocation(lm.getBestProvider(new Criteria(), true));
            }
        } catch (Exception e) {
        }
        return location;
    }

    public final Object getSystemService(String name) {
        // Null-returning wrapper used by the getters below; callers must handle null when no
        // Context has been set.
        return context != null ? context.getSystemService(name) : null;
    }

    public final void init(Context context) {
        // setContext throws on a null argument, so the instance is marked initialized and given a
        // session id only after a Context is stored.
        setContext(context);
        initialized = true;

        sessionId = UUID.randomUUID().toString();
    }

    public final Context getContext() {
        if (context == null) {
            Log.e(logTag, "Global's Context is NULL");
        }
        return context;
    }

    public final void setContext(Context context) {
        // Keeps the application context instead of the one passed in, so an Activity passed here
        // is not held. A null argument throws here before anything is stored.
        this.context = context.getApplicationContext();
        try {
            ApplicationInfo appInfo = this.context.getApplicationInfo();
            // Any nonzero result under the mask means the app is debuggable.
            this.debuggable = (0 != (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
            if (this.debuggable) {
                Log.w("Global", "HEY MAN!! DEBUG is ON");
            }
        } catch (Exception e) {
            this.debuggable = false;
        }
    }

    /**
     * 保存开始记录软件安装列表的时间
     */
    public final void saveStatisticsTime() {
        // Writes the current epoch milliseconds, using one name as both the preferences file and
        // the key; commit writes synchronously. Nothing is saved while no Context is set.
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("statistics_soft_list_time",
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = sp.edit();
            editor.putLong("statistics_soft_list_time", System.currentTimeMillis());
            editor.commit();
        }

    }

    public final long getStatisticsTime() {
        // Returns 0 when no Context is set or no time was saved yet, so 0 means never recorded.
        return context != null ? context.getSharedPreferences("statistics_soft_list_time",
                Context.MODE_MULTI_PROCESS).getLong("statistics_soft_list_time", 0) : 0;
    }

    public final Looper getMainLooper() {
        return context != null ? context.getMainLooper() : null;
    }

    public final String getPackageName() {
        return context != null ? context.getPackageName() : null;
    }

    public final File getFilesDir() {
        return context != null ? context.getFilesDir() : null;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public final boolean isInitialized() {
        return initialized;
    }

    public final String getDeviceId() {
        // The first non-null result is cached, including the "N/A" fallback. A missing
        // TelephonyManager or a refused read throws inside the try and produces that fallback; a
        // null result is not cached and is looked up again on the next call.
        if (deviceId != null) {
            return deviceId;
        } else {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            try {
                deviceId = tm.getDeviceId();
            } catch (Exception e) {
                deviceId = "N/A";
            }
            return deviceId;
        }

    }

    /**
     * 获取wlan0地址
     */
    public final String getWlanIp() {
        String ip = null;
        // Returns the first IPv4 address on the interface whose display name is exactly wlan0 and
        // caches it. When none is found or enumeration fails, null is returned and not cached, so
        // the scan repeats next time.
        if (ipAddress != null) {
            return ipAddress;
        } else {
            try {
                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface intf : interfaces) {
                    if (intf.getDisplayName().equals("wlan0")) {
                        List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                        for (InetAddress addr : addrs) {

                            if (addr instanceof Inet4Address) {
                                ip = addr.getHostAddress();
                                ipAddress = ip;
                                return ip;
                            }
                        }
                    }
                }
            } catch (SocketException e) {
                Log.e(logTag, "getHardwareAddress fail", e);
            }
            return ip;
        }
    }

    public final String getIpAddress() {
        // Returns an empty string when Environment2 disables IP reporting; otherwise the
        // external-IP switch chooses between the wlan0 address, which may be null, and DeviceIds'
        // value.
        String ip = "";
        if (Environment2.isIpEnabled()) {
            if (!Environment2.useExternalIp()) {
                ip = getWlanIp();
            } else {
                ip = DeviceIds.getIp();
            }
        }
        return ip;
    }

    public final String getScreenSize() {
        if (this.screenSize != null) {
            return this.screenSize;
        } else {
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);

            // Width and height in pixels of the default display joined by an asterisk; for
            // example, 1080 wide and 1920 high gives 1080*1920.
            this.screenSize = metrics.widthPixels + "*" + metrics.heightPixels;
            return this.screenSize;
        }
    }

    /**
     * 平台标志
     */
    public final String getPlatformId() {
        return Environment2.getConfig().getPlatform().getId();
    }

    /**
     * 版本号
     */
    public final String getAppVersion() {
        String str = Environment2.getVersionName();
        // A null version name becomes an empty string, so callers never receive null.
        if (str == null) {
            str = "";
        }
        return str;
    }

    public final String getCpuInfo() {
        // 获取CPU型号 cat /proc/cpuinfo
        if (this.cpuInfo != null) {
            return this.cpuInfo;
        } else {
            // Index 0 holds the text from the first line of /proc/cpuinfo. That line is split on
            // runs of whitespace and every token from the third onward is appended with a trailing
            // space; for example, "key : A B" gives tokens key, :, A, B and the result "A B ".
            String[] info = new String[] { "", "" };
            String[] fields;
            try {
                FileReader fr = new FileReader("/proc/cpuinfo");
                BufferedReader br = new BufferedReader(fr, 8192);
                fields = br.readLine().split("\\s+");
                for (int i = 2; i < fields.length; i++) {
                    info[0] = info[0] + fields[i] + " ";
                }
                fields = br.readLine().split("\\s+");
                info[1] = info[1] + fields[2];
                br.close();
            } catch (IOException e) {
                Log.e(logTag, "getCpuInfo fail", e);
            }
            // Only the first-line text is kept. If reading fails, the empty string is cached and
            // returned, so the file is not read again.
            cpuInfo = info[0];
            return cpuInfo;
        }
    }

    /**
     * 内置空间和外置空间
     */
    public final JSONObject getDiskSpaceInfo() {
        try {
            if (this.diskSpaceInfo != null) {
                return this.diskSpaceInfo;
            } else {
                // Built once and cached: a JSON object with the external and internal sizes from
                // StorageInfo under the two keys below. Null is returned when building it throws.
                this.diskSpaceInfo = new JSONObject();
                long external = StorageInfo.getExternal().getSize();
                long internal = StorageInfo.getInternal().getSize();
                this.diskSpaceInfo.put("external", external);
                this.diskSpaceInfo.put("innernal", internal);
                return this.diskSpaceInfo;
            }
        } catch (Exception e) {
            Log.e(logTag, "get disk space fail", e);
        }
        return null;
    }

    public final String getModel() {
        if (this.model != null) {
            return this.model;
        } else {
            // Build constants do not change while the process runs, so the cache only saves
            // repeated reads.
            this.model = Build.MODEL;
            return this.model;
        }
    }

    public final String getManufacturer() {
        if (this.manufacturer != null) {
            return this.manufacturer;
        } else {
            this.manufacturer = Build.MANUFACTURER;
            return this.manufacturer;
        }
    }

    /**
     * 系统版本
     */
    public final String getOsVersion() {
        if (this.osVersion != null) {
            return osVersion;
        } else {
            // For example, release 9 gives "Android 9".
            osVersion = "Android " + Build.VERSION.RELEASE;
            return osVersion;
        }
    }

    public final String getBuildDisplay() {
        return Build.DISPLAY;
    }

    /**
     * 当前时区
     */
    public final String getTimeZoneName() {
        // Short display name of the default time zone in its standard-time form; daylight time is
        // not reflected.
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    public final String getUniqueId() {
        if (this.uniqueId != null) {
            return this.uniqueId;
        } else {
            // Joins the device id, Android id and DeviceIds' IP with no separator, hashes the
            // result with HashUtil and caches it. Because getDeviceId can return null, the text
            // "null" can become part of the hashed input.
            uniqueId = HashUtil.hash(getDeviceId() + getAndroidId() + DeviceIds.getIp());
            return uniqueId;
        }
    }

    public final String getAndroidId() {
        String str = "";
        if (context != null) {
            // Reads the android_id entry through Settings.System; a null value becomes an empty
            // string, and so does a missing Context.
            str = Settings.System.getString(context.getContentResolver(), "android_id");
            if (str == null) {
                str = "";
            }
        }
        return str;
    }

    public final String getDeviceType() {
        // Keeps only the screen-size bits of screenLayout; LARGE or any larger size counts as a
        // tablet. A Context must already be set, or this line throws.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        boolean isTablet = size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        return isTablet ? "pad" : "phone";
    }

    public final GsmCellLocation getCellLocation2() {
        GsmCellLocation gsmLoc = null;
        try {
            PackageManager pm = context.getPackageManager();
            boolean accessFinePermiss = pm.checkPermission(
                    "android.permission.ACCESS_FINE_LOCATION", getPackageName()) == PackageManager.PERMISSION_GRANTED;
            boolean accessCoarsePermiss = pm.checkPermission(
                    "android.permission.ACCESS_COARSE_LOCATION", getPackageName()) == PackageManager.PERMISSION_GRANTED;
            // Uses the same two-permission check as getLastLocation, but here a missing permission
            // returns null directly.
            if (accessFinePermiss && accessCoarsePermiss) {
                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                // The cast expects a GSM cell location; any other kind throws ClassCastException,
                // which the catch swallows, leaving null.
                gsmLoc = (GsmCellLocation) tm.getCellLocation();
            } else {
                return null;
            }
        } catch (Exception e) {
        }
        return gsmLoc;
    }
}
