/*
 * Maps the IP range traffic priority codes 1 and 2 to constants and back; fromValue turns a
 * received code into a constant and value() gives the code to send.
 */
package com.melletec.vl.mo.constants;

/**
 * This enum contains the values of the brzaccVLTrafficPriIpRangeOption MIB object, whether
 * traffic priority is processed for an IP range.<br>
 */
public enum BrzaccVLTrafficPriIpRangeOption {
   /**
    * No traffic priority for the IP range.
    */
   disable(1),
   /**
    * Traffic priority for the IP range.
    */
   enable(2),
   /**
    * Unexpected value
    */
   unexpectedValue(-1)
   ;
   /**
    * Not final, because fromValue stores each unmatched code in unexpectedValue; after
    * fromValue(7), unexpectedValue.value() returns 7 until another unmatched code replaces it.
    */
   private int value;
   /**
    * Searches the constants in order. An unmatched code returns unexpectedValue with its value set
    * to that code, never null.
    */
   public static BrzaccVLTrafficPriIpRangeOption fromValue(int value) {
      for (BrzaccVLTrafficPriIpRangeOption constant : values()) {
         if (constant.value() == value)
            return constant;
      }
      unexpectedValue.value = value;
      return unexpectedValue;
   }
   BrzaccVLTrafficPriIpRangeOption(int value) {
      this.value = value;
   }
   /**
    * Returns the numeric value associated with the enum constant used in the SNMP message.
    *
    * @return the numeric value associated with the enum constant.
    */
   public int value() {
      return value;
   }
   @Override
   public String toString() {
      // For example enable prints as BrzaccVLTrafficPriIpRangeOption.enable(2).
      return getClass().getSimpleName() + "." + this.name() + "(" + this.value() + ")";
   }
}
