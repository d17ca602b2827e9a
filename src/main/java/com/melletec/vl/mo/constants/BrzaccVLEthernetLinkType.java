package com.melletec.vl.mo.constants;

/**
 * This enum contains all possible values for the brzaccVLEthernetLinkType MIB object,
 * the link type for a specific VLAN endpoint.<br>
 *  
 * accessLink(1): a link connecting a VLAN to a host.<br>
 * trunkLink(2): a link connecting a VLAN to other VLANs.<br>
 * hybridLink(3): a link connecting a VLAN to hosts and or other VLANs.<br>
 * serviceProviderLink(4): a link connecting a provider VLAN with a (far end) customer VLAN.<br>
 * extAccessLink(5): a dual mode host connecting interface. <br>  
 * extTrunkLink(6): a trunk link with a fixed VLAN-ID. <br>
 */
public enum BrzaccVLEthernetLinkType {
   accessLink(1),
   trunkLink(2),
   hybridLink(3),
   serviceProviderLink(4),
   extAccessLink(5),
   extTrunkLink(6),
   /**
    * Unexpected value
    */
   unexpectedValue(-1)
   ;
   private int value;
   /**
    * Searches the constants in order. A code with no match returns unexpectedValue with its value
    * set to that code, e.g. 9 gives value() 9.
    */
   public static BrzaccVLEthernetLinkType fromValue(int value) {
      for (BrzaccVLEthernetLinkType constant : values()) {
         if (constant.value() == value)
            return constant;
      }
      // The one shared constant is changed in place, so its value() holds the code from the most
      // recent unmatched lookup.
      unexpectedValue.value = value;
      return unexpectedValue;
   }
   BrzaccVLEthernetLinkType(int value) {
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
      // For example, "BrzaccVLEthernetLinkType.trunkLink(2)".
      return getClass().getSimpleName() + "." + this.name() + "(" + this.value() + ")";
   }
}
