/*
 * Checks QMUtil's emptiness test: null, blank strings and empty lists, maps and arrays are empty,
 * and isNotEmpty answers the opposite, so whitespace is not counted as content while a zero number
 * is.
 */
package com.lorderel.shimao.commen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class QMUtilTest {

    @Test
    public void nullBlankTextAndEmptyContainersAreEmpty() {
        assertTrue(QMUtil.isEmpty(null));
        assertTrue(QMUtil.isEmpty(""));
        assertTrue(QMUtil.isEmpty("   "));
        assertTrue(QMUtil.isEmpty(new ArrayList<String>()));
        assertTrue(QMUtil.isEmpty(new HashMap<String, String>()));
        assertTrue(QMUtil.isEmpty(new Object[0]));
    }

    @Test
    public void anythingElseIsNotEmpty() {
        assertTrue(QMUtil.isNotEmpty("a"));
        assertTrue(QMUtil.isNotEmpty(Collections.singletonList(1)));
        // A number is not empty, even when it is zero.
        assertTrue(QMUtil.isNotEmpty(0));
        assertFalse(QMUtil.isNotEmpty(" "));
    }
}
