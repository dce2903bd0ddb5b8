package com.fentenix.alpha.utils;

import com.fentenix.alpha.log.Logger;

import java.util.Map;

// Stands in for the pay SDK's EventTracker: events are logged locally, no collection backend.
public class EventTracker {
    public static void track(String event, Map<String, String> params) {
        Logger.info("EventTracker", event + " " + params);
    }
}
