package com.melletec.vl.mo;

import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.mo.IdentifierAttribute;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.meta.snmp.SNMPTableEntry;
import com.melletec.mo.ManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandlerFactory;
import com.melletec.mo.ManagedObjectAccessHandlerRegistry;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.mo.snmp.DynamicTableRowMO;
import com.melletec.mo.snmp.SNMPDynamicTableRowMOAccessHandler;
import com.melletec.protocols.snmp.SNMP;
import com.melletec.vl.configfile.VlConfigFileMOAccessHandler;
import com.melletec.vl.configfile.VlConfigFileProtocol;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

/**
 * <p>Entry of the vlNewMngIpRangeTable table</p>
 */

@Entity
@SNMPTableEntry(entryOID = "1.3.6.1.4.1.12394.1.1.3.17.1" , indexColumns = "BrzaccVLNewMngIpRangeStart")
public class VlNewMngIpRangeEntry extends DynamicTableRowMO
{
  /**
   * One row of a dynamic table, keyed by the range start address. The flag chooses whether the
   * range is start-to-end or start-with-mask. All three addresses are stored as given and are not
   * checked against each other or against the flag.
   */
  private long id;
  private NetworkResourceConfiguration nrConfiguration;
  private String brzaccVLNewMngIpRangeStart;
  private String brzaccVLNewMngIpRangeEnd;
  private String brzaccVLNewMngIpRangeMask;
  private Integer brzaccVLNewMngIpRangeFlag;
  private Integer brzaccVLNewMngIpRangeCommand;

