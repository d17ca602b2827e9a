/*
 * Maps one row of a read-only SNMP table to a JPA/Hibernate entity, keyed by the output frequency
 * column and carrying five further integer columns. A static initializer registers access handler
 * factories for the SNMP and VlConfigFileProtocol protocols, so the row can be reached through
 * either one. Persistence annotations sit on the getters, so each getter/setter pair is a mapped
 * property and the fields themselves carry no annotations. Two static helpers turn the scanning
 * type and installation model codes into labels, and toString lists every column with its raw
 * value.
 */
package com.melletec.vl.mo;

import com.melletec.meta.filters.Filter;
import com.melletec.meta.filters.VersionFilter;
import com.melletec.meta.mo.IdentifierAttribute;
import com.melletec.meta.mo.StateAttribute;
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
 * Hibernate's dynamicUpdate makes UPDATE statements include only the changed columns, so
 * refreshing one value does not rewrite the whole row.
 */
@Entity
@org.hibernate.annotations.Entity(dynamicUpdate = true)
@SNMPTableEntry(entryOID = "1.3.6.1.4.1.12394.1.1.6.31.17.1", indexColumns = {
        "BrzaccVLInterferenceMitigationOutputFrequency"
})
public class VlInterfMitigationOutputEntry extends StaticTableRowMO {

    private static final long serialVersionUID = 1L;

    static {
        // Runs once, when the class is initialized; until then the registry holds no handler for
        // this class. Each factory builds a new handler on every createHandler call: SNMP gets the
        // default handler and the config-file protocol gets the config-file handler, both bound to
        // this entry class.
        ManagedObjectAccessHandlerRegistry.registerHandler(VlInterfMitigationOutputEntry.class, SNMP.class,
                new ManagedObjectAccessHandlerFactory<VlInterfMitigationOutputEntry>() {
                    @Override
                    public ManagedObjectAccessHandler<VlInterfMitigationOutputEntry> createHandler() {
                        return new DefaultManagedObjectAccessHandler(VlInterfMitigationOutputEntry.class);
                    }
                });
        ManagedObjectAccessHandlerRegistry.registerHandler(VlInterfMitigationOutputEntry.class, VlConfigFileProtocol.class,
                new ManagedObjectAccessHandlerFactory<VlInterfMitigationOutputEntry>() {
                    @Override
                    public ManagedObjectAccessHandler<VlInterfMitigationOutputEntry> createHandler() {
                        return new VlConfigFileMOAccessHandler<VlInterfMitigationOutputEntry>(VlInterfMitigationOutputEntry.class);
                    }
                });
    }
    
    // @Transient is required because annotations on getters make every getter a persistent
    // property; without it JPA would try to map a rowKey column. The key is the frequency as text,
    // so 5840 gives "5840", and calling this before the frequency is set throws
    // NullPointerException.
    @Transient
    public String getRowKey() {
        return brzaccVLInterferenceMitigationOutputFrequency.toString();
    }

    private long id;

    // AUTO lets the persistence provider choose the generation strategy; the id is assigned on
    // persist, so a new row that has not been saved still holds 0.
    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    private NetworkResourceConfiguration nrConfiguration;
    
    // Many rows point to one NetworkResourceConfiguration through the nrConfigId foreign key
    // column.
    @ManyToOne
    @JoinColumn(name = "nrConfigId")
    @Override
    public NetworkResourceConfiguration getNRConfiguration() {
        return nrConfiguration;
    }
    
