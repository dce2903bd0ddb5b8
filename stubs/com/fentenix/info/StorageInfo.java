package com.fentenix.info;

import android.os.Environment;

import java.io.File;

// Stands in for the pay SDK's StorageInfo: total size of external or internal storage in bytes.
class StorageInfo {
    private final File dir;

    private StorageInfo(File dir) {
        this.dir = dir;
    }

    static StorageInfo getExternal() {
        return new StorageInfo(Environment.getExternalStorageDirectory());
    }

    static StorageInfo getInternal() {
        return new StorageInfo(Environment.getDataDirectory());
    }

    long getSize() {
        return dir.getTotalSpace();
    }
}
