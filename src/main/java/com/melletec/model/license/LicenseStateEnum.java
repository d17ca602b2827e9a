/*
 * Integer codes for a license's state, as kept in License.state, with their lower-case display
 * names.
 */
package com.melletec.model.license;

public class LicenseStateEnum {

    public static final int LICENSE_STATE_VALID = 0x00;
    public static final int LICENSE_STATE_INVALID = 0x01;
    public static final int LICENSE_STATE_SUSPENDED = 0x02;
    public static final int LICENSE_STATE_DELETED = 0x03;

    

    public final static String toString(final int state) {
        switch (state) {
            case LICENSE_STATE_VALID:
                return "valid";
            case LICENSE_STATE_INVALID:
                return "invalid";
            case LICENSE_STATE_SUSPENDED:
                return "suspended";
            case LICENSE_STATE_DELETED:
                return "deleted";
            default:
                // Any other code is treated as a programming error and throws AssertionError
                // rather than returning a name.
                throw new AssertionError("Unknown license state: " + state);
        }
    }

}
