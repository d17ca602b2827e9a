/*
 * Runs deepEquals on boxed Integers and on two ranges that differ only in type: unequal values
 * must compare false, equal property values true.
 */
package com.melletec.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melletec.model.NetworkIpAddressRange;

import org.junit.Test;

/**
 * Beans compared property by property, down to the values of their getters.
 */
public class BeanUtilsTest {

    /**
     * Same start IP each time, so two ranges can differ only by type.
     */
    private static NetworkIpAddressRange range(int type) {
        NetworkIpAddressRange range = new NetworkIpAddressRange();
        range.setStartIp("10.0.0.1");
        range.setType(type);
        return range;
    }

    @Test
    public void deepEqualsTellsBoxedValuesApart() {
        assertFalse(BeanUtils.deepEquals(5, 1));
        assertFalse(BeanUtils.deepEquals(range(5), range(1)));
        assertTrue(BeanUtils.deepEquals(range(5), range(5)));
    }
}
