/*
 * Represents one row of an SNMP table as a JPA entity: the channel index identifies the row, and
 * the frequency, radar status and new-frequency values are its columns. Each getter carries both
 * the SNMP object identifier and the database mapping for its value. Rows belong to a
 * NetworkResourceConfiguration through a many-to-one link. When the class is first initialized, a
 * static block registers one handler factory under SNMP and one under VlConfigFileProtocol, both
 * keyed by this class.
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

@Entity
@SNMPTableEntry(entryOID="1.3.6.1.4.1.12394.1.1.6.12.11.7.1",indexColumns="BrzaccVLDFSChannelIdx")
public class VlDFSRadarDetChannEntry extends StaticTableRowMO {
//-- attributes 

private long id;

/**
 * The owning configuration, set through setNRConfiguration and stored as the nrConfigId foreign
 * key.
 */
private NetworkResourceConfiguration nrConfiguration;
private Integer brzaccVLDFSChannelIdx;
private Integer brzaccVLDFSChannelFrequency;
private Integer brzaccVLDFSChannelRadarStatus;
private String brzaccVLDFSChannelFrequencyNew;


@Transient
public String getRowKey() {
	return ""+brzaccVLDFSChannelIdx;
}
@ManyToOne
@JoinColumn(name="nrConfigId")
public NetworkResourceConfiguration getNRConfiguration() {
	return this.nrConfiguration;
}

public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
	this.nrConfiguration = nrConfiguration;
}

/**
 * The provider picks the key generation strategy. Because id is a primitive long, a new unsaved
 * row reports 0 until the provider assigns a value.
 */
@Id @GeneratedValue(strategy = GenerationType.AUTO)
public long getId() {
	return this.id;
}

public void setId(long id) {
	this.id = id;
}
	
// attribute brzaccVLDFSChannelIdx


public static final String BRZACC_VLDFS_CHANNEL_IDX="brzaccVLDFSChannelIdx";
/**
 * The index is the identifying attribute and the only value getRowKey reads, so two rows with the
 * same index produce the same row key.
 */
@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.6.12.11.7.1.1",type=2)
@IdentifierAttribute
@Column(name="channel_idx")
public Integer getBrzaccVLDFSChannelIdx() {
	return this.brzaccVLDFSChannelIdx;
}
public void setBrzaccVLDFSChannelIdx(Integer brzaccVLDFSChannelIdx) {
	this.brzaccVLDFSChannelIdx= brzaccVLDFSChannelIdx;
}
// attribute brzaccVLDFSChannelFrequency


public static final String BRZACC_VLDFS_CHANNEL_FREQUENCY="brzaccVLDFSChannelFrequency";
@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.6.12.11.7.1.2",type=2)
@ConfigAttribute
@Column(name="channel_frequency")
public Integer getBrzaccVLDFSChannelFrequency() {
	return this.brzaccVLDFSChannelFrequency;
}
public void setBrzaccVLDFSChannelFrequency(Integer brzaccVLDFSChannelFrequency) {
	this.brzaccVLDFSChannelFrequency= brzaccVLDFSChannelFrequency;
}
// attribute brzaccVLDFSChannelRadarStatus

public static final int BrzaccVLDFSChannelRadarStatusRadarFree=1;
public static final int BrzaccVLDFSChannelRadarStatusAdjacentToRadar=2;
public static final int BrzaccVLDFSChannelRadarStatusRadarDetected=3;

public static final String BRZACC_VLDFS_CHANNEL_RADAR_STATUS="brzaccVLDFSChannelRadarStatus";
@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.6.12.11.7.1.3",type=2)
@ConfigAttribute
@Column(name="channel_radar_status")
public Integer getBrzaccVLDFSChannelRadarStatus() {
	return this.brzaccVLDFSChannelRadarStatus;
}
public void setBrzaccVLDFSChannelRadarStatus(Integer brzaccVLDFSChannelRadarStatus) {
	this.brzaccVLDFSChannelRadarStatus= brzaccVLDFSChannelRadarStatus;
}
/**
 * Turns a status code into a label that keeps the code in brackets. For example, 3 gives
 * "radarDetected(3)" and null gives null rather than a label. A code outside 1 to 3, say 9, falls
 * to the default branch and gives "!!undefined(9)".
 */
public static String toStringBrzaccVLDFSChannelRadarStatus(Integer value) {
	String result = null;
	if (value==null) {
		return null;
	}
	switch (value.intValue()) {
		case 1: result= "radarFree(1)"; break;
		case 2: result= "adjacentToRadar(2)"; break;
		case 3: result= "radarDetected(3)"; break;
		default: result = "!!undefined("+value+")";
	}
	return result;	
}
// attribute brzaccVLDFSChannelFrequencyNew


public static final String BRZACC_VLDFS_CHANNEL_FREQUENCY_NEW="brzaccVLDFSChannelFrequencyNew";
/**
 * Unlike the other columns, this value is held as a String rather than an Integer, so it is stored
 * and printed as given.
 */
@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.6.12.11.7.1.4",type=-128)
@ConfigAttribute
@Column(name="channel_frequency_new")
public String getBrzaccVLDFSChannelFrequencyNew() {
	return this.brzaccVLDFSChannelFrequencyNew;
}
public void setBrzaccVLDFSChannelFrequencyNew(String brzaccVLDFSChannelFrequencyNew) {
	this.brzaccVLDFSChannelFrequencyNew= brzaccVLDFSChannelFrequencyNew;
}

	/**
	 * Lists the columns in declaration order, with the radar status decoded through the label
	 * helper, so status 1 prints as radarFree(1). Null fields print as "null", and the persistence
	 * id and configuration are left out.
	 */
	public String toString() {
		StringBuffer result = new StringBuffer(getClass().getName()).append('[');
   	result.append("brzaccVLDFSChannelIdx=").append(this.brzaccVLDFSChannelIdx).append(", ");
   	result.append("brzaccVLDFSChannelFrequency=").append(this.brzaccVLDFSChannelFrequency).append(", ");
   	result.append("brzaccVLDFSChannelRadarStatus=").append(toStringBrzaccVLDFSChannelRadarStatus(this.brzaccVLDFSChannelRadarStatus)).append(", ");
   	result.append("brzaccVLDFSChannelFrequencyNew=").append(this.brzaccVLDFSChannelFrequencyNew).append(", ");
	result.append("]");
	return result.toString();		   
   }
   
    
static {
	// Runs once, when the class is initialized, so neither factory is registered until something
	// initializes this class. Each createHandler call builds a new handler bound to this class.
	ManagedObjectAccessHandlerRegistry.registerHandler(VlDFSRadarDetChannEntry.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlDFSRadarDetChannEntry>() {
        public ManagedObjectAccessHandler<VlDFSRadarDetChannEntry> createHandler() {
        	return new DefaultManagedObjectAccessHandler(VlDFSRadarDetChannEntry.class);
        }
    });
    // Second registration, under VlConfigFileProtocol, which uses VlConfigFileMOAccessHandler
    // typed to this class instead of the default handler.
    ManagedObjectAccessHandlerRegistry.registerHandler(VlDFSRadarDetChannEntry.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlDFSRadarDetChannEntry>() {
		    public ManagedObjectAccessHandler<VlDFSRadarDetChannEntry> createHandler() {
		   		return new VlConfigFileMOAccessHandler<VlDFSRadarDetChannEntry>(VlDFSRadarDetChannEntry.class);
		   	}
	    }
	);
	
}

}
