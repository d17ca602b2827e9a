/*
 * Describes one row of an SNMP table of transmit counters per modulation level: an integer row
 * index, the modulation level the row applies to, and success and failure counts. Unlike the other
 * row types here, it implements DataObjectTableRow and carries no database id or configuration
 * link. VlSUPerModulationLevelCountersTable collects these rows. The index column serves both as
 * the table's SNMP index and as the row key. A static helper turns the level code into a label,
 * which toString uses.
 */
package com.melletec.vl.mo.pm;

import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.meta.snmp.SNMPTableEntry;
import com.melletec.mo.DataObjectTableRow;
import com.melletec.mo.DefaultNetworkDomainObjectAccessHandler;
import com.melletec.mo.NetworkDomainObjectAccessHandlerRegistry;
import com.melletec.protocols.snmp.SNMP;

/**
 * indexColumns uses the getter-style capitalized name of the index property, not the lower-case
 * constant.
 */
@SNMPTableEntry(
		entryOID = "1.3.6.1.4.1.12394.1.1.11.2.5.2.1", indexColumns = "BrzaccVLSUPerModulationLevelCountersTableIdx")
public class VlSUPerModulationLevelCountersEntry implements DataObjectTableRow {

	private Integer brzaccVLSUPerModulationLevelCountersTableIdx;
	private Integer brzaccVLSUPerModulationLevelCountersApplicableModLevel;
	private Long brzaccVLSUPerModulationLevelCountersTxSuccess;
	private Long brzaccVLSUPerModulationLevelCountersTxFailed;

	public static final String BRZACC_VLSU_PER_MODULATION_LEVEL_COUNTERS_TABLE_IDX = "brzaccVLSUPerModulationLevelCountersTableIdx";

	/**
	 * The eight level codes are static final int so that they are compile-time constants, which
	 * the switch in the label method requires for its case labels.
	 */
	public static final int BrzaccVLSUPerModulationLevelCountersApplicableModLevelModLevel_1 = 1;
	public static final int BrzaccVLSUPerModulationLevelCountersApplicableModLevelModLevel_2 = 2;
	public static final int BrzaccVLSUPerModulationLevelCountersApplicableModLevelModLevel_3 = 3;
	public static final int BrzaccVLSUPerModulationLevelCountersApplicableModLevelModLevel_4 = 4;
	public static final int BrzaccVLSUPerModulationLevelCountersApplicableModLevelModLevel_5 = 5;
	public static final int BrzaccVLSUPerModulationLevelCountersApplicableModLevelModLevel_6 = 6;
	public static final int BrzaccVLSUPerModulationLevelCountersApplicableModLevelModLevel_7 = 7;
	public static final int BrzaccVLSUPerModulationLevelCountersApplicableModLevelModLevel_8 = 8;
	public static final String BRZACC_VLSU_PER_MODULATION_LEVEL_COUNTERS_APPLICABLE_MOD_LEVEL = "brzaccVLSUPerModulationLevelCountersApplicableModLevel";
	public static final String BRZACC_VLSU_PER_MODULATION_LEVEL_COUNTERS_TX_SUCCESS = "brzaccVLSUPerModulationLevelCountersTxSuccess";
	public static final String BRZACC_VLSU_PER_MODULATION_LEVEL_COUNTERS_TX_FAILED = "brzaccVLSUPerModulationLevelCountersTxFailed";

