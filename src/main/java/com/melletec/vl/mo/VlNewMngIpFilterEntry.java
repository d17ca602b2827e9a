package com.melletec.vl.mo;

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
 * <p>Entry of the vlNewMngIpFilterTable table</p>
 */

@Entity
@SNMPTableEntry(entryOID = "1.3.6.1.4.1.12394.1.1.3.15.1" , indexColumns = "BrzaccVLNewNwMngIpAddress")
public class VlNewMngIpFilterEntry extends DynamicTableRowMO
{
  /**
   * One row of a dynamic table, keyed by the management IP address text. The row-status property
   * carries the command used to create and destroy rows.
   */
  private long id;
  private NetworkResourceConfiguration nrConfiguration;
  private String brzaccVLNewNwMngIpAddress;
  private Integer brzaccVLNewNwMngIpAddressCommand;

  /**
   * Registers handlers for class
   */
  static
  {
    ManagedObjectAccessHandlerRegistry.registerHandler(VlNewMngIpFilterEntry.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlNewMngIpFilterEntry>()
    {
      public ManagedObjectAccessHandler<VlNewMngIpFilterEntry> createHandler()
      {
        // The raw cast lets the handler fit the factory's generic return type. It is unchecked, so
        // the compiler does not verify the handler's type argument.
        return (ManagedObjectAccessHandler) new SNMPDynamicTableRowMOAccessHandler(VlNewMngIpFilterEntry.class);
      }
    });
    ManagedObjectAccessHandlerRegistry.registerHandler(VlNewMngIpFilterEntry.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlNewMngIpFilterEntry>()
    {
      public ManagedObjectAccessHandler<VlNewMngIpFilterEntry> createHandler()
      {
        return new VlConfigFileMOAccessHandler<VlNewMngIpFilterEntry>(VlNewMngIpFilterEntry.class);
      }
    });

  }

  
  @Transient
  public String getRowKey()
  {
    return ""+brzaccVLNewNwMngIpAddress;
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

  public static final String BRZACC_VL_NEW_NW_MNG_IP_ADDRESS = "brzaccVLNewNwMngIpAddress";

  /**
   * <p>The management IP address in the dotted format</p>
   *
   * @return The management IP address in the dotted format
   */
  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.3.15.1.1", type = 64)
  @IdentifierAttribute
  public String getBrzaccVLNewNwMngIpAddress()
  {
    return brzaccVLNewNwMngIpAddress;
  }

  /**
   * <p>The management IP address in the dotted format</p>
   *
   * @param brzaccVLNewNwMngIpAddress The management IP address in the dotted format
   */
  public void setBrzaccVLNewNwMngIpAddress( String brzaccVLNewNwMngIpAddress )
  {
    this.brzaccVLNewNwMngIpAddress = brzaccVLNewNwMngIpAddress;
  }

  /**
   * Row-status codes 1 to 6, following the SNMP RowStatus convention. The method below maps them
   * to labels.
   */
  public static final int BrzaccVLNewNwMngIpAddressCommandActive = 1;
  public static final int BrzaccVLNewNwMngIpAddressCommandNotInService = 2;
  public static final int BrzaccVLNewNwMngIpAddressCommandNotReady = 3;
  public static final int BrzaccVLNewNwMngIpAddressCommandCreateAndGo = 4;
  public static final int BrzaccVLNewNwMngIpAddressCommandCreateAndWait = 5;
  public static final int BrzaccVLNewNwMngIpAddressCommandDestroy = 6;
  public static final String BRZACC_VL_NEW_NW_MNG_IP_ADDRESS_COMMAND = "brzaccVLNewNwMngIpAddressCommand";

  /**
   * <p>The string representation for brzaccVLNewNwMngIpAddressCommand attribute</p>
   *
   * @return The string representation for brzaccVLNewNwMngIpAddressCommand attribute
   */
  public static String toStringBrzaccVLNewNwMngIpAddressCommand( Integer value )
  {
    String result = null;
    // Must come before the switch: switching on a null Integer unboxes it and throws
    // NullPointerException.
    if( value == null ) return null;

    switch( value )
    {
      case BrzaccVLNewNwMngIpAddressCommandActive:
      {
        result = "active(1)";
        break;
      }
      case BrzaccVLNewNwMngIpAddressCommandNotInService:
      {
        result = "notInService(2)";
        break;
      }
      case BrzaccVLNewNwMngIpAddressCommandNotReady:
      {
        result = "notReady(3)";
        break;
      }
      case BrzaccVLNewNwMngIpAddressCommandCreateAndGo:
      {
        result = "createAndGo(4)";
        break;
      }
      case BrzaccVLNewNwMngIpAddressCommandCreateAndWait:
      {
        result = "createAndWait(5)";
        break;
      }
      case BrzaccVLNewNwMngIpAddressCommandDestroy:
      {
        result = "destroy(6)";
        break;
      }
      default:
      {
        // Unknown codes still give text, for example 7 gives "!!undefined(7)", so toString never
        // fails on an out-of-range value.
        result = "!!undefined("+value+")";
        break;
      }
    }
    return result;
  }

  /**
   * <p>Used for row creation/deletion of this table</p>
   *
   * @return Used for row creation/deletion of this table
   */
  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.3.15.1.2", type = 2)
  @Transient
  public Integer getRowStatus()
  {
    // @Transient keeps the command out of persistence; it is only read and written as the SNMP
    // row-status column. The property is named rowStatus, although the field and constant use the
    // command name.
    return brzaccVLNewNwMngIpAddressCommand;
  }

  /**
   * <p>Used for row creation/deletion of this table</p>
   *
   * @param brzaccVLNewNwMngIpAddressCommand Used for row creation/deletion of this table
   */
  public void setRowStatus( Integer brzaccVLNewNwMngIpAddressCommand )
  {
    this.brzaccVLNewNwMngIpAddressCommand = brzaccVLNewNwMngIpAddressCommand;
  }

  /**
   * Builds a human-readable summary of this row's attributes.
   *
   * @return A human-readable string abstracting the class object
   */
  public String toString()
  {
    StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');
    result.append( "brzaccVLNewNwMngIpAddress=").append(brzaccVLNewNwMngIpAddress).append(", ");
    // The command prints as its label, for example active(1), and a null command prints "null".
    result.append( "brzaccVLNewNwMngIpAddressCommand=").append(VlNewMngIpFilterEntry.toStringBrzaccVLNewNwMngIpAddressCommand(brzaccVLNewNwMngIpAddressCommand)).append(", ");
    result.append("]");
    return result.toString();
  }

}