    public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
        this.nrConfiguration = nrConfiguration;
    }                    

    /*
     * brzaccVLInterferenceMitigationOutputFrequency
     */
    private Integer brzaccVLInterferenceMitigationOutputFrequency;

    // Frequency is both the SNMP table's index column and the @IdentifierAttribute, so it is what
    // tells rows apart; like every column here it is read-only over SNMP and carries the same
    // VersionFilter values.
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.31.17.1.1", type = 2, readOnly = true)
    @IdentifierAttribute    
    @Column(name ="InterfMitigOutFrequency")
    @Filter(filterClass = VersionFilter.class, values = { "softwareVersion", ">=5.1.21" })
    public Integer getBrzaccVLInterferenceMitigationOutputFrequency() {
	return brzaccVLInterferenceMitigationOutputFrequency;
    }

    public void setBrzaccVLInterferenceMitigationOutputFrequency(Integer brzaccVLInterferenceMitigationOutputFrequency) {
	this.brzaccVLInterferenceMitigationOutputFrequency = brzaccVLInterferenceMitigationOutputFrequency;
    }

    /*
     * brzaccVLInterferenceMitigationOutputScanningType
     *      1 - typeCCSandANFS
     *      2 - typeANFS
     *      3 - typeCCS
     *      4 - typeStatistics
     */
    private Integer brzaccVLInterferenceMitigationOutputScanningType;

    // Codes 1 to 4 are turned into labels by
    // toStringBrzaccVLInterferenceMitigationOutputScanningType; unlike frequency, this column and
    // the ones after it are marked @StateAttribute instead of @IdentifierAttribute.
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.31.17.1.2", type = 2, readOnly = true)
    @StateAttribute    
    @Column(name ="InterfMitigOutScanningType")
    @Filter(filterClass = VersionFilter.class, values = { "softwareVersion", ">=5.1.21" })
    public Integer getBrzaccVLInterferenceMitigationOutputScanningType() {
	return brzaccVLInterferenceMitigationOutputScanningType;
    }

    public void setBrzaccVLInterferenceMitigationOutputScanningType(Integer brzaccVLInterferenceMitigationOutputScanningType) {
	this.brzaccVLInterferenceMitigationOutputScanningType = brzaccVLInterferenceMitigationOutputScanningType;
    }

    /*
     * brzaccVLInterferenceMitigationOutputInstallationModel
     *      1 - typeLOS
     *      2 - typenLOS
     *      3 - typeNoLOS
     */
    private Integer brzaccVLInterferenceMitigationOutputInstallationModel;

    // Codes 1 to 3 are turned into labels by
    // toStringBrzaccVLInterferenceMitigationOutputInstallationModel.
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.31.17.1.3", type = 2, readOnly = true)
    @StateAttribute
    @Column(name ="InterfMitigOutInstModel")
    @Filter(filterClass = VersionFilter.class, values = { "softwareVersion", ">=5.1.21" })
    public Integer getBrzaccVLInterferenceMitigationOutputInstallationModel() {
	return brzaccVLInterferenceMitigationOutputInstallationModel;
    }

    public void setBrzaccVLInterferenceMitigationOutputInstallationModel(Integer brzaccVLInterferenceMitigationOutputInstallationModel) {
	this.brzaccVLInterferenceMitigationOutputInstallationModel = brzaccVLInterferenceMitigationOutputInstallationModel;
    }

    /*
     * brzaccVLInterferenceMitigationOutputNoiseFloor
     */
    private Integer brzaccVLInterferenceMitigationOutputNoiseFloor;

    // Database column names are shortened forms set here, so renaming the Java property does not
    // change the column it maps to.
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.31.17.1.4", type = 2, readOnly = true)
    @StateAttribute
    @Column(name ="InterfMitigOutNoiseFloor")
    @Filter(filterClass = VersionFilter.class, values = { "softwareVersion", ">=5.1.21" })
    public Integer getBrzaccVLInterferenceMitigationOutputNoiseFloor() {
	return brzaccVLInterferenceMitigationOutputNoiseFloor;
    }

    public void setBrzaccVLInterferenceMitigationOutputNoiseFloor(Integer brzaccVLInterferenceMitigationOutputNoiseFloor) {
	this.brzaccVLInterferenceMitigationOutputNoiseFloor = brzaccVLInterferenceMitigationOutputNoiseFloor;
    }

    /*
     * brzaccVLInterferenceMitigationOutputDistance
     */
    private Integer brzaccVLInterferenceMitigationOutputDistance;

    // Integer rather than int lets the column hold null, which toString prints as null.
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.31.17.1.5", type = 2, readOnly = true)
    @StateAttribute
    @Column(name ="InterfMitigOutDistance")
    @Filter(filterClass = VersionFilter.class, values = { "softwareVersion", ">=5.1.21" })
    public Integer getBrzaccVLInterferenceMitigationOutputDistance() {
	return brzaccVLInterferenceMitigationOutputDistance;
    }

    public void setBrzaccVLInterferenceMitigationOutputDistance(Integer brzaccVLInterferenceMitigationOutputDistance) {
	this.brzaccVLInterferenceMitigationOutputDistance = brzaccVLInterferenceMitigationOutputDistance;
    }

    /*
     * brzaccVLInterferenceMitigationOutputPerformance
     */
    private Integer brzaccVLInterferenceMitigationOutputPerformance;

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.31.17.1.6", type = 2, readOnly = true)
    @StateAttribute
    @Column(name ="InterfMitigOutPerformance")
    @Filter(filterClass = VersionFilter.class, values = { "softwareVersion", ">=5.1.21" })
    public Integer getBrzaccVLInterferenceMitigationOutputPerformance() {
	return brzaccVLInterferenceMitigationOutputPerformance;
    }

    public void setBrzaccVLInterferenceMitigationOutputPerformance(Integer brzaccVLInterferenceMitigationOutputPerformance) {
	this.brzaccVLInterferenceMitigationOutputPerformance = brzaccVLInterferenceMitigationOutputPerformance;
    }

    // Returns null for null input, otherwise the label with its code in parentheses; for example 4
    // gives "typeStatistics(4)" and 9 gives "!!undefined(9)".
    public static String toStringBrzaccVLInterferenceMitigationOutputScanningType(Integer value) {
	String result = null;
	
	// This check has to come first, because switching on a null Integer unboxes it and throws
	// NullPointerException.
	if (value == null) {
	    return null;
	}
	
	switch (value) {
	case 1:
	    result = "typeCCSandANFS(1)";
	    break;
	case 2:
	    result = "typeANFS(2)";
	    break;
	case 3:
	    result = "typeCCS(3)";
	    break;
	case 4:
	    result = "typeStatistics(4)";
	    break;
	    
	default:    
    	result = "!!undefined(" + value + ")";
    	break;
	}

	return result;
    }

    // Same scheme with three codes: 2 gives "typenLOS(2)" and 0 gives "!!undefined(0)".
    public static String toStringBrzaccVLInterferenceMitigationOutputInstallationModel(Integer value) {
	String result = null;
	
	if (value == null) {
	    return null;
	}
	
	switch (value) {
	case 1:
	    result = "typeLOS(1)";
	    break;
	case 2:
	    result = "typenLOS(2)";
	    break;
	case 3:
	    result = "typeNoLOS(3)";
	    break;
	    
	default:    
    	result = "!!undefined(" + value + ")";
    	break;
	}

	return result;
    }
    
    @Override
    public String toString() {
	// Builds ClassName[name=value, ...] in declaration order with raw codes rather than labels,
	// e.g. frequency 5840 and scanning type 2 give
	// "...[brzaccVLInterferenceMitigationOutputFrequency=5840,
	// brzaccVLInterferenceMitigationOutputScanningType=2, ..."; null fields print as null, and
	// every pair, the last one included, is followed by ", " before the closing bracket.
	StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');

	result.append("brzaccVLInterferenceMitigationOutputFrequency=").append(brzaccVLInterferenceMitigationOutputFrequency).append(", ");
	result.append("brzaccVLInterferenceMitigationOutputScanningType=").append(brzaccVLInterferenceMitigationOutputScanningType).append(", ");
	result.append("brzaccVLInterferenceMitigationOutputInstallationModel=").append(brzaccVLInterferenceMitigationOutputInstallationModel).append(", ");
	result.append("brzaccVLInterferenceMitigationOutputNoiseFloor=").append(brzaccVLInterferenceMitigationOutputNoiseFloor).append(", ");
	result.append("brzaccVLInterferenceMitigationOutputDistance=").append(brzaccVLInterferenceMitigationOutputDistance).append(", ");
	result.append("brzaccVLInterferenceMitigationOutputPerformance=").append(brzaccVLInterferenceMitigationOutputPerformance).append(", ");

	result.append("]");

	return result.toString();
    }

}
