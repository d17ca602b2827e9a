/*
 * Holds one snapshot of ten wireless-link frame counters read over SNMP, as a single-row scalar
 * object. Each counter is a nullable Long field, and only its getter carries the @SNMPParameter
 * OID annotation; the setters carry none. A static initializer registers a
 * DefaultNetworkDomainObjectAccessHandler for this class under the SNMP protocol when the class is
 * first initialized, so that handler is in the registry only once the class has been loaded. The
 * string constants repeat the property names, and toString renders every counter on one line.
 */
package com.melletec.vl.mo.pm;

import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.mo.DefaultNetworkDomainObjectAccessHandler;
import com.melletec.mo.NetworkDomainObject;
import com.melletec.mo.NetworkDomainObjectAccessHandlerRegistry;
import com.melletec.protocols.snmp.SNMP;

/* ##########################################################################
 *                              Network Domain Object
 * ########################################################################## */

public class VlWirelessLinkCountersScalar implements NetworkDomainObject {
    
    /* ##################################### Key Parameters ################################### */

    private long id;
    
    /**
     * Proprietary SNMP OID for the number of frames received from wireless
     *
     * OID: 1.3.6.1.4.1.12394.1.1.11.2.3.2
     */
    private Long brzaccVLTotalRxFramesFromWireless;

    /**
     * Proprietary SNMP OID for the number of retransmitted frames
     *
     * OID: 1.3.6.1.4.1.12394.1.1.11.2.3.3
     */
    private Long brzaccVLTotalRetransmittedFrames;

    /**
     * Proprietary SNMP OID for the number of dropped frames
     *
     * OID: 1.3.6.1.4.1.12394.1.1.11.2.3.4
     */
    private Long brzaccVLFramesDropped;

    /**
     * Proprietary SNMP OID for the number of received data frames
     *
     * OID: 1.3.6.1.4.1.12394.1.1.11.2.3.6
     */
    private Long brzaccVLTotalRecievedDataFrames;

    /**
     * Proprietary SNMP OID for the number of received bad frames
     *
     * OID: 1.3.6.1.4.1.12394.1.1.11.2.3.7
     */
    private Long brzaccVLRecievedBadFrames;

    /**
     * Proprietary SNMP OID for the number of duplicate frames discarded
     *
     * OID: 1.3.6.1.4.1.12394.1.1.11.2.3.8
     */
    private Long brzaccVLNoOfDuplicateFramesDiscarded;

    /**
     * Proprietary SNMP OID for the number of frames discarded internally because of MIR/CIR
     *
     * OID: 1.3.6.1.4.1.12394.1.1.11.2.3.9
     */
    private Long brzaccVLNoOfInternallyDiscardedMirCir;

    /**
     * Proprietary SNMP OID for the number of received concatenated frames (double)
     *
     * OID: 1.3.6.1.4.1.12394.1.1.11.2.3.10
     */
    private Long brzaccVLTotalRxConcatenatedFramesDouble;

    /**
     * Proprietary SNMP OID for the number of received concatenated frames (single)
     *
     * OID: 1.3.6.1.4.1.12394.1.1.11.2.3.11
     */
    private Long brzaccVLTotalRxConcatenatedFramesSingle;

    /**
     * Proprietary SNMP OID for the number of received concatenated frames (more)
     *
     * OID: 1.3.6.1.4.1.12394.1.1.11.2.3.12
     */
    private Long brzaccVLTotalRxConcatenatedFramesMore;

    
    /**
     * Row key of the single scalar row; it depends on no field, so two snapshots cannot be told
     * apart by it.
     */
    public String getRowKey() {
        // Constant, so every instance of this class reports the same row, whatever its counter
        // values.
        return "0";
    }
    
    /* #################################### Constants ##################################### */

