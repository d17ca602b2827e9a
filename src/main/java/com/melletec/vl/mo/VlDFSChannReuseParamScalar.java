/*
 * Persistable single-instance object for a DFS channel reuse option and two numeric DFS settings,
 * with access handlers that treat option value 255 specially. For SNMP, update clears all three
 * properties on the passed object when the option is 255. fetch first reads only the option: on
 * 255 it returns a built object instead of the full one, and otherwise it defers to the inherited
 * fetch. The config-file handler repeats the same fetch but keeps its inherited update.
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
import com.melletec.validation.WeakRange;
import com.melletec.vl.configfile.VlConfigFileMOAccessHandler;
import com.melletec.vl.configfile.VlConfigFileProtocol;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

@Entity
public class VlDFSChannReuseParamScalar extends ScalarMO {
	private long id;
	private NetworkResourceConfiguration nrConfiguration;
	private Integer brzaccVLDFSChannelReuseOption;
	private Integer brzaccVLDFSRadarActivityAssessmentPeriod;
	private Integer brzaccVLDFSMaximumNumberOfDetectionsInAssessmentPeriod;
	/**
	 * Both handlers test for 255 as a literal rather than through this constant, so changing the
	 * constant alone would not change their behaviour.
	 */
	public static final int BrzaccVLDFSChannelReuseOptionDisable = 1;
	public static final int BrzaccVLDFSChannelReuseOptionEnable = 2;
	public static final int BrzaccVLDFSChannelReuseOptionNa = 255;
	/**
	 * These names equal the getter property names, and only BRZACC_VLDFS_CHANNEL_REUSE_OPTION is
	 * passed to fetchObject by the handlers.
	 */
	public static final String BRZACC_VLDFS_CHANNEL_REUSE_OPTION = "brzaccVLDFSChannelReuseOption";
	public static final String BRZACC_VLDFS_RADAR_ACTIVITY_ASSESSMENT_PERIOD = "brzaccVLDFSRadarActivityAssessmentPeriod";
	public static final String BRZACC_VLDFS_MAXIMUM_NUMBER_OF_DETECTIONS_IN_ASSESSMENT_PERIOD = "brzaccVLDFSMaximumNumberOfDetectionsInAssessmentPeriod";
	
	/**
	 * Always "0" because there is a single instance of this object.
	 */
	@Transient
	public String getRowKey() {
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
	@JoinColumn(name="nrConfigId")
	public NetworkResourceConfiguration getNRConfiguration() {
		return nrConfiguration;
	}
	public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
		this.nrConfiguration = nrConfiguration;
	}
	
  
   @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.6.12.11.9.1", type=2)
   @ConfigAttribute
   @Column(name="dfs_channel_reuse_opt")
   public Integer getBrzaccVLDFSChannelReuseOption() {
	   return brzaccVLDFSChannelReuseOption;
   }
   public void setBrzaccVLDFSChannelReuseOption(Integer brzaccVLDFSChannelReuseOption) {
	   this.brzaccVLDFSChannelReuseOption = brzaccVLDFSChannelReuseOption;
   }
   /**
    * Null returns null, 1 and 2 return the disable and enable labels, 255 returns na(255), and any
    * other code, such as 3, returns !!undefined(3).
    */
   public static String toStringBrzaccVLDFSChannelReuseOption(Integer value) {
	   String result = null;
	   if (value == null) return result;
	   switch (value.intValue()) {
	   case BrzaccVLDFSChannelReuseOptionDisable:
		   result = "channelReuseOptionDisable";
		   break;
	   case BrzaccVLDFSChannelReuseOptionEnable:
		   result = "channelReuseOptionEnable";
		   break;
	   case BrzaccVLDFSChannelReuseOptionNa:
		   result = "na(255)";
		   break;
	   default:
		   result = "!!undefined("+value.intValue()+")";
	   }
	   return result;
   }
   
   /**
    * WeakRange declares 1 to 12 for this setting and 1 to 10 for the next one; the placeholder 1
    * that fetch writes on the 255 path lies inside both ranges.
    */
   @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.6.12.11.9.2", type=2)
   @ConfigAttribute
   @Column(name="dfs_radar_activ_assesmnt_per")
   @WeakRange(min=1, max=12)
   public Integer getBrzaccVLDFSRadarActivityAssessmentPeriod() {
	   return brzaccVLDFSRadarActivityAssessmentPeriod;
   }
   public void setBrzaccVLDFSRadarActivityAssessmentPeriod(Integer brzaccVLDFSRadarActivityAssessmentPeriod) {
	   this.brzaccVLDFSRadarActivityAssessmentPeriod = brzaccVLDFSRadarActivityAssessmentPeriod;
   }
   
   @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.6.12.11.9.3", type=2)
   @ConfigAttribute
   @Column(name="dfsmaxnodetinassmntper")
   @WeakRange(min=1, max=10)
   public Integer getBrzaccVLDFSMaximumNumberOfDetectionsInAssessmentPeriod() {
	   return brzaccVLDFSMaximumNumberOfDetectionsInAssessmentPeriod;
   }
   public void setBrzaccVLDFSMaximumNumberOfDetectionsInAssessmentPeriod(Integer brzaccVLDFSMaximumNumberOfDetectionsInAssessmentPeriod) {
	   this.brzaccVLDFSMaximumNumberOfDetectionsInAssessmentPeriod = brzaccVLDFSMaximumNumberOfDetectionsInAssessmentPeriod;
   }
	
	 /**
	  * Only the option is rendered through its label helper, the two numeric settings print as raw
	  * numbers or null, and the text ends with a comma before ].
	  */
	 public String toString() {
		 StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');
		 result.append("brzaccVLDFSChannelReuseOption=").append(toStringBrzaccVLDFSChannelReuseOption(brzaccVLDFSChannelReuseOption)).append(", ");
		 result.append("brzaccVLDFSRadarActivityAssessmentPeriod=").append(brzaccVLDFSRadarActivityAssessmentPeriod).append(", ");
		 result.append("brzaccVLDFSMaximumNumberOfDetectionsInAssessmentPeriod=").append(brzaccVLDFSMaximumNumberOfDetectionsInAssessmentPeriod).append(", ");
		 result.append("]");
		 return result.toString();
	 }
	
	 static {
		 // The SNMP factory returns an anonymous subclass of the default handler, so every
		 // createHandler call builds a new handler carrying both overrides.
		 ManagedObjectAccessHandlerRegistry.registerHandler(VlDFSChannReuseParamScalar.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlDFSChannReuseParamScalar>() {
			 
			 public ManagedObjectAccessHandler<VlDFSChannReuseParamScalar> createHandler() {
				    return new DefaultManagedObjectAccessHandler<VlDFSChannReuseParamScalar>(VlDFSChannReuseParamScalar.class) {
				    	// The check uses Integer.equals, so a null option skips the clearing; on a
				    	// match the caller's own object is changed and reaches super.update with
				    	// all three properties null.
				    	public void update(Equipment eq, MOAccessSession access, String networkResource, VlDFSChannReuseParamScalar managedObject) throws MediationException {
				    		// channel reuse n/a (255): clear all values before the update
				    		if (new Integer(255).equals(managedObject.getBrzaccVLDFSChannelReuseOption())) {
				    			managedObject.setBrzaccVLDFSChannelReuseOption(null);
				    			managedObject.setBrzaccVLDFSMaximumNumberOfDetectionsInAssessmentPeriod(null);
				    			managedObject.setBrzaccVLDFSRadarActivityAssessmentPeriod(null);
				    		}
				    		super.update(eq, access, networkResource, managedObject);
				    	}

						// The first read asks only for the option property and takes element 0, so
						// the session must return at least one object with a non-null option: an
						// empty list throws IndexOutOfBoundsException at get(0), and a null option
						// throws NullPointerException at intValue().
						public List<VlDFSChannReuseParamScalar> fetch(Equipment eq,
								MOAccessSession access, String networkResource,
								String instanceQuery) throws MediationException {
							// first fetch first attribute value 
							String[] includedProperties = new String[] {
									 BRZACC_VLDFS_CHANNEL_REUSE_OPTION
								};
							// On the non-255 path this object is discarded, and super.fetch runs
							// its own fetch with the same instance query.
							VlDFSChannReuseParamScalar dfsEntry = access.fetchObject(networkResource, VlDFSChannReuseParamScalar.class, includedProperties, instanceQuery).get(0);		
							// if value was n/a (255), return created object
							if (dfsEntry.getBrzaccVLDFSChannelReuseOption().intValue() == 255) {
								// The returned object is built locally, not read: it reports
								// option 255 with both settings at 1, and its change strategy is
								// acknowledged before it is returned as a one-element list.
								List<VlDFSChannReuseParamScalar> ret = new ArrayList<VlDFSChannReuseParamScalar>(1);
								VlDFSChannReuseParamScalar entry = new VlDFSChannReuseParamScalar();
								entry.setBrzaccVLDFSChannelReuseOption(255);
								entry.setBrzaccVLDFSMaximumNumberOfDetectionsInAssessmentPeriod(1);
								entry.setBrzaccVLDFSRadarActivityAssessmentPeriod(1);
								entry.getChangeStrategy().acknowledge();
								ret.add(entry);
								return ret;
							} else
								// otherwise do standard fetch
								return super.fetch(eq, access, networkResource, instanceQuery);
						}

				    };
				 }
		 });
		 // The config-file handler overrides only fetch, so updates, including those with option
		 // 255, go through the inherited VlConfigFileMOAccessHandler update without the SNMP
		 // handler's clearing step.
		 ManagedObjectAccessHandlerRegistry.registerHandler(VlDFSChannReuseParamScalar.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlDFSChannReuseParamScalar>() {
	
			public ManagedObjectAccessHandler<VlDFSChannReuseParamScalar> createHandler() {
	
				return new VlConfigFileMOAccessHandler<VlDFSChannReuseParamScalar>(VlDFSChannReuseParamScalar.class) {

					// Follows the same steps as the SNMP fetch: a narrow read of the option, then
					// either the built 255 object or the inherited config-file fetch.
					public List<VlDFSChannReuseParamScalar> fetch(Equipment eq,
							MOAccessSession access, String networkResource,
							String instanceQuery) throws MediationException {
						// first fetch first attribute value 
						String[] includedProperties = new String[] {
								 BRZACC_VLDFS_CHANNEL_REUSE_OPTION
							};
						VlDFSChannReuseParamScalar dfsEntry = access.fetchObject(networkResource, VlDFSChannReuseParamScalar.class, includedProperties, instanceQuery).get(0);		
						// if value was n/a (255), return created object
						if (dfsEntry.getBrzaccVLDFSChannelReuseOption().intValue() == 255) {
							List<VlDFSChannReuseParamScalar> ret = new ArrayList<VlDFSChannReuseParamScalar>(1);
							VlDFSChannReuseParamScalar entry = new VlDFSChannReuseParamScalar();
							entry.setBrzaccVLDFSChannelReuseOption(255);
							entry.setBrzaccVLDFSMaximumNumberOfDetectionsInAssessmentPeriod(1);
							entry.setBrzaccVLDFSRadarActivityAssessmentPeriod(1);
							entry.getChangeStrategy().acknowledge();
							ret.add(entry);
							return ret;
						} else
							// otherwise do standard fetch
							return super.fetch(eq, access, networkResource, instanceQuery);
					}
					
				};
			}
	
			
		});
	}


}
