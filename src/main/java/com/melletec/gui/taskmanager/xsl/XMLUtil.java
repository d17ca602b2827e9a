/*
 * Builds a report as an XML string from pieces: beginReport opens the report, header and data
 * elements, addRow, addValue and failedMessage add content, and endReport closes data and report.
 * Callers must call these in that order so the tags nest. createReportForNetworkTask runs this
 * sequence for a network scan. It writes one range element per map entry, holding a row for each
 * non-null result, and then ends with either the scanned and discovered totals or a failed
 * element. Text content passes through escapeText.
 */
package com.melletec.gui.taskmanager.xsl;

import com.melletec.gui.Internationalizer;
import com.melletec.model.AgentAuthentication;
import com.melletec.model.IPScanResult;
import com.melletec.model.NetworkIpAddressRange;
import com.melletec.model.NetworkScanTask;
import com.melletec.model.SNMPAgentAuthentication;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class XMLUtil {

    /**
     * Returns only the opening part of the report; the data element stays open until endReport is
     * appended. The date is written with Date.toString, so it uses the JVM's default time zone
     * format.
     */
    public static String beginReport(String title, Date date){
        StringBuffer buffer = new StringBuffer();

        buffer.append("<?xml version=\"1.0\"?>");
        buffer.append("<report>");
		buffer.append("<header>");
        buffer.append("<title>").append(escapeText(title)).append("</title>");
        buffer.append("<date>").append((date).toString()).append("</date>");
        buffer.append("</header>");
        buffer.append("<data>");
        
        return buffer.toString();

    }
    
    /**
     * auth must be null or an SNMPAgentAuthentication, because it is cast without a check and any
     * other type throws ClassCastException. A null auth still writes empty community elements, so
     * every row has the same child elements.
     */
    public static String addRow(String ip, AgentAuthentication auth, String response){
        StringBuffer buffer = new StringBuffer();
        SNMPAgentAuthentication snmp_auth = (SNMPAgentAuthentication) auth;
        buffer.append("<row>");
        buffer.append("<ip>").append(escapeText(ip)).append("</ip>");
        if (auth != null) {
            buffer.append("<read-community>").append(escapeText(snmp_auth.getReadCommunity())).append("</read-community>");
            buffer.append("<write-community>").append(escapeText(snmp_auth.getWriteCommunity())).append("</write-community>");
        } else {
            buffer.append("<read-community>").append("</read-community>");
            buffer.append("<write-community>").append("</write-community>");
        }
		buffer.append("<response>").append(escapeText(response)).append("</response>");
        buffer.append("</row>");
        return buffer.toString();
    }

    public static String endReport(){
        StringBuffer buffer = new StringBuffer();

        buffer.append("</data>");
		buffer.append("</report>");

        return buffer.toString();
    }
    
    /**
     * Every key of ranges must also be a key of results, because results.get(i).length is read
     * with no check. The report date is the time of the call, not the time of the scan.
     */
    public static String createReportForNetworkTask(String title, Map<Integer, NetworkIpAddressRange> ranges, 
            Map<Integer, IPScanResult[]> results, NetworkScanTask task) {
        final Internationalizer ipresulti18n = Internationalizer.getInternationalizer(IPScanResult.class);
        int totalScanned = 0, discovered = 0;

        final StringBuffer report = new StringBuffer();
        
        report.append(beginReport(title, new Date()));
        
        // Ranges appear in the report in the iteration order of the map's key set.
        for (int i : ranges.keySet()) {
            report.append(startRange(ranges.get(i)));
            // Count the addresses scanned in this range
            totalScanned += results.get(i).length;
            // Null slots in a result array count toward totalScanned but produce no row. For
            // example, an array of 4 with one null adds 4 to scanned and writes 3 rows.
            for (IPScanResult result : results.get(i)) {
                if (result != null) {
                    String resultString = null;
                    // Only results with an OID count as discovered, and their message is
                    // translated with the equipment name and OID as arguments.
                    if (result.getOID() != null) {
                        resultString = ipresulti18n.translateString(result.getResultString(),
                                result.getEqName(), result.getOID());
                        discovered++;
                    } else {
                        resultString = ipresulti18n.translateString(result.getResultString());
                    }
                    SNMPAgentAuthentication auth = null;
                    // Credentials are attached only when a read community exists; otherwise addRow
                    // writes empty community elements.
                    if (result.getReadCommunity() != null) {
                        auth = new SNMPAgentAuthentication(result.getReadCommunity(), result.getWriteCommunity());
                    }
                    report.append(addRow(result.getIpAddress(), auth, resultString));
                }
            }
            report.append(endRange(ranges.get(i)));
        }
        // A non-empty ranges map never counts as failed. With an empty map, the task fails unless
        // at least one of its ranges has discovery or auto discovery enabled.
        boolean failed = true;
        List<NetworkIpAddressRange> rangesList = task.getRanges();
        if (!ranges.isEmpty()) {
            failed = false;
        } else {
            for (NetworkIpAddressRange range : rangesList) {
                // The double negation is true when at least one of the two discovery flags is set.
                if (!(!range.getEnableAutoDiscovery() && !range.getEnableDiscovery())) {
                    failed = false;
                }
            }
        }
        // On failure the translated message replaces the totals, so a failed report has no scanned
        // or discovered values.
        if (failed) {
            report.append(failedMessage(ipresulti18n.translateString("TaskFailedReport")));
        } else {
            report.append(addValue("scanned", String.valueOf(totalScanned)));
            report.append(addValue("discovered", String.valueOf(discovered)));
        }
        report.append(endReport());
        return report.toString();
    }
    
    /**
     * Leaves the range element open so that rows can be appended inside it; endRange closes it.
     */
    private static String startRange(NetworkIpAddressRange range) {
        StringBuffer buffer = new StringBuffer();
        
        buffer.append("<range>");
        buffer.append("<range-type>").append(escapeText(NetworkIpAddressRange.toStringType(range.getType().intValue()))).append("</range-type>");
        buffer.append("<range-start>").append(escapeText(range.getStartIp())).append("</range-start>");
        buffer.append("<range-end>").append(escapeText(range.getEndIp())).append("</range-end>");
        
        return buffer.toString();
    }
    
    private static String endRange(NetworkIpAddressRange range) {
        return "</range>";
    }
    
    /**
     * The value is escaped. The name is inserted as given, so it must be a valid XML element name.
     */
    public static String addValue(String name, String value) {
    	StringBuilder buffer = new StringBuilder();
    	
    	buffer.append("<").append(name).append(">").append(escapeText(value)).append("</").append(name).append(">");
    	
    	return buffer.toString();
    }
    
    public static String failedMessage(String message) {
    	StringBuilder buffer = new StringBuilder();
    	
    	buffer.append("<failed>").append(escapeText(message)).append("</failed>");
    	
    	return buffer.toString();
    }

    /**
     * String.valueOf turns null into the text "null". Each character is handled once, so "a<b&c"
     * becomes "a&lt;b&amp;c" with no double escaping.
     */
    private static String escapeText(Object value) {
        String text = String.valueOf(value);
        // The builder starts at the input length and grows as each entity adds characters.
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
