/*
 * Persists one configuration value, the auto subband selected frequency subset, as a single-row
 * scalar, and registers how that value is read and written over SNMP and over the config-file
 * protocol. The static block runs once, when the class is initialized, and registers one handler
 * factory per protocol. Each factory builds a handler that rewrites a stored 200 to the
 * setAllSelectedFreqsSubset code 1 on the object, then hands off to its base update. The annotated
 * getter marks the attribute those handlers exchange, while the id and network-resource link
 * belong to the JPA mapping.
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
import com.melletec.vl.configfile.VlConfigFileMOAccessHandler;
import com.melletec.vl.configfile.VlConfigFileProtocol;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

@Entity
public class VlAutoSubBandSelectScalar extends ScalarMO {
    //Identifier
    private long id;

    //Network Resource Configuration
    private NetworkResourceConfiguration nrConfiguration;
    
   /**
     * Auto subband selected frequency subset.
     */
    private Integer vlAutoSelectedFreqSubset;  // Read Write
    /**
     * The two codes the subset accepts; 1 is also the value both handlers write in place of 200.
     */
    public static final int BrzaccVLAutoSubBandSelectedFreqSubsetSetAllSelectedFreqsSubset = 1;
    public static final int BrzaccVLAutoSubBandSelectedFreqSubsetCancel = 2;

    /**
     * Equals the label that toString prints before the subset value.
     */
    public static final String BRZACC_VL_AUTO_SUB_BAND_SELECTED_FREQ_SUBSET = "brzaccVLAutoSubBandSelectedFreqSubset";
    
    static {

        // Each createHandler call builds a fresh anonymous handler, so the rewrite logic keeps no
        // state between updates.
        ManagedObjectAccessHandlerRegistry.registerHandler(VlAutoSubBandSelectScalar.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlAutoSubBandSelectScalar>() {
            public ManagedObjectAccessHandler<VlAutoSubBandSelectScalar> createHandler() {
                return new DefaultManagedObjectAccessHandler<VlAutoSubBandSelectScalar>(VlAutoSubBandSelectScalar.class) {
                	
                	// Calling equals on the boxed 200 keeps an unset (null) subset value from
                	// throwing.
                	@Override
                	public void update(Equipment eq, MOAccessSession access,
                			  String networkResource, VlAutoSubBandSelectScalar managedObject) throws MediationException 
                	{
		
		               // a value of 200 is sent as setAllSelectedFreqsSubset
		               if(Integer.valueOf(200).equals(managedObject.getVlAutoSelectedFreqSubset())){
		            	   // The rewrite changes the caller's object in place, so after update it
		            	   // holds 1 rather than 200; any other value, including 2 or null, passes
		            	   // through untouched.
		            	   managedObject.setVlAutoSelectedFreqSubset(VlAutoSubBandSelectScalar.BrzaccVLAutoSubBandSelectedFreqSubsetSetAllSelectedFreqsSubset);
		            	   
		               }               
		               // Delegation has to come after the rewrite, otherwise the base handler
		               // would still see 200.
		               super.update(eq,access,networkResource,managedObject);                   			            		               
		            }
                };
            }
        });
        
        ManagedObjectAccessHandlerRegistry.registerHandler(VlAutoSubBandSelectScalar.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlAutoSubBandSelectScalar>(){
            public ManagedObjectAccessHandler<VlAutoSubBandSelectScalar> createHandler() {
                return new VlConfigFileMOAccessHandler<VlAutoSubBandSelectScalar>(VlAutoSubBandSelectScalar.class){
                	
                    @Override
                    public void update(Equipment equipment, MOAccessSession moAccessSession, String instanceKey,VlAutoSubBandSelectScalar managedObject) throws MediationException {
                        // Same rule as the SNMP handler, applied before the config-file base
                        // update runs.
                        if(Integer.valueOf(200).equals(managedObject.getVlAutoSelectedFreqSubset())){
		            	   managedObject.setVlAutoSelectedFreqSubset(VlAutoSubBandSelectScalar.BrzaccVLAutoSubBandSelectedFreqSubsetSetAllSelectedFreqsSubset);
		            	   
		               }
                        super.update(equipment, moAccessSession, instanceKey, managedObject);
                    }
                };
            }
        });
      
    }

    @Transient
    public String getRowKey() {
        return "0";
    }

    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Many scalar rows may point at one configuration through the nrConfigId column.
     */
    @ManyToOne
    @JoinColumn(name="nrConfigId")
    public NetworkResourceConfiguration getNRConfiguration() {
        return nrConfiguration;
    }

    public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
        this.nrConfiguration = nrConfiguration;
    }

    @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.6.12.15.1", type=2)
    @ConfigAttribute
    public Integer getVlAutoSelectedFreqSubset() {
        return vlAutoSelectedFreqSubset;
    }

    /**
     * No range check is made, so values other than 1 or 2 are stored and later shown as undefined
     * by the label helper.
     */
    public void setVlAutoSelectedFreqSubset(Integer brzaccVLAutoSubBandSelectedFreqSubset) {
        this.vlAutoSelectedFreqSubset = brzaccVLAutoSubBandSelectedFreqSubset;
    }

    /**
     * Converts an enumeration value to its name.
     * Unknown values are returned as "!!undefined(value)"; null returns null.
     * @param value the enumeration value
     * @return the name of the value
     */
    public static String toStringBrzaccVLAutoSubBandSelectedFreqSubset(Integer value) {
        String result = null;
        if(value == null) {
            return null;
        }
        // The switch unboxes the value, which cannot throw here because null already returned
        // above. Example: 2 gives "cancel(2)", 7 falls to the default and gives "!!undefined(7)".
        switch(value) {
        case BrzaccVLAutoSubBandSelectedFreqSubsetSetAllSelectedFreqsSubset:
            result = "setAllSelectedFreqsSubset(1)";
            break;
        case BrzaccVLAutoSubBandSelectedFreqSubsetCancel:
            result = "cancel(2)";
            break;
        default:
            result = "!!undefined(" + value + ")";
            break;
        }
        return result;
    }

    @Override
    public String toString() {
        // getClass().getName() prints the runtime class name, so a subclass would show its own
        // name in the prefix.
        StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');

        // Example output:
        // "com.melletec.vl.mo.VlAutoSubBandSelectScalar[brzaccVLAutoSubBandSelectedFreqSubset=setAllSelectedFreqsSubset(1),
        // ]", with the trailing separator kept.
        result.append("brzaccVLAutoSubBandSelectedFreqSubset=").append(toStringBrzaccVLAutoSubBandSelectedFreqSubset(vlAutoSelectedFreqSubset)).append(", ");
        result.append("]");

        return result.toString();
    }
}
