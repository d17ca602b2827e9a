/*
 * Runs Hibernate Validator's ClassValidator over a bean whose getters carry the WeakRange and
 * IPAddress constraints. It checks which property names come back invalid for numbers, numeric
 * text, null and other objects, and for several address strings.
 */
package com.melletec.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.hibernate.validator.ClassValidator;
import org.hibernate.validator.InvalidValue;
import org.junit.Test;

public class ValidatorsTest {

    public static class Bean {
        private Object level;
        private String address;

        public Bean(Object level, String address) {
            this.level = level;
            this.address = address;
        }

        /**
         * Both bounds are inclusive: -108 and "100" pass, while 101 and "-109" fail.
         */
        @WeakRange(min = -108, max = 100)
        public Object getLevel() {
            return level;
        }

        @IPAddress
        public String getAddress() {
            return address;
        }
    }

    /**
     * A new validator is built for each call. Only the property names are kept, so a test can ask
     * which property failed without comparing messages.
     */
    private static List<String> invalid(Bean bean) {
        List<String> ret = new java.util.ArrayList<String>();
        for (InvalidValue iv : new ClassValidator<Bean>(Bean.class).getInvalidValues(bean)) {
            ret.add(iv.getPropertyName());
        }
        return ret;
    }

    @Test
    public void weakRangeTakesNumbersAndNumericText() {
        assertTrue(invalid(new Bean(-108, null)).isEmpty());
        assertTrue(invalid(new Bean("100", null)).isEmpty());
        // A null level is not reported as invalid.
        assertTrue(invalid(new Bean(null, null)).isEmpty());
        assertTrue(invalid(new Bean(101L, null)).contains("level"));
        assertTrue(invalid(new Bean("-109", null)).contains("level"));
        assertTrue(invalid(new Bean("ten", null)).contains("level"));
        // A value that is neither a number nor text fails the range check.
        assertTrue(invalid(new Bean(new Object(), null)).contains("level"));
    }

    @Test
    public void ipAddressTakesInterfaceAddressesAndTheListedOnes() {
        assertTrue(invalid(new Bean(null, "192.168.1.10")).isEmpty());
        assertTrue(invalid(new Bean(null, "255.255.255.255")).isEmpty());
        // A loopback address, a multicast address and a three-part string are refused. A
        // private-range host address and the broadcast address pass.
        assertFalse(invalid(new Bean(null, "127.0.0.1")).isEmpty());
        assertFalse(invalid(new Bean(null, "224.0.0.1")).isEmpty());
        assertFalse(invalid(new Bean(null, "10.0.0")).isEmpty());
    }
}
