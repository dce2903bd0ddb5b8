/*
 * Wraps a list of notice strings so the whole list travels as one event object.
 */
package com.quadaren.auction.event;

import java.util.ArrayList;
import java.util.List;

public class NoticeDataEvent {
    private List<String> notices = new ArrayList<>();

    public List<String> getNotices() {
        return notices;
    }

    public NoticeDataEvent(List<String> notices) {
        this.notices = notices;
    }
}