	static {
		// Registration runs when the class is initialized; using only the constants above does not
		// initialize it, because they are inlined at compile time.
		NetworkDomainObjectAccessHandlerRegistry.registerHandler(VlSUPerModulationLevelCountersEntry.class, SNMP.class, new DefaultNetworkDomainObjectAccessHandler<VlSUPerModulationLevelCountersEntry>(VlSUPerModulationLevelCountersEntry.class));
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.5.2.1.1", type = 2)
	/**
	 * Index of the per-modulation level counter table.
	 */
	public Integer getBrzaccVLSUPerModulationLevelCountersTableIdx() {
		return this.brzaccVLSUPerModulationLevelCountersTableIdx;
	}

	public void setBrzaccVLSUPerModulationLevelCountersTableIdx(Integer brzaccVLSUPerModulationLevelCountersTableIdx) {
		this.brzaccVLSUPerModulationLevelCountersTableIdx = brzaccVLSUPerModulationLevelCountersTableIdx;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.5.2.1.2", type = 2)
	/**
	 * Modulation level the counters of this row apply to.
	 */
	public Integer getBrzaccVLSUPerModulationLevelCountersApplicableModLevel() {
		return this.brzaccVLSUPerModulationLevelCountersApplicableModLevel;
	}

	public void setBrzaccVLSUPerModulationLevelCountersApplicableModLevel(Integer brzaccVLSUPerModulationLevelCountersApplicableModLevel) {
		this.brzaccVLSUPerModulationLevelCountersApplicableModLevel = brzaccVLSUPerModulationLevelCountersApplicableModLevel;
	}

	/**
	 * Maps a level code to a label: codes 1 to 8 give modLevel-1 to modLevel-8, so 5 gives
	 * modLevel-5. Any other code gives !!undefined followed by the number in brackets, so 0 gives
	 * !!undefined(0) and 9 gives !!undefined(9). Null gives null.
	 */
	public static String toStringBrzaccVLSUPerModulationLevelCountersApplicableModLevel(Integer value) {
		String result = null;
		// The null check must come first, because switching on a null Integer unboxes it and
		// throws NullPointerException.
		if (value == null) {
			return null;
		} else {
			switch (value) {
			case BrzaccVLSUPerModulationLevelCountersApplicableModLevelModLevel_1:
				result = "modLevel-1";
				break;
			case BrzaccVLSUPerModulationLevelCountersApplicableModLevelModLevel_2:
				result = "modLevel-2";
				break;
			case BrzaccVLSUPerModulationLevelCountersApplicableModLevelModLevel_3:
				result = "modLevel-3";
				break;
			case BrzaccVLSUPerModulationLevelCountersApplicableModLevelModLevel_4:
				result = "modLevel-4";
				break;
			case BrzaccVLSUPerModulationLevelCountersApplicableModLevelModLevel_5:
				result = "modLevel-5";
				break;
			case BrzaccVLSUPerModulationLevelCountersApplicableModLevelModLevel_6:
				result = "modLevel-6";
				break;
			case BrzaccVLSUPerModulationLevelCountersApplicableModLevelModLevel_7:
				result = "modLevel-7";
				break;
			case BrzaccVLSUPerModulationLevelCountersApplicableModLevelModLevel_8:
				result = "modLevel-8";
				break;
			default:
				// The raw number is kept in the text, so an unexpected code is still visible in
				// the output.
				result = "!!undefined(" + value + ")";
			}
		}
		return result;
	}

	/**
	 * Both counters are Long while the index and level are Integer, so the counters can hold
	 * values above Integer.MAX_VALUE.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.5.2.1.3", type = 65)
	/**
	 * Number of packets transmitted successfully with the corresponding
	 * modulation level.
	 */
	public Long getBrzaccVLSUPerModulationLevelCountersTxSuccess() {
		return this.brzaccVLSUPerModulationLevelCountersTxSuccess;
	}

	public void setBrzaccVLSUPerModulationLevelCountersTxSuccess(Long brzaccVLSUPerModulationLevelCountersTxSuccess) {
		this.brzaccVLSUPerModulationLevelCountersTxSuccess = brzaccVLSUPerModulationLevelCountersTxSuccess;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.5.2.1.4", type = 65)
	/**
	 * Number of packets whose transmission failed with the corresponding
	 * modulation level.
	 */
	public Long getBrzaccVLSUPerModulationLevelCountersTxFailed() {
		return this.brzaccVLSUPerModulationLevelCountersTxFailed;
	}

	public void setBrzaccVLSUPerModulationLevelCountersTxFailed(Long brzaccVLSUPerModulationLevelCountersTxFailed) {
		this.brzaccVLSUPerModulationLevelCountersTxFailed = brzaccVLSUPerModulationLevelCountersTxFailed;
	}

	@Override
	public String toString() {
		StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');
		result.append("brzaccVLSUPerModulationLevelCountersTableIdx=").append(this.brzaccVLSUPerModulationLevelCountersTableIdx).append(", ");
		// The level is printed as its label, so a row with level 2 shows modLevel-2. A null level
		// reaches StringBuffer.append as a null String and prints null.
		result.append("brzaccVLSUPerModulationLevelCountersApplicableModLevel=").append(toStringBrzaccVLSUPerModulationLevelCountersApplicableModLevel(this.brzaccVLSUPerModulationLevelCountersApplicableModLevel)).append(", ");
		result.append("brzaccVLSUPerModulationLevelCountersTxSuccess=").append(this.brzaccVLSUPerModulationLevelCountersTxSuccess).append(", ");
		result.append("brzaccVLSUPerModulationLevelCountersTxFailed=").append(this.brzaccVLSUPerModulationLevelCountersTxFailed).append(", ");
		result.append("]");
		return result.toString();
	}

	@Override
	public String getRowKey() {
		// The key is the index as text: index 3 gives 3, and a row whose index was never set gives
		// null.
		return "" + this.brzaccVLSUPerModulationLevelCountersTableIdx;
	}
}
