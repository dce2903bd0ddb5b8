package com.quadaren.auction.utils.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of started activities, so a flow can close every screen at once.
 */
public class ScreenManager {
    private static ScreenManager instance;
    private List<Activity> activityStack = new ArrayList<>();

    private ScreenManager() {
    }

    public static synchronized ScreenManager getInstance() {
        if (instance == null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Finishes every activity on the stack.
     */
    public void popAllActivities() {
        popAllActivities(null);
    }

    /**
     * Finishes every activity on the stack except those of class keep, which stay.
     */
    public void popAllActivities(Class<?> keep) {
        List<Activity> kept = new ArrayList<>();
        for (Activity activity : activityStack) {
            if (keep != null && activity.getClass() == keep) {
                kept.add(activity);
            } else {
                activity.finish();
            }
        }
        activityStack = kept;
    }
}
