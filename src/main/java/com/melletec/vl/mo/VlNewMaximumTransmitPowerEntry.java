package com.melletec.vl.mo;

import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.mo.IdentifierAttribute;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.meta.snmp.SNMPTableEntry;
import com.melletec.mo.DefaultManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandlerFactory;
import com.melletec.mo.ManagedObjectAccessHandlerRegistry;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.mo.snmp.StaticTableRowMO;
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
 * <p>vlNewMaximumTransmitPowerTable</p>
 */

@Entity
@SNMPTableEntry(entryOID = "1.3.6.1.4.1.12394.1.1.6.28.1", indexColumns = "BrzaccVLNewMaxModulationLevelIdx")
public class VlNewMaximumTransmitPowerEntry extends StaticTableRowMO
{
  /**
   * One row of this static table, indexed by the modulation level index. Unlike the dynamic tables
   * it has no row-status column, so each row holds only the index and two string values.
   */
  private long id;
  private NetworkResourceConfiguration nrConfiguration;
  private Integer brzaccVLNewMaxModulationLevelIdx;
  private String brzaccVLNewDefinedMaximumTxPowerRange;
  private String brzaccVLNewMaxTxPower;

  /**
   * Each constant equals the bean property name of its getter, so renaming a getter without its
   * constant breaks that match.
   */
  public static final String BRZACC_VL_NEW_MAX_MODULATION_LEVEL_IDX = "brzaccVLNewMaxModulationLevelIdx";
  public static final String BRZACC_VL_NEW_DEFINED_MAXIMUM_TX_POWER_RANGE = "brzaccVLNewDefinedMaximumTxPowerRange";
  public static final String BRZACC_VL_NEW_MAX_TX_POWER = "brzaccVLNewMaxTxPower";

  /**
   * Registers handlers for class
   */
  static
  {
    // Runs once, when the class is initialized, so these handlers are registered only after the
    // class has been loaded. Each createHandler call returns a new handler.
    ManagedObjectAccessHandlerRegistry.registerHandler(VlNewMaximumTransmitPowerEntry.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlNewMaximumTransmitPowerEntry>()
    {
      public ManagedObjectAccessHandler<VlNewMaximumTransmitPowerEntry> createHandler()
      {
        return new DefaultManagedObjectAccessHandler(VlNewMaximumTransmitPowerEntry.class);
      }
    });
    // The config-file protocol gets its own handler type for the same class.
    ManagedObjectAccessHandlerRegistry.registerHandler(VlNewMaximumTransmitPowerEntry.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlNewMaximumTransmitPowerEntry>()
    {
      public ManagedObjectAccessHandler<VlNewMaximumTransmitPowerEntry> createHandler()
      {
        return new VlConfigFileMOAccessHandler<VlNewMaximumTransmitPowerEntry>(VlNewMaximumTransmitPowerEntry.class);
      }
    });

  }

  
  /**
   * Not persisted; the key is rebuilt from the index on every call. An index of 3 gives "3", while
   * a null index gives the text "null", so all rows with no index share one key.
   */
  @Transient
  public String getRowKey()
  {
    return ""+brzaccVLNewMaxModulationLevelIdx;
  }

  
  /**
   * Returns the network resource configuration this row belongs to
   *
   * @return Network resource configuration
   */
  @ManyToOne
  @JoinColumn(name = "nrConfigId")
  public NetworkResourceConfiguration getNRConfiguration()
  {
    return nrConfiguration;
  }

  /**
   * Sets the network resource configuration this row belongs to
   *
   * @param nrConfiguration
   */
  public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration)
  {
    this.nrConfiguration = nrConfiguration;
  }

  /**
   * Returns the automatically generated database ID of this object
   *
   * @return Database ID
   */
  @Id @GeneratedValue(strategy = GenerationType.AUTO)
  public long getId()
  {
    return id;
  }

  /**
   * Sets the automatically generated database ID of this object
   *
   * @param id
   */
  public void setId(long id)
  {
    this.id = id;
  }
  /**
   * <p>The radio signal modulator index</p>
   *
   * @return The radio signal modulator index
   */
  @Column(name = "brzaccVLNewMaxModLevIdx")
  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.28.1.1", type = 2)
  @IdentifierAttribute
  public Integer getBrzaccVLNewMaxModulationLevelIdx()
  {
    // This is the table index and identifier attribute. It is stored in the
    // brzaccVLNewMaxModLevIdx column, not under the property name.
    return brzaccVLNewMaxModulationLevelIdx;
  }

  /**
   * <p>The radio signal modulator index</p>
   *
   * @param brzaccVLNewMaxModulationLevelIdx The radio signal modulator index
   */
  public void setBrzaccVLNewMaxModulationLevelIdx( Integer brzaccVLNewMaxModulationLevelIdx )
  {
    this.brzaccVLNewMaxModulationLevelIdx = brzaccVLNewMaxModulationLevelIdx;
  }

  /**
   * <p>The supported range of maximum transmitted power values</p>
   *
   * @return The supported range of maximum transmitted power values
   */
  @Column(name = "brzaccVLNewDefMaxTxPwrRnge")
  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.28.1.2", type = -128)
  @ConfigAttribute
  public String getBrzaccVLNewDefinedMaximumTxPowerRange()
  {
    // Kept as opaque text; the range is never parsed or checked here.
    return brzaccVLNewDefinedMaximumTxPowerRange;
  }

  /**
   * <p>The supported range of maximum transmitted power values</p>
   *
   * @param brzaccVLNewDefinedMaximumTxPowerRange The supported range of maximum transmitted power values
   */
  public void setBrzaccVLNewDefinedMaximumTxPowerRange( String brzaccVLNewDefinedMaximumTxPowerRange )
  {
    this.brzaccVLNewDefinedMaximumTxPowerRange = brzaccVLNewDefinedMaximumTxPowerRange;
  }

  /**
   * <p>The maximum transmitted power value</p>
   *
   * @return The maximum transmitted power value
   */
  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.28.1.3", type = -128)
  @ConfigAttribute
  public String getBrzaccVLNewMaxTxPower()
  {
    // This getter has no @Column, unlike the two above, so the persisted column takes its default
    // name from the property.
    return brzaccVLNewMaxTxPower;
  }

  /**
   * <p>The maximum transmitted power value</p>
   *
   * @param brzaccVLNewMaxTxPower The maximum transmitted power value
   */
  public void setBrzaccVLNewMaxTxPower( String brzaccVLNewMaxTxPower )
  {
    this.brzaccVLNewMaxTxPower = brzaccVLNewMaxTxPower;
  }

  /**
   * Builds a human-readable summary of this row's attributes.
   *
   * @return A human-readable string abstracting the class object
   */
  public String toString()
  {
    // Gives output such as Name[brzaccVLNewMaxModulationLevelIdx=3, ..., brzaccVLNewMaxTxPower=x,
    // ]. Every field, the last included, is followed by ", ", and null fields print as "null".
    StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');
    result.append( "brzaccVLNewMaxModulationLevelIdx=").append(brzaccVLNewMaxModulationLevelIdx).append(", ");
    result.append( "brzaccVLNewDefinedMaximumTxPowerRange=").append(brzaccVLNewDefinedMaximumTxPowerRange).append(", ");
    result.append( "brzaccVLNewMaxTxPower=").append(brzaccVLNewMaxTxPower).append(", ");
    result.append("]");
    return result.toString();
  }

}
