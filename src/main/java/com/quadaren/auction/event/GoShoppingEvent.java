/*
 * An empty event type that carries no data, so its type alone is the whole message.
 */
package com.quadaren.auction.event;

public class GoShoppingEvent {
    public GoShoppingEvent() {
    }
}
