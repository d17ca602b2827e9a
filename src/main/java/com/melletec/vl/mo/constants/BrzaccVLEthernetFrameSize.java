/*
 * Maps the frame size codes of the unit to enum constants and back, with unexpectedValue returned
 * for any code not listed.
 */
package com.melletec.vl.mo.constants;

/**
 * This enum contains the values of the brzaccVLEthernetFrameSize MIB object, the maximal
 * Ethernet frame size of the unit.<br>
 */
public enum BrzaccVLEthernetFrameSize {
   /**
    * Frames up to 1600 bytes.
    */
   size1600(1),
   /**
    * Unexpected value
    */
   unexpectedValue(-1)
   ;
   /**
    * Not final: fromValue stores each unmatched code here on the one unexpectedValue constant, so
    * its value is whatever the latest unmatched lookup set.
    */
   private int value;
   /**
    * Searches the constants in order. An unmatched code returns unexpectedValue with its value set
    * to that code, never null.
    */
   public static BrzaccVLEthernetFrameSize fromValue(int value) {
      for (BrzaccVLEthernetFrameSize constant : values()) {
         if (constant.value() == value)
            return constant;
      }
      unexpectedValue.value = value;
      return unexpectedValue;
   }
   BrzaccVLEthernetFrameSize(int value) {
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
      // For example size1600 prints as BrzaccVLEthernetFrameSize.size1600(1).
      return getClass().getSimpleName() + "." + this.name() + "(" + this.value() + ")";
   }
}
