/*
 * Persistent single-row managed object holding three access passwords of a VL unit: read-only,
 * installer and admin. All three are length-bounded 1 to 8. The installer and admin getters also
 * list the mask HIDDEN_PASSWORD as an accepted value. The SNMP handler registered in the static
 * block is a DefaultManagedObjectAccessHandler subclass whose update replaces a masked installer
 * or admin password with null before delegating. The config-file protocol gets a plain
 * VlConfigFileMOAccessHandler with no such step.
 */
package com.melletec.vl.mo;

import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.mo.DefaultManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandlerFactory;
import com.melletec.mo.ManagedObjectAccessHandlerRegistry;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.mo.snmp.ScalarMO;
import com.melletec.model.Equipment;
import com.melletec.protocols.snmp.SNMP;
import com.melletec.validation.WeakLength;
import com.melletec.vl.configfile.VlConfigFileMOAccessHandler;
import com.melletec.vl.configfile.VlConfigFileProtocol;
import com.melletec.vl.validation.WeakLengthMultipleMatch;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

@Entity
public class VlUnitPasswordsScalar extends ScalarMO {
    /**
     * Mask of nine asterisks, one character longer than the 8-character bound on the password
     * getters. That is why it is listed separately in the WeakLengthMultipleMatch annotations and
     * compared for in the SNMP update.
     */
    private static final String HIDDEN_PASSWORD = "*********";
    
    private long id;
    private NetworkResourceConfiguration nrConfiguration;
	
	private String brzaccVLReadOnlyPassword;
	private String brzaccVLInstallerPassword;
	private String brzaccVLAdminPassword;

    public static final String BRZACC_VL_READ_ONLY_PASSWORD = "brzaccVLReadOnlyPassword";
    public static final String BRZACC_VL_INSTALLER_PASSWORD = "brzaccVLInstallerPassword";
    public static final String BRZACC_VL_ADMIN_PASSWORD = "brzaccVLAdminPassword";
    
						    
	
    
	/**
	 * Transient, derived key; a scalar has no index, so every instance reports "0".
	 */
	@Transient
	public String getRowKey () {
		return "0";
	}


    @Id @GeneratedValue(strategy = GenerationType.AUTO)	
	public long getId() {
		return id;
	}
	
	public void setId(long id) {
		this.id = id;
	}
	
	/**
	 * Owning configuration, stored as foreign key column nrConfigId.
	 */
	@ManyToOne
    @JoinColumn(name = "nrConfigId")
	public NetworkResourceConfiguration getNRConfiguration() {
		return nrConfiguration;
	}

	public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
		this.nrConfiguration = nrConfiguration;
	}
	
	
	
	/**
	 * Unlike the other two passwords, this one accepts only lengths 1 to 8, does not list the
	 * mask, and is not cleared in the SNMP update.
	 */
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.2.8.1", type=-128 )
    @WeakLength(min=1,max=8)
	@ConfigAttribute
   public String getBrzaccVLReadOnlyPassword() {
   	return brzaccVLReadOnlyPassword;
   }

   public void setBrzaccVLReadOnlyPassword(String brzaccVLReadOnlyPassword) {
   	this.brzaccVLReadOnlyPassword = brzaccVLReadOnlyPassword;
   }
   
   
	
	/**
	 * Accepts a 1 to 8 character value or exactly HIDDEN_PASSWORD; the SNMP handler turns that
	 * mask into null before updating.
	 */
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.2.8.2", type=-128 )
    @WeakLengthMultipleMatch(min=1,max=8, values=HIDDEN_PASSWORD) 
	@ConfigAttribute
   public String getBrzaccVLInstallerPassword() {
   	return brzaccVLInstallerPassword;
   }

   public void setBrzaccVLInstallerPassword(String brzaccVLInstallerPassword) {
   	this.brzaccVLInstallerPassword = brzaccVLInstallerPassword;
   }
   
   
	/**
	 * Same rules as the installer password: length 1 to 8 or the mask, which the SNMP update
	 * nulls.
	 */
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.2.8.3", type=-128 )
    @WeakLengthMultipleMatch(min=1, max=8, values=HIDDEN_PASSWORD)
	 @ConfigAttribute	
    public String getBrzaccVLAdminPassword() {
    	return brzaccVLAdminPassword;
    }

    public void setBrzaccVLAdminPassword(String brzaccVLAdminPassword) {
    	this.brzaccVLAdminPassword = brzaccVLAdminPassword;
    }

	
    /**
     * Convert the object to a string.
     */
	 public String toString() {
	    	StringBuffer result = new StringBuffer(getClass().getName()).append('[');
	    	result.append("brzaccVLReadOnlyPassword=").append(brzaccVLReadOnlyPassword).append(", ");
	    	result.append("brzaccVLInstallerPassword=").append(brzaccVLInstallerPassword).append(", ");
	    	result.append("brzaccVLAdminPassword=").append(brzaccVLAdminPassword).append(", ");


	    	result.append("]");
	    	return result.toString();
	    }
	 
	 static {
			ManagedObjectAccessHandlerRegistry.registerHandler(VlUnitPasswordsScalar.class, SNMP.class, 
				new  ManagedObjectAccessHandlerFactory<VlUnitPasswordsScalar> () {
					@Override
					public ManagedObjectAccessHandler<VlUnitPasswordsScalar> createHandler () {
						return new DefaultManagedObjectAccessHandler<VlUnitPasswordsScalar> (VlUnitPasswordsScalar.class) {
							
							// the masked placeholder is not written back as a password
							@Override 
							public void update(Equipment eq, MOAccessSession access, String networkResource, 
									VlUnitPasswordsScalar managedObject) throws MediationException {
								// Calling equals on the constant means a null password does not
								// throw. The check mutates the caller's object, so after update
								// the caller sees null where the mask was.
								if ( HIDDEN_PASSWORD.equals(managedObject.getBrzaccVLAdminPassword()) ) {
									managedObject.setBrzaccVLAdminPassword(null);
								}
								
								if ( HIDDEN_PASSWORD.equals(managedObject.getBrzaccVLInstallerPassword()) ) {
									managedObject.setBrzaccVLInstallerPassword(null);
								}

								// Delegation must come after both checks, so the base handler
								// receives nulls instead of the mask text.
								super.update(eq, access, networkResource, managedObject);						
							}
							
						};
					}
				});

			// Here the passwords, mask included, go to VlConfigFileMOAccessHandler unchanged.
			ManagedObjectAccessHandlerRegistry.registerHandler(VlUnitPasswordsScalar.class, VlConfigFileProtocol.class, 
				new  ManagedObjectAccessHandlerFactory<VlUnitPasswordsScalar> () {
					@Override
					public ManagedObjectAccessHandler<VlUnitPasswordsScalar> createHandler () {
						return new VlConfigFileMOAccessHandler<> (VlUnitPasswordsScalar.class);
					}
				});
	 }

}