    public static final String BRZACC_VL_TOTAL_RX_FRAMES_FROM_WIRELESS = "brzaccVLTotalRxFramesFromWireless";
    /**
     * Each constant equals the name of its field, e.g. BRZACC_VL_FRAMES_DROPPED is
     * "brzaccVLFramesDropped" for getBrzaccVLFramesDropped. Nothing in the class ties a constant
     * to its getter except spelling, so renaming one leaves the other unchanged.
     */
    public static final String BRZACC_VL_TOTAL_RETRANSMITTED_FRAMES = "brzaccVLTotalRetransmittedFrames";
    public static final String BRZACC_VL_FRAMES_DROPPED = "brzaccVLFramesDropped";
    public static final String BRZACC_VL_TOTAL_RECIEVED_DATA_FRAMES = "brzaccVLTotalRecievedDataFrames";
    public static final String BRZACC_VL_RECIEVED_BAD_FRAMES = "brzaccVLRecievedBadFrames";
    public static final String BRZACC_VL_NO_OF_DUPLICATE_FRAMES_DISCARDED = "brzaccVLNoOfDuplicateFramesDiscarded";
    public static final String BRZACC_VL_NO_OF_INTERNALLY_DISCARDED_MIR_CIR = "brzaccVLNoOfInternallyDiscardedMirCir";
    public static final String BRZACC_VL_TOTAL_RX_CONCATENATED_FRAMES_DOUBLE = "brzaccVLTotalRxConcatenatedFramesDouble";
    public static final String BRZACC_VL_TOTAL_RX_CONCATENATED_FRAMES_SINGLE = "brzaccVLTotalRxConcatenatedFramesSingle";
    /**
     * The three concatenated-frame names (Double, Single, More) are separate properties; no
     * constant or method here combines them into a total.
     */
    public static final String BRZACC_VL_TOTAL_RX_CONCATENATED_FRAMES_MORE = "brzaccVLTotalRxConcatenatedFramesMore";

    /* ############################################ Accessors ################################ */

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.3.2", type = 65)
    public Long getBrzaccVLTotalRxFramesFromWireless() {
        // Returns null until a setter has stored a value, since the field is a Long with no
        // initializer; callers that unbox it to long need a null check first.
        return brzaccVLTotalRxFramesFromWireless;
    }

    /**
     * Stores the value exactly as given, null included; there is no range, sign or monotonic
     * check, so a counter that wrapped or reset is kept unchanged.
     */
    public void setBrzaccVLTotalRxFramesFromWireless(Long brzaccVLTotalRxFramesFromWireless) {
        this.brzaccVLTotalRxFramesFromWireless = brzaccVLTotalRxFramesFromWireless;
    }

