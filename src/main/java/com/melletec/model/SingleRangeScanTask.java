/*
 * Defines a stored task that scans one address range over SNMP and turns answering, supported
 * devices into saved equipment. createExecutor gives each run a TaskExecutorImpl. The executor
 * builds the range, opens a network scan mediation session with the task's communities, retries
 * and timeout, and listens on the shared network scan topic. Each message for its own session adds
 * an IPScanResult. A device whose sysObjectID maps to a driver class is also created at the task's
 * location and contact. A session-closed or session-aborted message ends the run, and getStatus
 * and getReport read the results under the executor's lock.
 */
package com.melletec.model;

import com.melletec.ddi.DDRegistry;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.taskmanager.xsl.XMLUtil;
import com.melletec.mediation.MediationServiceRegistry;
import com.melletec.mediation.NetworkScanMediationRequest;
import com.melletec.mediation.ejb.NetworkScanSessionMessage;
import com.melletec.platform.PlatformFactory;
import com.melletec.services.EntityAlreadyExistsException;
import com.melletec.services.ServiceRegistry;
import com.melletec.util.DDPluginUtil;
import com.melletec.util.IpAddress;
import com.melletec.util.IpAddressRange;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.log4j.Logger;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/**
 * Scans one address range (a start and end address, or a network and its mask) with the given
 * SNMP communities, and creates the supported equipment it finds at the task's location and
 * contact.
 */
@Entity
@Table(name = "BwSingleRangeScanTask")
public class SingleRangeScanTask extends Task implements Locatable, Contactable {

    private static final long serialVersionUID = -3519802465066380931L;

    private static final Logger log = Logger.getLogger(SingleRangeScanTask.class);

    public static final int RANGE_TYPE_IP_RANGE = 1;
    public static final int RANGE_TYPE_SUBNET = 2;

    /**
     * Only RANGE_TYPE_IP_RANGE selects a plain start-to-end range; null and every other value are
     * treated as a subnet by getRange and getReport.
     */
    private Integer rangeType;
    private String rangeStart;
    private String rangeEnd;
    /**
     * Passed to the mediation request and to the SNMP interface of each equipment created.
     */
    private Integer retries;
    private long timeout = 15000;
    /**
     * Owned by the task: cascade ALL saves and deletes these authentication rows together with it.
     */
    private List<SNMPAgentAuthentication> communities;
    private Location location;
    private Contact contact;

    public TaskExecutor createExecutor() {
        // Returns a new executor on every call, so counters and results never carry over between
        // runs; the executor keeps a reference to this task, not a copy.
        return new TaskExecutorImpl(this);
    }

    public Integer getRangeType() {
        return rangeType;
    }

    public void setRangeType(Integer rangeType) {
        this.rangeType = rangeType;
    }

    public String getRangeStart() {
        return rangeStart;
    }

    public void setRangeStart(String rangeStart) {
        this.rangeStart = rangeStart;
    }

    /**
     * The last address of the range, or the network mask when the range is a subnet.
     */
    public String getRangeEnd() {
        return rangeEnd;
    }

