/*
 * Carries two integer codes that ask a network element to delete one user filter or all user
 * filters, plus the equipment id used as the persistence key. Each code is read or written through
 * the SNMP parameter annotated on its getter. The constants list the codes each field accepts. The
 * two static helpers turn a code into a label such as "cancelOperation(9)", and toString joins
 * both labels for logging.
 */
package com.melletec.license.command;

import com.melletec.command.NetworkElementCommand;
import com.melletec.meta.snmp.SNMPParameter;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Command for VlUserFilterParams.
 */
public class VlUserFilterParamsCommand implements NetworkElementCommand {
	
	/**
	 * Persistence key of the command; the id mapping and generated-value strategy sit on its
	 * getter.
	 */
	private long equipmentId;
	
	/**
	 * Null when unset; otherwise one of the DeleteOneUserFilter codes below, or any other integer,
	 * which is labelled as undefined.
	 */
	private Integer brzaccVLDeleteOneUserFilter;

	private Integer brzaccVLDeleteAllUserFilters;

	/** The values of brzaccVLDeleteOneUserFilter */
	public static final int BrzaccVLDeleteOneUserFilterDeletefirstEntry = 1;
	/**
	 * Codes 1 to 8 name the entry by position, 9 cancels and 255 means not applicable.
	 */
	public static final int BrzaccVLDeleteOneUserFilterDeletesecondEntry = 2;
	public static final int BrzaccVLDeleteOneUserFilterDeletethirdEntry = 3;
	public static final int BrzaccVLDeleteOneUserFilterDeletefourthEntry = 4;
	public static final int BrzaccVLDeleteOneUserFilterDeletefifthEntry = 5;
	public static final int BrzaccVLDeleteOneUserFilterDeletesixthEntry = 6;
	public static final int BrzaccVLDeleteOneUserFilterDeleteseventhEntry = 7;
	public static final int BrzaccVLDeleteOneUserFilterDeleteeighthEntry = 8;
	public static final int BrzaccVLDeleteOneUserFilterCancelOperation = 9;
	public static final int BrzaccVLDeleteOneUserFilterNa = 255;
	
	/** The values of brzaccVLDeleteAllUserFilters */
	public static final int BrzaccVLDeleteAllUserFiltersDeleteAll = 1;
	/**
	 * Code 1 deletes all, 2 cancels and 255 means not applicable.
	 */
	public static final int BrzaccVLDeleteAllUserFiltersCancelOperation = 2;
	public static final int BrzaccVLDeleteAllUserFiltersNa = 255;
	
	
	/**
	 * Most of the Commands have a name representing the target object together with an action. The name of this returned by this method should reflect the nature of this Command.
	 * @return String - the name of this command
	 */
	public String getName() {
		return "VlUserFilterParams command";
	}
	
	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getEquipmentId() {
		return equipmentId;
	}
	
	public void setEquipmentId(long equipmentId) {
		this.equipmentId = equipmentId;
	}	
	
	/**
	 * When VlConfigFileMOAccessSession reads this property from a config file, type 2 selects the
	 * integer converter, so the row value must parse as an int.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.8.3", type = 2)
	public Integer getBrzaccVLDeleteOneUserFilter() {
		return brzaccVLDeleteOneUserFilter;
	}
	
	public void setBrzaccVLDeleteOneUserFilter(Integer brzaccVLDeleteOneUserFilter) {
		this.brzaccVLDeleteOneUserFilter = brzaccVLDeleteOneUserFilter;
	}
	
	/**
	 * Returns null for null input; a listed code gives its label with the number in parentheses,
	 * e.g. 3 gives "deletethirdEntry(3)", while an unlisted code such as 12 gives
	 * "!!undefined(12)".
	 */
	public static String toStringBrzaccVLDeleteOneUserFilter(Integer value) {
		String result = null;
		if (value == null) {
			return null;
		} else {
			// Switching on an Integer unboxes it, so the null check above must come first or a
			// NullPointerException is thrown.
			switch (value) {
				case BrzaccVLDeleteOneUserFilterDeletefirstEntry:
					result = "deletefirstEntry(" + value + ")";
					break;
				case BrzaccVLDeleteOneUserFilterDeletesecondEntry:
					result = "deletesecondEntry(" + value + ")";
					break;
				case BrzaccVLDeleteOneUserFilterDeletethirdEntry:
					result = "deletethirdEntry(" + value + ")";
					break;
				case BrzaccVLDeleteOneUserFilterDeletefourthEntry:
					result = "deletefourthEntry(" + value + ")";
					break;
				case BrzaccVLDeleteOneUserFilterDeletefifthEntry:
					result = "deletefifthEntry(" + value + ")";
					break;
				case BrzaccVLDeleteOneUserFilterDeletesixthEntry:
					result = "deletesixthEntry(" + value + ")";
					break;
				case BrzaccVLDeleteOneUserFilterDeleteseventhEntry:
					result = "deleteseventhEntry(" + value + ")";
					break;
				case BrzaccVLDeleteOneUserFilterDeleteeighthEntry:
					result = "deleteeighthEntry(" + value + ")";
					break;
				case BrzaccVLDeleteOneUserFilterCancelOperation:
					result = "cancelOperation(" + value + ")";
					break;
				case BrzaccVLDeleteOneUserFilterNa:
					result = "na(" + value + ")";
					break;
	
			default:
				result = "!!undefined(" + value + ")";
			}
		}
		return result;
	}
	
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.8.4", type = 2)
	public Integer getBrzaccVLDeleteAllUserFilters() {
		return brzaccVLDeleteAllUserFilters;
	}
	
	public void setBrzaccVLDeleteAllUserFilters(Integer brzaccVLDeleteAllUserFilters) {
		this.brzaccVLDeleteAllUserFilters = brzaccVLDeleteAllUserFilters;
	}
	
	/**
	 * Same scheme as the single-filter helper: 2 gives "cancelOperation(2)", 255 gives "na(255)",
	 * 7 gives "!!undefined(7)", and null gives null.
	 */
	public static String toStringBrzaccVLDeleteAllUserFilters(Integer value) {
		String result = null;
		if (value == null) {
			return null;
		} else {
			switch (value) {
				case BrzaccVLDeleteAllUserFiltersDeleteAll:
					result = "deleteAll(" + value + ")";
					break;
				case BrzaccVLDeleteAllUserFiltersCancelOperation:
					result = "cancelOperation(" + value + ")";
					break;
				case BrzaccVLDeleteAllUserFiltersNa:
					result = "na(" + value + ")";
					break;
	
			default:
				result = "!!undefined(" + value + ")";
			}
		}
		return result;
	}
	
	/**
	 * Builds e.g.
	 * "com.melletec.license.command.VlUserFilterParamsCommand[brzaccVLDeleteOneUserFilter=deletefirstEntry(1),
	 * brzaccVLDeleteAllUserFilters=null, ]", since StringBuffer appends a null String as "null";
	 * equipmentId is not printed.
	 */
	public String toString() {
		StringBuffer result = new StringBuffer(getClass().getName()).append('[');
		
		result.append("brzaccVLDeleteOneUserFilter=").append(VlUserFilterParamsCommand.toStringBrzaccVLDeleteOneUserFilter(brzaccVLDeleteOneUserFilter)).append(", ");
		result.append("brzaccVLDeleteAllUserFilters=").append(VlUserFilterParamsCommand.toStringBrzaccVLDeleteAllUserFilters(brzaccVLDeleteAllUserFilters)).append(", ");
		
		result.append("]");
		
		return  result.toString();
	}

}