    /**
     * OID ends in .2.3.3, one step after the previous counter.
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.3.3", type = 65)
    public Long getBrzaccVLTotalRetransmittedFrames() {
        return brzaccVLTotalRetransmittedFrames;
    }

    public void setBrzaccVLTotalRetransmittedFrames(Long brzaccVLTotalRetransmittedFrames) {
        this.brzaccVLTotalRetransmittedFrames = brzaccVLTotalRetransmittedFrames;
    }

    /**
     * OID ends in .2.3.4; the next property uses .2.3.6, so .2.3.5 has no property in this class.
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.3.4", type = 65)
    public Long getBrzaccVLFramesDropped() {
        return brzaccVLFramesDropped;
    }

    public void setBrzaccVLFramesDropped(Long brzaccVLFramesDropped) {
        this.brzaccVLFramesDropped = brzaccVLFramesDropped;
    }

    /**
     * Returns the received data frame count, null if never set.
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.3.6", type = 65)
    public Long getBrzaccVLTotalRecievedDataFrames() {
        return brzaccVLTotalRecievedDataFrames;
    }

    public void setBrzaccVLTotalRecievedDataFrames(Long brzaccVLTotalRecievedDataFrames) {
        this.brzaccVLTotalRecievedDataFrames = brzaccVLTotalRecievedDataFrames;
    }

    /**
     * Bad-frame count from OID .2.3.7; it is held apart from the total data frame count, and
     * nothing here subtracts one from the other.
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.3.7", type = 65)
    public Long getBrzaccVLRecievedBadFrames() {
        return brzaccVLRecievedBadFrames;
    }

    public void setBrzaccVLRecievedBadFrames(Long brzaccVLRecievedBadFrames) {
        this.brzaccVLRecievedBadFrames = brzaccVLRecievedBadFrames;
    }

    /**
     * Duplicate-discard count from OID .2.3.8, null if never set.
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.3.8", type = 65)
    public Long getBrzaccVLNoOfDuplicateFramesDiscarded() {
        return brzaccVLNoOfDuplicateFramesDiscarded;
    }

    public void setBrzaccVLNoOfDuplicateFramesDiscarded(Long brzaccVLNoOfDuplicateFramesDiscarded) {
        this.brzaccVLNoOfDuplicateFramesDiscarded = brzaccVLNoOfDuplicateFramesDiscarded;
    }

    /**
     * Count of frames discarded internally for MIR/CIR, from OID .2.3.9.
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.3.9", type = 65)
    public Long getBrzaccVLNoOfInternallyDiscardedMirCir() {
        return brzaccVLNoOfInternallyDiscardedMirCir;
    }

    public void setBrzaccVLNoOfInternallyDiscardedMirCir(Long brzaccVLNoOfInternallyDiscardedMirCir) {
        this.brzaccVLNoOfInternallyDiscardedMirCir = brzaccVLNoOfInternallyDiscardedMirCir;
    }

    /**
     * The concatenated-frame counters use OIDs .2.3.10 (Double), .2.3.11 (Single) and .2.3.12
     * (More), one property each.
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.3.10", type = 65)
    public Long getBrzaccVLTotalRxConcatenatedFramesDouble() {
        return brzaccVLTotalRxConcatenatedFramesDouble;
    }

    public void setBrzaccVLTotalRxConcatenatedFramesDouble(Long brzaccVLTotalRxConcatenatedFramesDouble) {
        this.brzaccVLTotalRxConcatenatedFramesDouble = brzaccVLTotalRxConcatenatedFramesDouble;
    }

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.3.11", type = 65)
    public Long getBrzaccVLTotalRxConcatenatedFramesSingle() {
        return brzaccVLTotalRxConcatenatedFramesSingle;
    }

    public void setBrzaccVLTotalRxConcatenatedFramesSingle(Long brzaccVLTotalRxConcatenatedFramesSingle) {
        this.brzaccVLTotalRxConcatenatedFramesSingle = brzaccVLTotalRxConcatenatedFramesSingle;
    }

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.3.12", type = 65)
    public Long getBrzaccVLTotalRxConcatenatedFramesMore() {
        return brzaccVLTotalRxConcatenatedFramesMore;
    }

    public void setBrzaccVLTotalRxConcatenatedFramesMore(Long brzaccVLTotalRxConcatenatedFramesMore) {
        this.brzaccVLTotalRxConcatenatedFramesMore = brzaccVLTotalRxConcatenatedFramesMore;
    }


    static {
        // register SNMP Access Handler 
        NetworkDomainObjectAccessHandlerRegistry.registerHandler(VlWirelessLinkCountersScalar.class, SNMP.class, new DefaultNetworkDomainObjectAccessHandler(VlWirelessLinkCountersScalar.class));
    }

    /* ######################## Class Methods ################################### */
    @Override
    public String toString() {

        // Starts with the fully qualified class name, e.g.
        // com.melletec.vl.mo.pm.VlWirelessLinkCountersScalar, followed by the bracketed field
        // list. The buffer is local to this call.
        StringBuffer result = new StringBuffer(this.getClass().getName());
        result.append('[');

        result.append("brzaccVLTotalRxFramesFromWireless=");
        // A null counter appends the text "null", because StringBuffer.append(Object) writes null
        // that way, so counters never set show up plainly in the output.
        result.append(this.brzaccVLTotalRxFramesFromWireless);
        result.append(", ");

        result.append("brzaccVLTotalRetransmittedFrames=");
        result.append(this.brzaccVLTotalRetransmittedFrames);
        result.append(", ");

        result.append("brzaccVLFramesDropped=");
        result.append(this.brzaccVLFramesDropped);
        result.append(", ");

        result.append("brzaccVLTotalRecievedDataFrames=");
        result.append(this.brzaccVLTotalRecievedDataFrames);
        result.append(", ");

        result.append("brzaccVLRecievedBadFrames=");
        result.append(this.brzaccVLRecievedBadFrames);
        result.append(", ");

        result.append("brzaccVLNoOfDuplicateFramesDiscarded=");
        result.append(this.brzaccVLNoOfDuplicateFramesDiscarded);
        result.append(", ");

        result.append("brzaccVLNoOfInternallyDiscardedMirCir=");
        result.append(this.brzaccVLNoOfInternallyDiscardedMirCir);
        result.append(", ");

        result.append("brzaccVLTotalRxConcatenatedFramesDouble=");
        result.append(this.brzaccVLTotalRxConcatenatedFramesDouble);
        result.append(", ");

        result.append("brzaccVLTotalRxConcatenatedFramesSingle=");
        result.append(this.brzaccVLTotalRxConcatenatedFramesSingle);
        result.append(", ");

        result.append("brzaccVLTotalRxConcatenatedFramesMore=");
        result.append(this.brzaccVLTotalRxConcatenatedFramesMore);
        // The last counter is also followed by ", ", so the text ends like
        // "...brzaccVLTotalRxConcatenatedFramesMore=7, ]".
        result.append(", ");

        // The id field is not printed; only the ten counters appear between the brackets.
        result.append("]");

        return result.toString();
    }
}
