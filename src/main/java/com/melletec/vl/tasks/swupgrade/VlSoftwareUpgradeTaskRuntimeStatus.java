/*
 * Keeps an append-only, timestamped record of upgrade steps for a running task that callers poll
 * incrementally. logStatus builds an UpgradeOperation and appends it, while getStatusSince copies
 * the entries from an index onward, so a poller can pass the count it already holds and receive
 * only newer entries. Both methods synchronize on this object, so a copy never overlaps an append.
 */
package com.melletec.vl.tasks.swupgrade;

import com.melletec.model.TaskRuntimeStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class VlSoftwareUpgradeTaskRuntimeStatus extends TaskRuntimeStatus {
    private static final Logger log = Logger.getLogger(
        VlSoftwareUpgradeTaskExecutor.class);

	private ArrayList<UpgradeOperation> operations;

	public VlSoftwareUpgradeTaskRuntimeStatus() {
		operations=new ArrayList<UpgradeOperation>();
	}
	/**
	 * index must be between 0 and the current size; index equal to size gives an empty list. The
	 * result is a copy of the entries from index onwards, not a view of the live list.
	 */
	public synchronized List<UpgradeOperation> getStatusSince(int index) {
		// For example, with five entries, index 3 returns a new list holding entries 3 and 4.
		return new ArrayList<UpgradeOperation>(operations.subList(index, operations.size()));
	}
	public synchronized void logStatus(long bsId, String target, int operation, String status, String reason) {
		log.debug("Status[ " + bsId + " "+target+" "+operation+" "+status+" "+reason);
		operations.add(new UpgradeOperation(bsId,target,operation,status,reason));
	}
	
	public static class UpgradeOperation implements Serializable {
		
		private long baseStationId;
		private long time;
		private int operation;
		private String target;
		private String status;
		private String reason;
		
		public UpgradeOperation(long baseStationId, String target, int operation, String status, String reason) {
			this.baseStationId=baseStationId;
			// Time is taken when the entry is built, in epoch milliseconds.
			this.time=System.currentTimeMillis();
			this.operation=operation;
			this.target=target;
			this.status=status;
			this.reason=reason;
		}
		public long getBaseStationId() {
			return baseStationId;
		}
		public int getOperation() {
			return operation;
		}
		public String getStatus() {
			return status;
		}
		public String getTarget() {
			return target;
		}
		public long getTime() {
			return time;
		}
	}
}
