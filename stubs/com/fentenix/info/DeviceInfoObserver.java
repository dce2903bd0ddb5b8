package com.fentenix.info;

// Stands in for the pay SDK's DeviceInfoObserver: keeps the DeviceInfo it watches.
class DeviceInfoObserver {
    final DeviceInfo deviceInfo;

    DeviceInfoObserver(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
