/*
 * Persists eight nullable Integer wireless-prioritization settings as a JPA entity tied to a
 * NetworkResourceConfiguration, and marks each getter with an SNMP OID, a filter and a config
 * attribute. When the class is initialized, the static block registers two handler factories. One
 * serves access over SNMP and the other over the config-file protocol, so both paths can reach the
 * same properties. The getRowKey method returns the same constant key for every instance. The
 * toString method renders the prioritization option through the static helper and prints the other
 * values raw.
 */
package com.melletec.vl.mo;

import com.melletec.meta.filters.Filter;
import com.melletec.meta.filters.MultipleMatchFilter;
import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.mo.DefaultManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandlerFactory;
import com.melletec.mo.ManagedObjectAccessHandlerRegistry;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.mo.snmp.ScalarMO;
import com.melletec.protocols.snmp.SNMP;
import com.melletec.vl.configfile.VlConfigFileMOAccessHandler;
import com.melletec.vl.configfile.VlConfigFileProtocol;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

/**
 * Managed object holding the Vl wireless prioritization scalars.
 */
@Entity
public class VlWirelessPrioritizationScalar extends ScalarMO {

   static {
      // This registration runs only when the JVM initializes this class, so these entries exist
      // only after the class has been loaded. The SNMP path uses the generic default handler.
      ManagedObjectAccessHandlerRegistry.registerHandler(VlWirelessPrioritizationScalar.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlWirelessPrioritizationScalar>() {
         // Each call builds a new handler, so callers never share handler state through this
         // factory.
         public ManagedObjectAccessHandler<VlWirelessPrioritizationScalar> createHandler() {
            return new DefaultManagedObjectAccessHandler<VlWirelessPrioritizationScalar>(VlWirelessPrioritizationScalar.class);
         }
      });
      // The config-file protocol gets its own handler type, bound to this class in the same way as
      // the SNMP handler.
      ManagedObjectAccessHandlerRegistry.registerHandler(VlWirelessPrioritizationScalar.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlWirelessPrioritizationScalar>() {
         public ManagedObjectAccessHandler<VlWirelessPrioritizationScalar> createHandler() {
            return new VlConfigFileMOAccessHandler<VlWirelessPrioritizationScalar>(VlWirelessPrioritizationScalar.class);
         }
      });
   }

   /**
    * This is the surrogate key, filled in by the persistence provider through the generated-value
    * mapping on getId.
    */
   private long id;
   /**
    * This links the instance to its owning configuration through the nrConfigId join column
    * declared on the getter.
    */
   private NetworkResourceConfiguration nrConfiguration;

   /**
    * The settings are boxed so that each can be null when unset; the string helper and toString
    * both accept null.
    */
   private Integer brzaccVLWirelessLinkPrioritizationOption;
   private Integer brzaccVLlowPriorityAIFS;
   private Integer brzaccVLHWRetriesHighPriority;
   private Integer brzaccVLHWRetriesLowPriority;
   private Integer brzaccVLAUBurstDurationHighPriority;
   private Integer brzaccVLAUBurstDurationLowPriority;
   private Integer brzaccVLSUBurstDurationHighPriority;
   private Integer brzaccVLSUBurstDurationLowPriority;

   /**
    * These codes match the cases in toStringBrzaccVLWirelessLinkPrioritizationOption, so keep the
    * two in step when adding values.
    */
   public final static int BrzaccVLWirelessLinkPrioritizationOptionDisable = 1;
   public final static int BrzaccVLWirelessLinkPrioritizationOptionEnable = 2;
   public final static int BrzaccVLWirelessLinkPrioritizationOptionNa = 255;

   /**
    * Each string equals the name of its property, so renaming a property without updating its
    * constant puts them out of step.
    */
   public final static String BRZACC_VL_WIRELESS_LINK_PRIORITIZATION_OPTION = "brzaccVLWirelessLinkPrioritizationOption";
   public final static String BRZACC_V_LLOW_PRIORITY_AIFS = "brzaccVLlowPriorityAIFS";
   public final static String BRZACC_VLHW_RETRIES_HIGH_PRIORITY = "brzaccVLHWRetriesHighPriority";
   public final static String BRZACC_VLHW_RETRIES_LOW_PRIORITY = "brzaccVLHWRetriesLowPriority";
   public final static String BRZACC_VLAU_BURST_DURATION_HIGH_PRIORITY = "brzaccVLAUBurstDurationHighPriority";
   public final static String BRZACC_VLAU_BURST_DURATION_LOW_PRIORITY = "brzaccVLAUBurstDurationLowPriority";
   public final static String BRZACC_VLSU_BURST_DURATION_HIGH_PRIORITY = "brzaccVLSUBurstDurationHighPriority";
   public final static String BRZACC_VLSU_BURST_DURATION_LOW_PRIORITY = "brzaccVLSUBurstDurationLowPriority";

