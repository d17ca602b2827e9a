/*
 * Holds the cell-distance settings and readings as a single-row, persistent SNMP scalar object,
 * with each attribute tied to an OID through annotations on its getter. The static block registers
 * factories for an SNMP handler and a config-file handler, so the same object can be reached
 * through either protocol. JPA reads the mapping from the getters because the identifier is
 * annotated on a getter. The static toString helpers turn coded integers into labels, and toString
 * joins all five attributes into one line through them.
 */
package com.melletec.vl.mo;

import com.melletec.meta.filters.Filter;
import com.melletec.meta.filters.MultipleMatchFilter;
import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.mo.StateAttribute;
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

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

/**
        * A Class for handling objects of brzaccVLCellDistanceScalar
*/
@Entity
public class VlCellDistanceScalar
extends ScalarMO
{

        
        static {
                // Runs once, when the class is initialized, so the registrations exist only after
                // something has touched this class. Each registration pairs the class with a
                // protocol class and a factory, so a handler is built whenever one is requested
                // rather than kept here. SNMP access goes through the default handler typed to
                // this class.
                ManagedObjectAccessHandlerRegistry.registerHandler(VlCellDistanceScalar.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlCellDistanceScalar>() {
                        @Override public ManagedObjectAccessHandler<VlCellDistanceScalar> createHandler() {return new DefaultManagedObjectAccessHandler<VlCellDistanceScalar>(VlCellDistanceScalar.class);}
                });

                // The config-file protocol gets its own handler type, built for this class in the
                // same way.
                ManagedObjectAccessHandlerRegistry.registerHandler(VlCellDistanceScalar.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlCellDistanceScalar>() {
                        @Override public ManagedObjectAccessHandler<VlCellDistanceScalar> createHandler() {return new VlConfigFileMOAccessHandler<VlCellDistanceScalar>(VlCellDistanceScalar.class);}
                });
        }

  /** ID **/
      private long id;

        @Transient
        public String getRowKey(){
                /**
                * There is only one row always.
                */

                return "0";
        }

  @Id @GeneratedValue(strategy = GenerationType.AUTO)
  public long getId() {
          return id;
  }

  public void setId(long id) {
          this.id = id;
  }

     /** NetworkResourceConfiguration ************************************************************************************** */
     private NetworkResourceConfiguration nrConfiguration;


     /**
      * Many of these objects may refer to one configuration, and the foreign key is stored in the
      * nrConfigId column.
      */
     @ManyToOne
      @JoinColumn(name = "nrConfigId")
     public NetworkResourceConfiguration getNRConfiguration() {
        return nrConfiguration;
     }

     public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
        this.nrConfiguration = nrConfiguration;
     }

  /** attribute brzaccVLCellDistanceMode */
	private Integer brzaccVLCellDistanceMode;

	/** OID: .1.3.6.1.4.1.12394.1.1.6.15.1 **/
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.15.1" , type = 2)
	@Filter(filterClass = MultipleMatchFilter.class, values = {"basicType", "1", "2"})
	@ConfigAttribute
	public Integer getBrzaccVLCellDistanceMode() {
		return brzaccVLCellDistanceMode;
	}

	/**
	 * There is no range check: any Integer, including codes other than 1, 2 and 255, is stored,
	 * and the label helper later shows it as undefined.
	 */
	public void setBrzaccVLCellDistanceMode(Integer brzaccVLCellDistanceMode) {
		this.brzaccVLCellDistanceMode = brzaccVLCellDistanceMode;
	}

  /** Possible values of the attribute BrzaccVLCellDistanceMode */
	public static final int BrzaccVLCellDistanceModeAutomatic = 1;
	public static final int BrzaccVLCellDistanceModeManual = 2;
	public static final int BrzaccVLCellDistanceModeNa = 255;

	/**
	 * Maps a raw mode code to its label: 1 gives "cellDistanceModeAutomatic", 2 gives
	 * "cellDistanceModeManual" and 255 gives "na(255)". Any other code, such as 7, gives
	 * "!!undefined(7)". A null input returns null, which toString then prints as "null".
	 */
	public static String toStringBrzaccVLCellDistanceMode(Integer value) {
		String result = null;
		if (value == null) {
			return null;
		}

		switch (value) {
			case 1:
				result = "cellDistanceModeAutomatic";
				break;
			case 2:
				result = "cellDistanceModeManual";
				break;
			case 255:
				result = "na(255)";
				break;
			default:
				result = "!!undefined(" + value + ")";
		}

		return result;
	}
  
  
  /** Variable Name : brzaccVLCellDistanceMode*/
  public static final String BRZACC_VL_CELL_DISTANCE_MODE = "brzaccVLCellDistanceMode";

  

  /** attribute brzaccVLFairnessFactor */
	private Integer brzaccVLFairnessFactor;

	/** OID: .1.3.6.1.4.1.12394.1.1.6.15.2 **/
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.15.2" , type = 2)
	@Filter(filterClass = MultipleMatchFilter.class, values = {"basicType", "1", "2"})
	@ConfigAttribute
	public Integer getBrzaccVLFairnessFactor() {
		return brzaccVLFairnessFactor;
	}

	public void setBrzaccVLFairnessFactor(Integer brzaccVLFairnessFactor) {
		this.brzaccVLFairnessFactor = brzaccVLFairnessFactor;
	}

  /** Possible values of the attribute BrzaccVLFairnessFactor */
	public static final int BrzaccVLFairnessFactorNa = 255;

	/**
	 * Only 255 has a label here, so every other value, for example 10, comes back as
	 * "!!undefined(10)". Null stays null.
	 */
	public static String toStringBrzaccVLFairnessFactor(Integer value) {
		String result = null;
		if (value == null) {
			return null;
		}

		switch (value) {
			case 255:
				result = "na(255)";
				break;
			default:
				result = "!!undefined(" + value + ")";
		}

		return result;
	}
  
  
  /** Variable Name : brzaccVLFairnessFactor*/
  public static final String BRZACC_VL_FAIRNESS_FACTOR = "brzaccVLFairnessFactor";

  /** Monitoring or State attributes **************************************************************************/
  /** attribute brzaccVLMeasuredCellDistance */
	private Integer brzaccVLMeasuredCellDistance;

	/** OID: .1.3.6.1.4.1.12394.1.1.6.15.3 **/
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.15.3" , type = 2)
	@Filter(filterClass = MultipleMatchFilter.class, values = {"basicType", "1", "2"})
	@StateAttribute
	public Integer getBrzaccVLMeasuredCellDistance() {
		return brzaccVLMeasuredCellDistance;
	}

	public void setBrzaccVLMeasuredCellDistance(Integer brzaccVLMeasuredCellDistance) {
		this.brzaccVLMeasuredCellDistance = brzaccVLMeasuredCellDistance;
	}

  /** Possible values of the attribute BrzaccVLMeasuredCellDistance */
	public static final int BrzaccVLMeasuredCellDistanceBelow_2_Km = 1;

	/**
	 * Only code 1 is named ("below-2-Km(1)"), so a reading of 3 prints as "!!undefined(3)".
	 */
	public static String toStringBrzaccVLMeasuredCellDistance(Integer value) {
		String result = null;
		if (value == null) {
			return null;
		}

		switch (value) {
			case 1:
				result = "below-2-Km(1)";
				break;
			default:
				result = "!!undefined(" + value + ")";
		}

		return result;
	}
  
  
  /** Variable Name : brzaccVLMeasuredCellDistance*/
  public static final String BRZACC_VL_MEASURED_CELL_DISTANCE = "brzaccVLMeasuredCellDistance";

  

  /** attribute brzaccVLUnitWithMaxDistance */
	private String brzaccVLUnitWithMaxDistance;

	/** OID: .1.3.6.1.4.1.12394.1.1.6.15.4 **/
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.15.4" , type = 112)
	@Filter(filterClass = MultipleMatchFilter.class, values = {"basicType", "1"})
	@StateAttribute
	public String getBrzaccVLUnitWithMaxDistance() {
		return brzaccVLUnitWithMaxDistance;
	}

	public void setBrzaccVLUnitWithMaxDistance(String brzaccVLUnitWithMaxDistance) {
		this.brzaccVLUnitWithMaxDistance = brzaccVLUnitWithMaxDistance;
	}

  
  
  
  /** Variable Name : brzaccVLUnitWithMaxDistance*/
  public static final String BRZACC_VL_UNIT_WITH_MAX_DISTANCE = "brzaccVLUnitWithMaxDistance";

  

  /** attribute brzaccVLPerSuDistanceLearning */
	private Integer brzaccVLPerSuDistanceLearning;

	/** OID: .1.3.6.1.4.1.12394.1.1.6.15.5 **/
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.15.5" , type = 2)
	@Filter(filterClass = MultipleMatchFilter.class, values = {"basicType", "1"})
	@ConfigAttribute
	public Integer getBrzaccVLPerSuDistanceLearning() {
		return brzaccVLPerSuDistanceLearning;
	}

	public void setBrzaccVLPerSuDistanceLearning(Integer brzaccVLPerSuDistanceLearning) {
		this.brzaccVLPerSuDistanceLearning = brzaccVLPerSuDistanceLearning;
	}

  /** Possible values of the attribute BrzaccVLPerSuDistanceLearning */
	public static final int BrzaccVLPerSuDistanceLearningDisable = 1;
	public static final int BrzaccVLPerSuDistanceLearningEnable = 2;

	/**
	 * Code 1 maps to the disable label and 2 to the enable label. Anything else gets the undefined
	 * marker with the number inside.
	 */
	public static String toStringBrzaccVLPerSuDistanceLearning(Integer value) {
		String result = null;
		if (value == null) {
			return null;
		}

		switch (value) {
			case 1:
				result = "perSUDistanceLearningDisable";
				break;
			case 2:
				result = "perSUDistanceLearningEnable";
				break;
			default:
				result = "!!undefined(" + value + ")";
		}

		return result;
	}
  
  
  /** Variable Name : brzaccVLPerSuDistanceLearning*/
  public static final String BRZACC_VL_PER_SU_DISTANCE_LEARNING = "brzaccVLPerSuDistanceLearning";

  /** String representation of the overall Row values **************************************************************************/
    @Override
    public String toString() {

      // Reads the fields directly, not through the getters. Each entry is named with its public
      // attribute-name constant, so the printed keys match those constants.
      StringBuffer result =  new StringBuffer(getClass().getName()).append('[');

      // With mode 2, this entry reads "brzaccVLCellDistanceMode=cellDistanceModeManual, ".
      result.append(BRZACC_VL_CELL_DISTANCE_MODE).append("=").append(toStringBrzaccVLCellDistanceMode(brzaccVLCellDistanceMode)).append(", ");
      result.append(BRZACC_VL_FAIRNESS_FACTOR).append("=").append(toStringBrzaccVLFairnessFactor(brzaccVLFairnessFactor)).append(", ");
      result.append(BRZACC_VL_MEASURED_CELL_DISTANCE).append("=").append(toStringBrzaccVLMeasuredCellDistance(brzaccVLMeasuredCellDistance)).append(", ");
      // This string attribute has no label helper, so it is appended as it is, and a null value
      // appears as "null".
      result.append(BRZACC_VL_UNIT_WITH_MAX_DISTANCE).append("=").append(brzaccVLUnitWithMaxDistance).append(", ");
      result.append(BRZACC_VL_PER_SU_DISTANCE_LEARNING).append("=").append(toStringBrzaccVLPerSuDistanceLearning(brzaccVLPerSuDistanceLearning)).append(", ");
      result.append("]");

      return result.toString();
  }

}
