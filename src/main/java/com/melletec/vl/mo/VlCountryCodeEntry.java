/*
 * Represents one row of an SNMP country-code table as a persistent managed object, with the entry
 * OID and index column declared on the class. Each row is keyed by its country-code number, which
 * is also the table index. The other columns hold a name and three coded support flags. The static
 * block registers SNMP and config-file handler factories for the class, the getters carry the SNMP
 * and JPA mappings, and toString prints a row using the label helpers for the flags.
 */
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
        * A Class for handling objects of brzaccVLCountryCodeEntry
*/
@Entity
@SNMPTableEntry(entryOID  = "1.3.6.1.4.1.12394.1.1.6.25.2.1",
  indexColumns = {"BrzaccVLCCNumber"})
public class VlCountryCodeEntry
extends StaticTableRowMO
{

        
        static {
                // Registration happens during class initialization, so both factories are in the
                // registry only after this class has been initialized. Each factory call creates a
                // new handler.
                ManagedObjectAccessHandlerRegistry.registerHandler(VlCountryCodeEntry.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlCountryCodeEntry>() {
                        @Override public ManagedObjectAccessHandler<VlCountryCodeEntry> createHandler() {return new DefaultManagedObjectAccessHandler<VlCountryCodeEntry>(VlCountryCodeEntry.class);}
                });

                // Config-file access uses its own handler type, created for this class in the same
                // way.
                ManagedObjectAccessHandlerRegistry.registerHandler(VlCountryCodeEntry.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlCountryCodeEntry>() {
                        @Override public ManagedObjectAccessHandler<VlCountryCodeEntry> createHandler() {return new VlConfigFileMOAccessHandler<VlCountryCodeEntry>(VlCountryCodeEntry.class);}
                });
        }

       // The key is the country-code number as text, so 5 gives "5". String concatenation turns a
       // null number into "null" instead of throwing.
       @Transient
       public String getRowKey(){
               return "" + brzaccVLCCNumber;
       }


     /** NetworkResourceConfiguration ************************************************************************************** */
     private NetworkResourceConfiguration nrConfiguration;


     // Many rows may refer to one configuration through the nrConfigId foreign-key column.
     @ManyToOne
      @JoinColumn(name = "nrConfigId")
     public NetworkResourceConfiguration getNRConfiguration() {
        return nrConfiguration;
     }

     public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
        this.nrConfiguration = nrConfiguration;
     }

     /** ID */
     private long id;

     // This generated database key is separate from the country-code number that identifies the
     // row on the SNMP side.
     @Id @GeneratedValue(strategy = GenerationType.AUTO)
     public long getId() {
             return id;
     }

     public void setId(long id) {
             this.id = id;
     }

  /** attribute brzaccVLCCNumber */
	private Integer brzaccVLCCNumber;

	/** OID: .1.3.6.1.4.1.12394.1.1.6.25.2.1.1 **/
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.25.2.1.1" , type = 2)
	@IdentifierAttribute
	public Integer getBrzaccVLCCNumber() {
		return brzaccVLCCNumber;
	}

	// Setting the number also changes what getRowKey returns, since the key is derived from this
	// field on each call.
	public void setBrzaccVLCCNumber(Integer brzaccVLCCNumber) {
		this.brzaccVLCCNumber = brzaccVLCCNumber;
	}

  
  
  
  /** Variable Name : brzaccVLCCNumber*/
  public static final String BRZACC_VLCC_NUMBER = "brzaccVLCCNumber";

  

  /** attribute brzaccVLCCName */
	private String brzaccVLCCName;

	/** OID: .1.3.6.1.4.1.12394.1.1.6.25.2.1.2 **/
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.25.2.1.2" , type = -128)
	@ConfigAttribute
	public String getBrzaccVLCCName() {
		return brzaccVLCCName;
	}

	// The name has no label helper and is printed by toString exactly as stored.
	public void setBrzaccVLCCName(String brzaccVLCCName) {
		this.brzaccVLCCName = brzaccVLCCName;
	}

  
  
  
  /** Variable Name : brzaccVLCCName*/
  public static final String BRZACC_VLCC_NAME = "brzaccVLCCName";

  

  /** attribute brzaccVLCCAuthenticationEncryptionSupport */
	private Integer brzaccVLCCAuthenticationEncryptionSupport;

	/** OID: .1.3.6.1.4.1.12394.1.1.6.25.2.1.3 **/
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.25.2.1.3" , type = 2)
	@Column(name="auth_encryption_support")
	@ConfigAttribute
	public Integer getBrzaccVLCCAuthenticationEncryptionSupport() {
		// Stored under the column auth_encryption_support, named by the @Column on this getter
		// rather than derived from the property name.
		return brzaccVLCCAuthenticationEncryptionSupport;
	}

	public void setBrzaccVLCCAuthenticationEncryptionSupport(Integer brzaccVLCCAuthenticationEncryptionSupport) {
		this.brzaccVLCCAuthenticationEncryptionSupport = brzaccVLCCAuthenticationEncryptionSupport;
	}

  /** Possible values of the attribute BrzaccVLCCAuthenticationEncryptionSupport */
	public static final int BrzaccVLCCAuthenticationEncryptionSupportSupported = 1;
	public static final int BrzaccVLCCAuthenticationEncryptionSupportNotSupported = 2;

	// Turns 1 into "supported" and 2 into "notSupported". Other codes, such as 0, give
	// "!!undefined(0)", and null gives null. The data-encryption and AES helpers below use the
	// same mapping.
	public static String toStringBrzaccVLCCAuthenticationEncryptionSupport(Integer value) {
		String result = null;
		if (value == null) {
			return null;
		}

		switch (value) {
			case 1:
				result = "supported";
				break;
			case 2:
				result = "notSupported";
				break;
			default:
				result = "!!undefined(" + value + ")";
		}

		return result;
	}
  
  
  /** Variable Name : brzaccVLCCAuthenticationEncryptionSupport*/
  public static final String BRZACC_VLCC_AUTHENTICATION_ENCRYPTION_SUPPORT = "brzaccVLCCAuthenticationEncryptionSupport";

  

  /** attribute brzaccVLCCDataEncryptionSupport */
	private Integer brzaccVLCCDataEncryptionSupport;

	/** OID: .1.3.6.1.4.1.12394.1.1.6.25.2.1.4 **/
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.25.2.1.4" , type = 2)
	@Column(name="data_encryption_support")
	@ConfigAttribute
	public Integer getBrzaccVLCCDataEncryptionSupport() {
		// Mapped to the column data_encryption_support through the @Column on this getter.
		return brzaccVLCCDataEncryptionSupport;
	}

	public void setBrzaccVLCCDataEncryptionSupport(Integer brzaccVLCCDataEncryptionSupport) {
		this.brzaccVLCCDataEncryptionSupport = brzaccVLCCDataEncryptionSupport;
	}

  /** Possible values of the attribute BrzaccVLCCDataEncryptionSupport */
	public static final int BrzaccVLCCDataEncryptionSupportSupported = 1;
	public static final int BrzaccVLCCDataEncryptionSupportNotSupported = 2;

	public static String toStringBrzaccVLCCDataEncryptionSupport(Integer value) {
		String result = null;
		if (value == null) {
			return null;
		}

		switch (value) {
			case 1:
				result = "supported";
				break;
			case 2:
				result = "notSupported";
				break;
			default:
				result = "!!undefined(" + value + ")";
		}

		return result;
	}
  
  
  /** Variable Name : brzaccVLCCDataEncryptionSupport*/
  public static final String BRZACC_VLCC_DATA_ENCRYPTION_SUPPORT = "brzaccVLCCDataEncryptionSupport";

  

  /** attribute brzaccVLCCAESEncryptionSupport */
	private Integer brzaccVLCCAESEncryptionSupport;

	/** OID: .1.3.6.1.4.1.12394.1.1.6.25.2.1.5 **/
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.25.2.1.5" , type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLCCAESEncryptionSupport() {
		// There is no @Column here, so the column name follows the JPA default taken from the
		// property, unlike the two flags above.
		return brzaccVLCCAESEncryptionSupport;
	}

	public void setBrzaccVLCCAESEncryptionSupport(Integer brzaccVLCCAESEncryptionSupport) {
		this.brzaccVLCCAESEncryptionSupport = brzaccVLCCAESEncryptionSupport;
	}

  /** Possible values of the attribute BrzaccVLCCAESEncryptionSupport */
	public static final int BrzaccVLCCAESEncryptionSupportSupported = 1;
	public static final int BrzaccVLCCAESEncryptionSupportNotSupported = 2;

	public static String toStringBrzaccVLCCAESEncryptionSupport(Integer value) {
		String result = null;
		if (value == null) {
			return null;
		}

		switch (value) {
			case 1:
				result = "supported";
				break;
			case 2:
				result = "notSupported";
				break;
			default:
				result = "!!undefined(" + value + ")";
		}

		return result;
	}
  
  
  /** Variable Name : brzaccVLCCAESEncryptionSupport*/
  public static final String BRZACC_VLCCAES_ENCRYPTION_SUPPORT = "brzaccVLCCAESEncryptionSupport";

  /** String representation of the overall Row values **************************************************************************/
    @Override
    public String toString() {

      // Reads the fields directly and labels each entry with its public attribute-name constant.
      StringBuffer result =  new StringBuffer(getClass().getName()).append('[');

      // The number and name are appended raw, while the three flags go through their label
      // helpers. For number 5 and a null name, the first two entries read "brzaccVLCCNumber=5,
      // brzaccVLCCName=null, ".
      result.append(BRZACC_VLCC_NUMBER).append("=").append(brzaccVLCCNumber).append(", ");
      result.append(BRZACC_VLCC_NAME).append("=").append(brzaccVLCCName).append(", ");
      result.append(BRZACC_VLCC_AUTHENTICATION_ENCRYPTION_SUPPORT).append("=").append(toStringBrzaccVLCCAuthenticationEncryptionSupport(brzaccVLCCAuthenticationEncryptionSupport)).append(", ");
      result.append(BRZACC_VLCC_DATA_ENCRYPTION_SUPPORT).append("=").append(toStringBrzaccVLCCDataEncryptionSupport(brzaccVLCCDataEncryptionSupport)).append(", ");
      result.append(BRZACC_VLCCAES_ENCRYPTION_SUPPORT).append("=").append(toStringBrzaccVLCCAESEncryptionSupport(brzaccVLCCAESEncryptionSupport)).append(", ");
      result.append("]");

      return result.toString();
  }

}
