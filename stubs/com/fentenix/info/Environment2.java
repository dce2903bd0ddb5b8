package com.fentenix.info;

// Stands in for the pay SDK's Environment2: the SDK config that FenteNix.init fills.
public class Environment2 {
    private static Config config = new Config(null, 0);
    private static String versionName;
    private static boolean ipEnabled = true;
    private static boolean externalIp = false;

    public static void setup(String appId, int orientation, String version) {
        config = new Config(appId, orientation);
        versionName = version;
    }

    public static Config getConfig() {
        return config;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static boolean isIpEnabled() {
        return ipEnabled;
    }

    public static boolean useExternalIp() {
        return externalIp;
    }

    public static class Config {
        final String appId;
        final int orientation;
        private final Platform platform = new Platform();

        Config(String appId, int orientation) {
            this.appId = appId;
            this.orientation = orientation;
        }

        public Platform getPlatform() {
            return platform;
        }
    }

    public static class Platform {
        public String getId() {
            return "android";
        }
    }
}
