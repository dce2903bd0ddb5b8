/*
 * Holds the custom permission string the app declares for JPush push messages.
 */
package com.quadaren.auction;

public final class Manifest {
  public static final class permission {
    /**
     * 极光推送自定义权限
     */
    public static final String JPUSH_MESSAGE="com.quadaren.auction.permission.JPUSH_MESSAGE";
  }
}
