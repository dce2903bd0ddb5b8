package com.fentenix.alpha;

import android.content.Context;

// Stands in for the pay SDK's AppContextHolder: holds the application context.
public class AppContextHolder {
    private static final AppContextHolder instance = new AppContextHolder();
    private Context context;

    public static AppContextHolder getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