    public void setRangeEnd(String rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    public Integer getRetries() {
        return retries;
    }

    public void setRetries(Integer retries) {
        this.retries = retries;
    }

    /**
     * Milliseconds. A new task has the editor's default of 15 seconds.
     */
    public Long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    /**
     * The bean form of the property (the getter's type), which the editor's spinner binding calls.
     */
    public void setTimeout(Long timeout) {
        this.timeout = timeout;
    }

    /**
     * Loaded by its own select, so loading any task does not join a second list beside the multiple
     * configuration targets.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @Fetch(FetchMode.SELECT)
    @JoinTable(name = "BwSingleRangeScanTask_Comm", inverseJoinColumns = {@JoinColumn(name = "auth_id")})
    public List<SNMPAgentAuthentication> getCommunities() {
        return communities;
    }

    public void setCommunities(List<SNMPAgentAuthentication> communities) {
        this.communities = communities;
    }

    @ManyToOne
    @JoinColumn(name = "location_id")
    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    @ManyToOne
    @JoinColumn(name = "contact_id")
    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    /**
     * The addresses to scan: start to end for an IP range, the hosts of the network otherwise.
     */
    @Transient
    public IpAddressRange getRange() {
        // Both strings are parsed on every call, and execute treats any RuntimeException from here
        // as an invalid range.
        IpAddress start = new IpAddress(rangeStart);
        IpAddress end = new IpAddress(rangeEnd);
        if (rangeType != null && rangeType.intValue() == RANGE_TYPE_IP_RANGE)
            return new IpAddressRange(start, end);
        return IpAddressRange.fromSubnet(start, end);
    }

    /**
     * One executor per run; it keeps the result of each address in the order the replies come.
     */
    private static class TaskExecutorImpl implements TaskExecutor, MessageListener {
        private transient TaskExecutionContext ctx;
        private SingleRangeScanTask task;
        /**
         * Id of this run's mediation session. All scans publish on one topic, so onMessage uses it
         * to drop messages that belong to other sessions.
         */
        private long sessionId;
        /**
         * Sized to the range in execute, so its length is the number of replies expected; it stays
         * null if getRange fails.
         */
        private IPScanResult[] results;
        /**
         * Count of filled slots: results[0] to results[resultsCounter - 1] are always set, and
         * every change happens under the executor's lock.
         */
        private int resultsCounter;
        /**
         * Set only when the range cannot be built; the report then shows the failure message
         * instead of totals.
         */
        private boolean taskFailed;

        public TaskExecutorImpl(SingleRangeScanTask task) {
            this.task = task;
        }

        @SuppressWarnings("unchecked")
        public void execute(TaskExecutionContext ctx) {
            // Stored first, because the invalid-range path below already needs ctx to finish the
            // task.
            this.ctx = ctx;
            IpAddressRange range;
            try {
                range = task.getRange();
            } catch (RuntimeException e) {
                // A bad range ends the run at once, with no session opened. results stays null,
                // which getStatus reports as 100 percent.
                log.error("invalid range " + task.getRangeStart() + " - " + task.getRangeEnd(), e);
                taskFailed = true;
                ctx.taskFinished();
                return;
            }
            // One slot per address. For example, a 254-host range gives 254 slots, and addResult
            // drops any reply past that.
            results = new IPScanResult[range.size()];
            // The request gets its own list rather than the entity's collection; a null list means
            // the scan runs with no communities.
            List communities = new ArrayList();
            if (task.getCommunities() != null)
                communities.addAll(task.getCommunities());

            // A new session for each run. Its id is stored before the listener is registered, so
            // onMessage can filter from the very first message.
            sessionId = MediationServiceRegistry.getNetworkScanMediationService().createSession();
            NetworkScanMediationRequest req = new NetworkScanMediationRequest(range, communities,
                    task.getRetries(), task.getTimeout(), 0);
            MediationServiceRegistry.getNetworkScanMediationService().addRequest(sessionId, req);
            // listen before starting, so the first results have a receiver
            PlatformFactory.getApplicationLayerPlatform().getMessaging().addTopicListener("topic/NetworkScanMediationTopic", this);
            MediationServiceRegistry.getNetworkScanMediationService().startSession(sessionId);
        }

        public synchronized TaskRuntimeStatus getStatus(Object clientData) {
            SingleRangeScanTaskRuntimeStatus status = new SingleRangeScanTaskRuntimeStatus();
            List<IPScanResult> list = new ArrayList<IPScanResult>();
            // Copies only the filled slots, so the list handed out never contains null entries.
            for (int i = 0; i < resultsCounter; i++)
                list.add(results[i]);
            status.setResults(list);
            // Integer percentage: 37 results out of 254 gives 3700 / 254 = 14. An empty or
            // never-built range counts as complete, which also avoids dividing by zero.
            status.setOverallPercentage(results == null || results.length == 0 ? 100 : resultsCounter * 100 / results.length);
            return status;
        }

        /**
         * Builds the XML report from whatever has been collected so far, so it works during a run
         * as well as after it. It is synchronized with addResult, so the rows and the totals
         * match.
         */
        public synchronized String getReport() {
            Internationalizer i18n = Internationalizer.getInternationalizer(IPScanResult.class);
            StringBuilder report = new StringBuilder(XMLUtil.beginReport(task.getName(), new Date()));
            int discovered = 0;
            // the same shape as the network scan report: one range, then the totals
            boolean ipRange = task.getRangeType() != null && task.getRangeType().intValue() == RANGE_TYPE_IP_RANGE;
            report.append("<range>");
            // The task's own type constants are mapped to NetworkIpAddressRange's constants, which
            // the report format uses; a null rangeType is reported as a subnet.
            report.append(XMLUtil.addValue("range-type", NetworkIpAddressRange.toStringType(ipRange
                    ? NetworkIpAddressRange.RANGE_TYPE_IP_RANGE : NetworkIpAddressRange.RANGE_TYPE_SUBNET)));
            report.append(XMLUtil.addValue("range-start", task.getRangeStart()));
            report.append(XMLUtil.addValue("range-end", task.getRangeEnd()));
            for (int i = 0; i < resultsCounter; i++) {
                IPScanResult result = results[i];
                SNMPAgentAuthentication auth = null;
                // Credentials appear only on rows where a device answered, because only then is a
                // read community set.
                if (result.getReadCommunity() != null)
                    auth = new SNMPAgentAuthentication(result.getReadCommunity(), result.getWriteCommunity());
                String resultString;
                // A non-null OID marks an answering device, supported or not. Its text is
                // translated with the name and OID as arguments, and it counts toward discovered.
                if (result.getOID() != null) {
                    resultString = i18n.translateString(result.getResultString(), result.getEqName(), result.getOID());
                    discovered++;
                } else {
                    resultString = i18n.translateString(result.getResultString());
                }
                report.append(XMLUtil.addRow(result.getIpAddress(), auth, resultString));
            }
            report.append("</range>");
            // A failed run reports only the failure message and leaves out the scanned and
            // discovered totals.
            if (taskFailed) {
                report.append(XMLUtil.failedMessage(i18n.translateString("TaskFailedReport")));
            } else {
                report.append(XMLUtil.addValue("scanned", String.valueOf(resultsCounter)));
                report.append(XMLUtil.addValue("discovered", String.valueOf(discovered)));
            }
            report.append(XMLUtil.endReport());
            return report.toString();
        }

        /**
         * Called by the messaging layer for every message on the shared topic, while getStatus and
         * getReport may run on other threads; results change only through the synchronized
         * addResult.
         */
        public void onMessage(Message message) {
            try {
                NetworkScanSessionMessage result = (NetworkScanSessionMessage) ((ObjectMessage) message).getObject();
                if (result.getSessionId() != sessionId)
                    return;
                IPScanResult ipScanResult = new IPScanResult();
                ipScanResult.setIpAddress(result.getIpAddress());
                switch (result.getStatus()) {
                    case 3: // device found
                        // The cast relies on the session reporting SNMPAgentAuthentication
                        // credentials, which is the only kind that execute passes in.
                        SNMPAgentAuthentication credentials = (SNMPAgentAuthentication) result.getCredentials();
                        // Starts as unsupported and is raised just below only when a driver class
                        // is found for the OID.
                        ipScanResult.setResult(IPScanResult.NOT_SUPPORTED_EQUIPMENT_FOUND);
                        ipScanResult.setReadCommunity(credentials.getReadCommunity());
                        ipScanResult.setWriteCommunity(credentials.getWriteCommunity());
                        ipScanResult.setOID(result.getSysObjID());
                        ipScanResult.setEqName(result.getSysName());
                        // A null class name means no device driver is known for this sysObjectID,
                        // so no equipment is created.
                        String className = DDPluginUtil.getClassNameForOId(result.getSysObjID());
                        if (className != null)
                            ipScanResult.setResult(IPScanResult.SUPPORTED_EQUIPMENT_FOUND);
                        // counted before the equipment is stored: the closing message may be handled meanwhile
                        addResult(ipScanResult);
                        if (className != null)
                            createEquipment(result, credentials, className);
                        break;
                    case 5: // no response
                        ipScanResult.setResult(IPScanResult.NO_DEVICE_FOUND);
                        addResult(ipScanResult);
                        break;
                    case 1: // session closed
                    case 2: // session aborted
                        // Unregisters before finishing, so no later topic message reaches an
                        // executor whose run has ended.
                        PlatformFactory.getApplicationLayerPlatform().getMessaging().removeTopicListener(this);
                        ctx.taskFinished();
                        return;
                    case 4: // the only request completed
                        // Completing the single request only closes the session; the run itself
                        // ends when the status 1 or 2 message arrives.
                        MediationServiceRegistry.getNetworkScanMediationService().closeSession(sessionId);
                        return;
                }
                // Checked after each result, so an abort takes effect at the next reply; statuses
                // 1, 2 and 4 return earlier and skip this check.
                if (ctx.shouldAbort())
                    MediationServiceRegistry.getNetworkScanMediationService().abortSession(sessionId);
            } catch (Throwable e) {
                // called asynchronously, so any failure ends here
                log.error(e, e);
            }
        }

        /**
         * Catches every failure here, so one device that cannot be stored never stops the rest of
         * the scan; an equipment that already exists is logged at info, anything else at error.
         */
        private void createEquipment(NetworkScanSessionMessage result, SNMPAgentAuthentication credentials, String className) {
            try {
                // The interface uses the configured default SNMP port rather than a port from the
                // scan, plus the communities that answered and the task's retries and timeout; the
                // six-argument constructor makes it SNMP version 1.
                Equipment equipment = DDRegistry.getInstance().createEquipment(new SNMPManagementInterface(result.getIpAddress(),
                        com.melletec.util.Settings.instance().getSNMPSettingsDefaultPort(),
                        credentials.getReadCommunity(), credentials.getWriteCommunity(), task.getRetries(), task.getTimeout()),
                        className, result.getSysName());
                // Location and contact are set before the save, so the equipment is stored with
                // both in one step.
                equipment.setLocation(task.getLocation());
                equipment.setContact(task.getContact());
                ServiceRegistry.getEntityManagerService().save(equipment);
            } catch (EntityAlreadyExistsException e) {
                log.info("equipment at " + result.getIpAddress() + " was already discovered");
            } catch (Exception e) {
                log.error(e, e);
            }
        }

        private synchronized void addResult(IPScanResult result) {
            // Replies beyond the range size are dropped instead of overflowing the array.
            if (resultsCounter < results.length)
                results[resultsCounter++] = result;
        }

        public int getExecutionResult() {
            // An abort takes precedence: an aborted run reports RESULT_ABORTED even when
            // taskFailed is set.
            if (ctx.shouldAbort())
                return Task.RESULT_ABORTED;
            if (taskFailed)
                return Task.RESULT_FAILED;
            return Task.RESULT_FINISHED_OK;
        }
    }
}
