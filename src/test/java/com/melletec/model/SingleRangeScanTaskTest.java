/*
 * Runs a SingleRangeScanTask over three loopback addresses, using a community no agent accepts,
 * and waits on a latch for the execution context's taskFinished. It then checks the runtime
 * status, the result and the report: three results, all without a device, 100 percent progress and
 * a finished-OK result. The in-memory datastore is started first.
 */
package com.melletec.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melletec.persistence.InMemoryDatastore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * A single range scan run through the program's network scan mediation on this machine's
 * loopback addresses, where no SNMP agent answers: every address is recorded as without device.
 */
public class SingleRangeScanTaskTest {

    @Test
    public void everyAddressOfTheRangeGetsAResult() throws Exception {
        InMemoryDatastore.start();
        SingleRangeScanTask task = new SingleRangeScanTask();
        task.setName("loopback");
        task.setRangeType(SingleRangeScanTask.RANGE_TYPE_IP_RANGE);
        task.setRangeStart("127.0.0.2");
        task.setRangeEnd("127.0.0.4");
        task.setRetries(0);
        // No retries and a 300 timeout keep the scan short; the 60 second wait below allows for
        // it.
        task.setTimeout(300);
        List<SNMPAgentAuthentication> communities = new ArrayList<SNMPAgentAuthentication>();
        communities.add(new SNMPAgentAuthentication("no-such-community", "no-such-community"));
        task.setCommunities(communities);

        final CountDownLatch finished = new CountDownLatch(1);
        TaskExecutor executor = task.createExecutor();
        // The context counts the latch down once when the task finishes and never asks the task to
        // abort.
        executor.execute(new TaskExecutionContext() {
            public void taskFinished() {
                finished.countDown();
            }

            public boolean shouldAbort() {
                return false;
            }
        });
        assertTrue("scan did not finish", finished.await(60, TimeUnit.SECONDS));

        // The status is read with a null argument and cast to the range scan's own status type.
        SingleRangeScanTaskRuntimeStatus status = (SingleRangeScanTaskRuntimeStatus) executor.getStatus(null);
        assertEquals(3, status.getResults().size());
        assertEquals(100, status.getOverallPercentage());
        for (IPScanResult result : status.getResults())
            assertEquals(IPScanResult.NO_DEVICE_FOUND, result.getResult());
        assertEquals(Task.RESULT_FINISHED_OK, executor.getExecutionResult());
        String report = executor.getReport();
        assertTrue(report, report.contains("<range-start>127.0.0.2</range-start>") && report.contains("<scanned>3</scanned>"));
    }
}
