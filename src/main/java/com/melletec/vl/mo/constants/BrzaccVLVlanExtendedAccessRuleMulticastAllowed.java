/*
 * Maps the multicast setting of a VLAN extended access rule, code 1 for allowed and 2 for not
 * allowed, to constants and back through fromValue and value().
 */
package com.melletec.vl.mo.constants;

/**
 * Whether a VLAN extended access rule lets multicast frames through.
 */
public enum BrzaccVLVlanExtendedAccessRuleMulticastAllowed {
   /**
    * Multicast allowed.
    */
   allowed(1),
   /**
    * Multicast not allowed.
    */
   notAllowed(2),
   /**
    * Unexpected value
    */
   unexpectedValue(-1)
   ;
   /**
    * fromValue overwrites this on unexpectedValue, so that constant reports the last unmatched
    * code rather than a fixed -1.
    */
   private int value;
   /**
    * Searches the constants in order. An unmatched code returns unexpectedValue with its value set
    * to that code, never null.
    */
   public static BrzaccVLVlanExtendedAccessRuleMulticastAllowed fromValue(int value) {
      for (BrzaccVLVlanExtendedAccessRuleMulticastAllowed constant : values()) {
         // The first constant with an equal code wins; fromValue(2) returns notAllowed before the
         // loop ever reaches unexpectedValue.
         if (constant.value() == value)
            return constant;
      }
      unexpectedValue.value = value;
      return unexpectedValue;
   }
   BrzaccVLVlanExtendedAccessRuleMulticastAllowed(int value) {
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
      return getClass().getSimpleName() + "." + this.name() + "(" + this.value() + ")";
   }
}
