/*
 * Checks the money and percent formatters. dealMoney rounds half up to two places, groups
 * thousands and shows null as 0.00. Its three-argument form takes scale and pattern from the
 * caller. dealPercent keeps at most two places and drops trailing zeros.
 */
package com.lorderel.shimao.commen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.math.BigDecimal;

public class CommonUtilsTest {

    @Test
    public void moneyIsRoundedHalfUpToTwoPlacesAndGrouped() {
        assertEquals("1,234,567.89", CommonUtils.dealMoney(new BigDecimal("1234567.885")));
        assertEquals("0.00", CommonUtils.dealMoney(null));
        // Half up rounds away from zero, so -12.345 becomes -12.35.
        assertEquals("-12.35", CommonUtils.dealMoney(new BigDecimal("-12.345")));
    }

    @Test
    public void moneyTakesTheCallersScaleAndPattern() {
        assertEquals("12", CommonUtils.dealMoney(new BigDecimal("12.4"), 0, "#,##0"));
        assertEquals("05.00", CommonUtils.dealMoney(new BigDecimal("5"), 2, "#,#00.00"));
    }

    @Test
    public void percentKeepsAtMostTwoPlaces() {
        assertEquals("12.35%", CommonUtils.dealPercent(new BigDecimal("12.345")));
        assertEquals("75%", CommonUtils.dealPercent(new BigDecimal("75.00")));
        assertEquals("0%", CommonUtils.dealPercent(null));
    }
}
