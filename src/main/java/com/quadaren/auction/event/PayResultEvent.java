package com.quadaren.auction.event;

/**
 * Posted after a payment succeeds: type 2 for an order, 4 for a difference purchase.
 */
public class PayResultEvent {
    private int type;

    public PayResultEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
