/*
 * Integer constants for equipment states, with toString giving a display label for the four real
 * states.
 */
package com.melletec.model;

/**
 * Translation of equipment states independent of the
 * models
 */
public class EquipmentStateEnum
{
    public final static int UNKNOWN = -3;

    public final static int UNREACHABLE = -1;

    public final static int OPERATIONAL_UP = 0;

    public final static int OPERATIONAL_DOWN = 1;

    /* SPECIAL STATE, no equipment state, just used for alarm de-filtering */
    public final static int UNLICENSED = -5;

    /**
     * The labels are fixed English words, not translated.
     */
    public static String toString(int equipmentState)
    {
        switch (equipmentState)
        {
            case EquipmentStateEnum.OPERATIONAL_DOWN:
                return "Down";
            case EquipmentStateEnum.OPERATIONAL_UP:
                return "Up";
            case EquipmentStateEnum.UNKNOWN:
                return "Unknown";
            case EquipmentStateEnum.UNREACHABLE:
                return "Unreachable";
            // Any other value, UNLICENSED included, throws an AssertionError instead of returning
            // a label.
            default:
            {
                throw new AssertionError("Unknown state: " + equipmentState);
            }
        }
    }
}
