/*
 * Checks that Utils.priceUnitFormat, given a null first argument, prefixes ¥ and two decimals to
 * numbers but returns other text unchanged, and that Utils.countDown prints seconds as HH:MM:SS
 * with negatives shown as zero.
 */
package com.quadaren.auction.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void priceUnitFormatShowsTwoDecimalsWithUnitAndKeepsText() {
        assertEquals("¥12.30", Utils.priceUnitFormat(null, "12.3"));
        assertEquals("¥7.00", Utils.priceUnitFormat(null, 7));
        assertEquals("张三", Utils.priceUnitFormat(null, "张三"));
    }

    @Test
    public void countDownShowsHoursMinutesSecondsAndStopsAtZero() {
        // 3725 seconds is 3600 + 120 + 5, which gives 01:02:05.
        assertEquals("01:02:05", Utils.countDown(3725));
        assertEquals("00:00:00", Utils.countDown(-3));
    }
}
