/*
 * Maps the operand type codes 1 to 4 of a VLAN extended access rule to constants and back; the
 * single-value constant is named value_, beside the value field and the value() method.
 */
package com.melletec.vl.mo.constants;

/**
 * Operand type of a VLAN extended access rule.
 */
public enum BrzaccVLVlanExtendedAccessRuleOpType {
   /**
    * A single value.
    */
   value_(1),
   /**
    * A range of values.
    */
   range(2),
   /**
    * A value and mask.
    */
   mask(3),
   /**
    * A list of values.
    */
   enumeration(4),
   /**
    * Unexpected value
    */
   unexpectedValue(-1)
   ;
   /**
    * Also changed by fromValue, which writes each unmatched code into unexpectedValue.
    */
   private int value;
   /**
    * Searches the constants in order. An unmatched code returns unexpectedValue with its value set
    * to that code, never null.
    */
   public static BrzaccVLVlanExtendedAccessRuleOpType fromValue(int value) {
      for (BrzaccVLVlanExtendedAccessRuleOpType constant : values()) {
         if (constant.value() == value)
            return constant;
      }
      // For example fromValue(9) matches none of 1 to 4, so unexpectedValue takes 9 and prints as
      // BrzaccVLVlanExtendedAccessRuleOpType.unexpectedValue(9).
      unexpectedValue.value = value;
      return unexpectedValue;
   }
   BrzaccVLVlanExtendedAccessRuleOpType(int value) {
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