   /**
    * Creates a new instance.
    */
   public VlWirelessPrioritizationScalar() {
      super();
   }

   @Transient
   public String getRowKey() {
      // Every instance reports the same key, "0". The Transient mark keeps JPA from mapping a
      // column for it.
      return "0";
   }

   @Id @GeneratedValue(strategy = GenerationType.AUTO)
   public long getId() {
      return id;
   }

   public void setId(long id) {
      this.id = id;
   }

   @ManyToOne
   @JoinColumn(name = "nrConfigId")
   public NetworkResourceConfiguration getNRConfiguration() {
      return nrConfiguration;
   }
   
   public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
      this.nrConfiguration = nrConfiguration;
   }

   /**
    *
    * @return Option to prioritize the wireless link.
    */
   @Column(name="wireless_prioritization")
   @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.7.10.4.1", type=2)
   @Filter(filterClass=MultipleMatchFilter.class, values={"basicType", "1", "2"})
   @ConfigAttribute
   public Integer getBrzaccVLWirelessLinkPrioritizationOption() {
      // @Column maps this property to the wireless_prioritization column, not to the default
      // column derived from the property name.
      return brzaccVLWirelessLinkPrioritizationOption;
   }

   public void setBrzaccVLWirelessLinkPrioritizationOption(Integer brzaccVLWirelessLinkPrioritizationOption) {
      this.brzaccVLWirelessLinkPrioritizationOption = brzaccVLWirelessLinkPrioritizationOption;
   }

   /**
    *
    * @return the readable form of the wireless link prioritization option, or null if it is null.
    */
   public static String toStringBrzaccVLWirelessLinkPrioritizationOption(Integer brzaccVLWirelessLinkPrioritizationOption) {
      String result = null;
      // This returns before the switch because switching on a null Integer unboxes it and throws
      // NullPointerException.
      if (brzaccVLWirelessLinkPrioritizationOption == null) return null;
      switch (brzaccVLWirelessLinkPrioritizationOption) {
      // For example, an input of 2 gives "enable(2)" and 255 gives "na(255)".
      case 1: result = "disable(1)"; break;
      case 2: result = "enable(2)"; break;
      case 255: result = "na(255)"; break;
      // Values without a case keep their number, so an input of 7 gives "!!undefined(7)".
      default: result = "!!undefined(" + brzaccVLWirelessLinkPrioritizationOption + ")";
      }
      return result;
   }

   /**
    *
    * @return AIFS value for low priority data.
    */
   @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.7.10.4.2", type=2)
   @Filter(filterClass=MultipleMatchFilter.class, values={"basicType", "1", "2"})
   @ConfigAttribute
   public Integer getBrzaccVLlowPriorityAIFS() {
      // No @Column is present, so JPA uses the default column name derived from this property; the
      // same holds for both HW-retries getters.
      return brzaccVLlowPriorityAIFS;
   }

   public void setBrzaccVLlowPriorityAIFS(Integer brzaccVLlowPriorityAIFS) {
      this.brzaccVLlowPriorityAIFS = brzaccVLlowPriorityAIFS;
   }

   /**
    *
    * @return max number of HW transmissions for high priority data.
    */
   @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.7.10.4.3", type=2)
   @Filter(filterClass=MultipleMatchFilter.class, values={"basicType", "1", "2"})
   @ConfigAttribute
   public Integer getBrzaccVLHWRetriesHighPriority() {
      return brzaccVLHWRetriesHighPriority;
   }

   public void setBrzaccVLHWRetriesHighPriority(Integer brzaccVLHWRetriesHighPriority) {
      this.brzaccVLHWRetriesHighPriority = brzaccVLHWRetriesHighPriority;
   }

   /**
    *
    * @return max number of HW transmissions for low priority data.
    */
   @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.7.10.4.4", type=2)
   @Filter(filterClass=MultipleMatchFilter.class, values={"basicType", "1", "2"})
   @ConfigAttribute
   public Integer getBrzaccVLHWRetriesLowPriority() {
      return brzaccVLHWRetriesLowPriority;
   }

   public void setBrzaccVLHWRetriesLowPriority(Integer brzaccVLHWRetriesLowPriority) {
      this.brzaccVLHWRetriesLowPriority = brzaccVLHWRetriesLowPriority;
   }

   /**
    *
    * @return access unit burst duration for high priority data.
    */
   @Column(name="au_burst_high_priority")
   @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.7.10.4.5", type=2)
   @Filter(filterClass=MultipleMatchFilter.class, values={"basicType", "1", "2"})
   @ConfigAttribute
   public Integer getBrzaccVLAUBurstDurationHighPriority() {
      // The four burst-duration getters each set an explicit column name, so renaming these
      // properties leaves their database columns unchanged.
      return brzaccVLAUBurstDurationHighPriority;
   }

   public void setBrzaccVLAUBurstDurationHighPriority(Integer brzaccVLAUBurstDurationHighPriority) {
      this.brzaccVLAUBurstDurationHighPriority = brzaccVLAUBurstDurationHighPriority;
   }

   /**
    *
    * @return access unit burst duration for low priority data.
    */
   @Column(name="au_burst_low_priority")
   @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.7.10.4.6", type=2)
   @Filter(filterClass=MultipleMatchFilter.class, values={"basicType", "1", "2"})
   @ConfigAttribute
   public Integer getBrzaccVLAUBurstDurationLowPriority() {
      return brzaccVLAUBurstDurationLowPriority;
   }

   public void setBrzaccVLAUBurstDurationLowPriority(Integer brzaccVLAUBurstDurationLowPriority) {
      this.brzaccVLAUBurstDurationLowPriority = brzaccVLAUBurstDurationLowPriority;
   }

   /**
    *
    * @return subscriber burst duration for high priority data.
    */
   @Column(name="su_burst_high_priority")
   @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.7.10.4.7", type=2)
   @Filter(filterClass=MultipleMatchFilter.class, values={"basicType", "1", "2"})
   @ConfigAttribute
   public Integer getBrzaccVLSUBurstDurationHighPriority() {
      return brzaccVLSUBurstDurationHighPriority;
   }

   public void setBrzaccVLSUBurstDurationHighPriority(Integer brzaccVLSUBurstDurationHighPriority) {
      this.brzaccVLSUBurstDurationHighPriority = brzaccVLSUBurstDurationHighPriority;
   }

   /**
    *
    * @return subscriber burst duration for low priority data.
    */
   @Column(name="su_burst_low_priority")
   @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.7.10.4.8", type=2)
   @Filter(filterClass=MultipleMatchFilter.class, values={"basicType", "1", "2"})
   @ConfigAttribute
   public Integer getBrzaccVLSUBurstDurationLowPriority() {
      // Like the other settings, this returns the stored value unchecked and may be null.
      return brzaccVLSUBurstDurationLowPriority;
   }

   public void setBrzaccVLSUBurstDurationLowPriority(Integer brzaccVLSUBurstDurationLowPriority) {
      this.brzaccVLSUBurstDurationLowPriority = brzaccVLSUBurstDurationLowPriority;
   }

   @Override
   public String toString() {
      // The output starts with the fully qualified class name; id and nrConfiguration are never
      // printed.
      StringBuffer result = new StringBuffer(getClass().getName()).append('[');
      // Only the option goes through the helper, so a value of 1 prints as "disable(1)", while
      // null prints as "null".
      result.append("brzaccVLWirelessLinkPrioritizationOption=").append(toStringBrzaccVLWirelessLinkPrioritizationOption(brzaccVLWirelessLinkPrioritizationOption)).append(", ");
      // The StringBuffer append(Object) method writes "null" for a missing value, so an unset
      // field never throws here.
      result.append("brzaccVLlowPriorityAIFS=").append(brzaccVLlowPriorityAIFS).append(", ");
      result.append("brzaccVLHWRetriesHighPriority=").append(brzaccVLHWRetriesHighPriority).append(", ");
      result.append("brzaccVLHWRetriesLowPriority=").append(brzaccVLHWRetriesLowPriority).append(", ");
      result.append("brzaccVLAUBurstDurationHighPriority=").append(brzaccVLAUBurstDurationHighPriority).append(", ");
      result.append("brzaccVLAUBurstDurationLowPriority=").append(brzaccVLAUBurstDurationLowPriority).append(", ");
      result.append("brzaccVLSUBurstDurationHighPriority=").append(brzaccVLSUBurstDurationHighPriority).append(", ");
      // The last field is also followed by ", ", so the text ends with ", ]".
      result.append("brzaccVLSUBurstDurationLowPriority=").append(brzaccVLSUBurstDurationLowPriority).append(", ");
      result.append("]");
      return result.toString();
   }
}
