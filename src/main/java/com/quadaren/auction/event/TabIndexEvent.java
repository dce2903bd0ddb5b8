/*
 * Holds a tab index and a new-user flag; the constructors that leave either one out keep Java's
 * defaults, index 0 and false.
 */
package com.quadaren.auction.event;

public class TabIndexEvent {
    private int index;
    private boolean isNewUser;

    public TabIndexEvent(boolean isNewUser){
        this.isNewUser = isNewUser;
    }

    public TabIndexEvent(int index, boolean isNewUser) {
        this.index = index;
        this.isNewUser = isNewUser;
    }

    public TabIndexEvent() {
    }

    public TabIndexEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public boolean isNewUser(){
        return isNewUser;
    }
}
