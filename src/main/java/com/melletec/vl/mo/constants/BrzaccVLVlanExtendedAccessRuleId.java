package com.melletec.vl.mo.constants;

/**
 * Rule id of a VLAN extended access rule.
 */
public enum BrzaccVLVlanExtendedAccessRuleId {
   /**
    * No rule 
    */
   noRule(1),
   /**
    * Source MAC Address.
    */
   sourceMacAddress(2),
   /**
    * Destination MAC Address.
    */
   destinationMacAddress(3),
   /**
    * Source IP address mask.
    */
   sourceIpAddress(4),
   /**
    * Destination IP address mask.
    */
   destinationIpAddress(5),
   /**
    * Source udp port.
    */
   sourceUdpPort(6),
   /**
    * Destination udp port.
    */
   destinationUdpPort(7),
   /**
    * Source tcp port.
    */
   sourceTcpPort(8),
   /**
    * Destination tcp port.
    */
   destinationTcpPort(9),
   /**
    * IP protocol Id.
    */
   ipProtocol(10),
   /**
    * default
    */
   default_(11),
   /**
    * Unexpected value
    */
   unexpectedValue(-1)
   ;
   private int value;
   /**
    * Searches the constants in order. An unmatched code such as 12 returns unexpectedValue with
    * value() 12, never null.
    */
   public static BrzaccVLVlanExtendedAccessRuleId fromValue(int value) {
      for (BrzaccVLVlanExtendedAccessRuleId constant : values()) {
         if (constant.value() == value)
            return constant;
      }
      // The one shared constant is changed in place, so a later unmatched lookup replaces the code
      // an earlier caller saw.
      unexpectedValue.value = value;
      return unexpectedValue;
   }
   BrzaccVLVlanExtendedAccessRuleId(int value) {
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
      // For example, "BrzaccVLVlanExtendedAccessRuleId.default_(11)".
      return getClass().getSimpleName() + "." + this.name() + "(" + this.value() + ")";
   }
}
