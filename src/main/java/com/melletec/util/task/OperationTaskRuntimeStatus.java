/*
 * Keeps an append-only list of operation logs and mirrors each new log into an OperationTree for
 * display. The producer adds operations and status logs, and getDiff hands out the logs from a
 * given index on. The receiver passes those diffs to append, so both lists grow in the same order.
 * Mutating methods and the diff readers are synchronized on this object; getOperationTree and
 * toXMLString are not.
 */
package com.melletec.util.task;

import com.melletec.model.TaskRuntimeStatus;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds the status of a tree of logged operations.
 */
public class OperationTaskRuntimeStatus {

	/**
	 * Carries a slice of logs as a TaskRuntimeStatus; the list constructor copies its argument.
	 */
	public static class TaskRuntimeStatusTransport extends TaskRuntimeStatus implements Serializable {
        private static final long serialVersionUID = 4504297118412973781L;
        private ArrayList<OperationLog> operationLogs;

		public TaskRuntimeStatusTransport() {
			operationLogs = new ArrayList<OperationLog>();
		}
		public TaskRuntimeStatusTransport(List<OperationLog> operationLogs) {
			this.operationLogs = new ArrayList<OperationLog>(operationLogs);
		}
		public List<OperationLog> getOperationLogs() {
			return operationLogs;
		}
	}

	private ArrayList<OperationLog> operationLogs = new ArrayList<OperationLog>();
	private transient OperationTree operationTree;

	public OperationTaskRuntimeStatus() {
		operationTree = new OperationTree();
	}
	
	public OperationTaskRuntimeStatus(Operation rootOperation) {
		// The root's first log is PENDING with the operation itself as message, which
		// OperationLog.getMessageAsString reports as null.
		operationLogs.add(new OperationLog(rootOperation, OperationStatus.PENDING, rootOperation));
		operationTree = new OperationTree();
		operationTree.addOperationLogs(operationLogs);
	}

	public synchronized void append(TaskRuntimeStatusTransport diff) {
		// append reads the transport's field directly; the list and the tree receive the same logs
		// in the same order.
		operationLogs.addAll(diff.operationLogs);
		operationTree.addOperationLogs(diff.operationLogs);
	}

	public synchronized TaskRuntimeStatusTransport getDiff(int index) {
		// An index equal to the size yields an empty diff through subList, and an index above it
		// yields one through this branch; a negative index makes subList throw
		// IndexOutOfBoundsException. With five logs, getDiff(3) returns logs 3 and 4.
		if (index > operationLogs.size()) {
			return new TaskRuntimeStatusTransport();
		} else {
			// subList is a view, so the constructor copy keeps the transport independent of later
			// appends.
			return new TaskRuntimeStatusTransport(operationLogs.subList(index, operationLogs.size()));
		}
	}
	
	public synchronized List<OperationLog> getDiffAsList(int index) {
		if (index > operationLogs.size()) {
			return new ArrayList<OperationLog>();
		} else {
			return new ArrayList<OperationLog>(operationLogs.subList(index, operationLogs.size()));
		}
	}

	public synchronized Operation addOperation(Operation parent, String name){
		// The cast passes null as the varargs array itself, so the operation's nameParams is null
		// rather than an empty array.
		return addOperation(parent, name, (Object[])null);		
	}
	
	public synchronized Operation addOperation(Operation parent, String name, Object ... params){		
		Operation ret = new Operation(parent, name, params);		
		OperationLog log = new OperationLog(ret, OperationStatus.PENDING, ret);				
		operationLogs.add(log);
		operationTree.addOperationLog(log);
		return ret;
	}

	public synchronized void logOperationStatus(Operation operation, OperationStatus status){
		logOperationStatus(operation, status, null);
	}
	
	public synchronized void logOperationStatus(Operation operation, OperationStatus status, Serializable message){
		logOperationStatus(operation, status, message, new Object[] {});
	}
	
	public synchronized void logOperationStatus(Operation operation, OperationStatus status, Serializable message, Object ... messageParams) {	
		OperationLog log = new OperationLog(operation, status, message, messageParams);
		operationLogs.add(log);
		operationTree.addOperationLog(log);
	}

	public synchronized int getOperationLogSize() {
		return operationLogs.size();
	}
	
	public OperationTree getOperationTree(){
		return operationTree;
	}
	
	public String toXMLString(){
		return operationTree.toXML();
	}
	
	/**
	 * Builds one failed operation in the format InternationalizerHandler reads, with the name as
	 * nameParam0 and a Date.toString time. A null name prints as the text null.
	 */
	public String toXMLStringFailed(String name) {
		StringWriter stringWriter = new StringWriter();
		PrintWriter out = new PrintWriter(stringWriter);
		out.println("<operations>");
		out.println("<operation name=\"RbServiceProfileDistributionTaskWithName\"");
		out.println("nameParam0=\"" + escapeAttribute(name) + "\"");
		out.println("status=\"failed\"");
		out.println("message=\"NoEquipmentInList\"");
		out.println("time=\"" + new Date().toString() + "\">");
		out.println("</operation>");
		out.println("</operations>");
		out.close();
		return stringWriter.toString();
	} 

	/** Escapes a value for use inside a double-quoted XML attribute. */
	private static String escapeAttribute(String value) {
		if (value == null) return null;
		// & is replaced first so the entities added by later replacements are not escaped again.
		// Example: a<"b becomes a&lt;&quot;b.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
		
}