  /**
   * Registers handlers for class
   */
  static
  {
    ManagedObjectAccessHandlerRegistry.registerHandler(VlNewMngIpRangeEntry.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlNewMngIpRangeEntry>()
    {
      public ManagedObjectAccessHandler<VlNewMngIpRangeEntry> createHandler()
      {
        // Unchecked raw cast, as in the other dynamic table, needed only to match the generic
        // return type.
        return (ManagedObjectAccessHandler) new SNMPDynamicTableRowMOAccessHandler(VlNewMngIpRangeEntry.class);
      }
    });
    ManagedObjectAccessHandlerRegistry.registerHandler(VlNewMngIpRangeEntry.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlNewMngIpRangeEntry>()
    {
      public ManagedObjectAccessHandler<VlNewMngIpRangeEntry> createHandler()
      {
        return new VlConfigFileMOAccessHandler<VlNewMngIpRangeEntry>(VlNewMngIpRangeEntry.class);
      }
    });

  }

  
  @Transient
  public String getRowKey()
  {
    // The key is the start address alone, so two ranges with the same start but different end or
    // mask produce the same key. A null start gives "null".
    return ""+brzaccVLNewMngIpRangeStart;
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

  public static final String BRZACC_VL_NEW_MNG_IP_RANGE_START = "brzaccVLNewMngIpRangeStart";

  /**
   * <p>The start IP address of the management IP address range in the dotted format</p>
   *
   * @return The start IP address of the management IP address range in the dotted format
   */
  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.3.17.1.1", type = 64)
  @IdentifierAttribute
  public String getBrzaccVLNewMngIpRangeStart()
  {
    // Index column and identifier attribute; changing it changes the row key.
    return brzaccVLNewMngIpRangeStart;
  }

  /**
   * <p>The start IP address of the management IP address range in the dotted format</p>
   *
   * @param brzaccVLNewMngIpRangeStart The start IP address of the management IP address range in the dotted format
   */
  public void setBrzaccVLNewMngIpRangeStart( String brzaccVLNewMngIpRangeStart )
  {
    this.brzaccVLNewMngIpRangeStart = brzaccVLNewMngIpRangeStart;
  }

  public static final String BRZACC_VL_NEW_MNG_IP_RANGE_END = "brzaccVLNewMngIpRangeEnd";

  /**
   * <p>The end IP address of the management IP address range in the dotted format</p>
   *
   * @return The end IP address of the management IP address range in the dotted format
   */
  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.3.17.1.2", type = 64)
  @ConfigAttribute
  public String getBrzaccVLNewMngIpRangeEnd()
  {
    // Going by the flag's description, the end address pairs with flag value 1.
    return brzaccVLNewMngIpRangeEnd;
  }

  /**
   * <p>The end IP address of the management IP address range in the dotted format</p>
   *
   * @param brzaccVLNewMngIpRangeEnd The end IP address of the management IP address range in the dotted format
   */
  public void setBrzaccVLNewMngIpRangeEnd( String brzaccVLNewMngIpRangeEnd )
  {
    this.brzaccVLNewMngIpRangeEnd = brzaccVLNewMngIpRangeEnd;
  }

  public static final String BRZACC_VL_NEW_MNG_IP_RANGE_MASK = "brzaccVLNewMngIpRangeMask";

  /**
   * <p>The mask to narrow LAN IP address range in the dotted format</p>
   *
   * @return The mask to narrow LAN IP address range in the dotted format
   */
  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.3.17.1.3", type = 64)
  @ConfigAttribute
  public String getBrzaccVLNewMngIpRangeMask()
  {
    // Going by the flag's description, the mask pairs with flag value 2 in place of the end
    // address.
    return brzaccVLNewMngIpRangeMask;
  }

  /**
   * <p>The mask to narrow LAN IP address range in the dotted format</p>
   *
   * @param brzaccVLNewMngIpRangeMask The mask to narrow LAN IP address range in the dotted format
   */
  public void setBrzaccVLNewMngIpRangeMask( String brzaccVLNewMngIpRangeMask )
  {
    this.brzaccVLNewMngIpRangeMask = brzaccVLNewMngIpRangeMask;
  }

  /**
   * <p>The definition type of the management IP address range definition (startAddr-EndAddr or StartAddr-Mask)</p>
   *
   * @return The definition type of the management IP address range definition (startAddr-EndAddr or StartAddr-Mask)
   */
  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.3.17.1.4", type = 2)
  @ConfigAttribute
  public Integer getBrzaccVLNewMngIpRangeFlag()
  {
    return brzaccVLNewMngIpRangeFlag;
  }

  /**
   * <p>The definition type of the management IP address range definition (startAddr-EndAddr or StartAddr-Mask)</p>
   *
   * @param brzaccVLNewMngIpRangeFlag The definition type of the management IP address range definition (startAddr-EndAddr or StartAddr-Mask)
   */
  public void setBrzaccVLNewMngIpRangeFlag( Integer brzaccVLNewMngIpRangeFlag )
  {
    this.brzaccVLNewMngIpRangeFlag = brzaccVLNewMngIpRangeFlag;
  }

  /**
   * 1 means the range is defined by start and end, 2 by start and mask. Any other value is still
   * stored and prints as "!!undefined(n)".
   */
  public static final int BrzaccVLNewMngIpRangeFlagRangeDefinedByStartEndAddr = 1;
  public static final int BrzaccVLNewMngIpRangeFlagRangeDefinedByStartAddrMask = 2;
  public static final String BRZACC_VL_NEW_MNG_IP_RANGE_FLAG = "brzaccVLNewMngIpRangeFlag";

  /**
   * <p>The string representation for brzaccVLNewMngIpRangeFlag attribute</p>
   *
   * @return The string representation for brzaccVLNewMngIpRangeFlag attribute
   */
  public static String toStringBrzaccVLNewMngIpRangeFlag( Integer value )
  {
    String result = null;
    // Must come before the switch, because a null Integer would throw when unboxed.
    if( value == null ) return null;

    switch( value )
    {
      case BrzaccVLNewMngIpRangeFlagRangeDefinedByStartEndAddr:
      {
        result = "rangeDefinedByStartEndAddr(1)";
        break;
      }
      case BrzaccVLNewMngIpRangeFlagRangeDefinedByStartAddrMask:
      {
        result = "rangeDefinedByStartAddrMask(2)";
        break;
      }
      default:
      {
        result = "!!undefined("+value+")";
        break;
      }
    }
    return result;
  }

  /**
   * Row-status codes, the same 1 to 6 set as the other dynamic table.
   */
  public static final int BrzaccVLNewMngIpRangeCommandActive = 1;
  public static final int BrzaccVLNewMngIpRangeCommandNotInService = 2;
  public static final int BrzaccVLNewMngIpRangeCommandNotReady = 3;
  public static final int BrzaccVLNewMngIpRangeCommandCreateAndGo = 4;
  public static final int BrzaccVLNewMngIpRangeCommandCreateAndWait = 5;
  public static final int BrzaccVLNewMngIpRangeCommandDestroy = 6;
  public static final String BRZACC_VL_NEW_MNG_IP_RANGE_COMMAND = "brzaccVLNewMngIpRangeCommand";

  /**
   * <p>The string representation for brzaccVLNewMngIpRangeCommand attribute</p>
   *
   * @return The string representation for brzaccVLNewMngIpRangeCommand attribute
   */
  public static String toStringBrzaccVLNewMngIpRangeCommand( Integer value )
  {
    String result = null;
    if( value == null ) return null;

    switch( value )
    {
      case BrzaccVLNewMngIpRangeCommandActive:
      {
        result = "active(1)";
        break;
      }
      case BrzaccVLNewMngIpRangeCommandNotInService:
      {
        result = "notInService(2)";
        break;
      }
      case BrzaccVLNewMngIpRangeCommandNotReady:
      {
        result = "notReady(3)";
        break;
      }
      case BrzaccVLNewMngIpRangeCommandCreateAndGo:
      {
        result = "createAndGo(4)";
        break;
      }
      case BrzaccVLNewMngIpRangeCommandCreateAndWait:
      {
        result = "createAndWait(5)";
        break;
      }
      case BrzaccVLNewMngIpRangeCommandDestroy:
      {
        result = "destroy(6)";
        break;
      }
      default:
      {
        // For example, 0 gives "!!undefined(0)" rather than an exception.
        result = "!!undefined("+value+")";
        break;
      }
    }
    return result;
  }

  /**
   * Builds a human-readable summary of this row's attributes.
   *
   * @return A human-readable string abstracting the class object
   */
  public String toString()
  {
    // Flag and command print as labels, for example rangeDefinedByStartAddrMask(2). Every field,
    // the last included, is followed by ", ".
    StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');
    result.append( "brzaccVLNewMngIpRangeStart=").append(brzaccVLNewMngIpRangeStart).append(", ");
    result.append( "brzaccVLNewMngIpRangeEnd=").append(brzaccVLNewMngIpRangeEnd).append(", ");
    result.append( "brzaccVLNewMngIpRangeMask=").append(brzaccVLNewMngIpRangeMask).append(", ");
    result.append( "brzaccVLNewMngIpRangeFlag=").append(VlNewMngIpRangeEntry.toStringBrzaccVLNewMngIpRangeFlag(brzaccVLNewMngIpRangeFlag)).append(", ");
    result.append( "brzaccVLNewMngIpRangeCommand=").append(VlNewMngIpRangeEntry.toStringBrzaccVLNewMngIpRangeCommand(brzaccVLNewMngIpRangeCommand)).append(", ");
    result.append("]");
    return result.toString();
  }

  /**
   * <p>Used for row creation/deletion of this table</p>
   *
   * @return Used for row creation/deletion of this table
   */
  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.3.17.1.5", type = 2)
  @Transient
  public Integer getRowStatus()
  {
    // @Transient keeps the command out of persistence; it exists only as the SNMP row-status
    // column under the property name rowStatus.
    return brzaccVLNewMngIpRangeCommand;
  }

  /**
   * <p>Used for row creation/deletion of this table</p>
   *
   * @param brzaccVLNewMngIpRangeCommand Used for row creation/deletion of this table
   */
  public void setRowStatus( Integer brzaccVLNewMngIpRangeCommand )
  {
    this.brzaccVLNewMngIpRangeCommand = brzaccVLNewMngIpRangeCommand;
  }

}
