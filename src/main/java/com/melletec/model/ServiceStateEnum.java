/*
 * Integer service state constants, each mapped to a display label. toString throws AssertionError
 * for any other value, such as 0 or 2, rather than returning a default.
 */
package com.melletec.model;

/**
 * Holds the default service states, used in {@link Service}s and other compatible classes.
 */
public class ServiceStateEnum
{
    /**
     * The same value the Service constructor passes to setState.
     */
    public static final int UNREACHABLE = -1;
    public static final int OPERATIONAL_DOWN = -2;
    public static final int OPERATIONAL_UP = 1;

    private static final String STR_OPER_STATUS_UNREACHABLE = "Unreachable";
    private static final String STR_OPER_STATUS_UP = "Up";
    private static final String STR_OPER_STATUS_DOWN = "Down";


    public static String toString(int state)
    {
        switch (state)
        {
            case OPERATIONAL_UP:
                return STR_OPER_STATUS_UP;
            case OPERATIONAL_DOWN:
                return STR_OPER_STATUS_DOWN;
            case UNREACHABLE:
                return STR_OPER_STATUS_UNREACHABLE;
            default:
                throw new AssertionError("Unknown state: " + state);
        }
    }
}
