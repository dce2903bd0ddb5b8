package com.fentenix.info;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

// Stands in for the pay SDK's DeviceIds: the device's own non-loopback IPv4 address, read once
// from its interfaces (no network call), or "".
class DeviceIds {
    private static String ip;

    static synchronized String getIp() {
        if (ip == null) {
            ip = "";
            try {
                for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    for (InetAddress addr : Collections.list(nif.getInetAddresses())) {
                        if (addr instanceof Inet4Address && !addr.isLoopbackAddress()) {
                            ip = addr.getHostAddress();
                            return ip;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        return ip;
    }
}
