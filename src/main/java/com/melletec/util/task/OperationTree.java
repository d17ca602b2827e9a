/*
 * Builds a DefaultTreeModel from a stream of log entries. The map from operation id to node lets
 * each entry find its node, and lets a new operation find its parent. Each added node fires the
 * model's insert event and each entry fires a change event, so attached JTrees update as logs
 * arrive. toXML walks the same nodes depth-first to produce the report's input. The adding methods
 * and toXML share one lock, so a report never sees a half-added batch.
 */
package com.melletec.util.task;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * The tree of the operations of a task, built from their log entries: an entry whose message is
 * its Operation adds that operation under its parent, and every entry sets the state of its
 * operation. The first operation without a known parent is the root; the nodes are
 * {@link OperationTree.Node}s.
 */
public class OperationTree extends DefaultTreeModel {

	private static final long serialVersionUID = -3604738263446541870L;

	/**
	 * A node of the tree: an operation and the last entry logged for it.
	 */
	public static class Node extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 2950170893421478013L;

		private OperationLog lastLog;

		public Node(Operation operation) {
			super(operation);
		}

		public Operation getOperation() {
			return (Operation) getUserObject();
		}

		public OperationLog getLastLog() {
			return lastLog;
		}

		public OperationStatus getStatus() {
			// PENDING only for a node that has no entry yet. Nodes added through addOperationLog
			// always get one at once, namely the entry that added them.
			return lastLog == null ? OperationStatus.PENDING : lastLog.getStatus();
		}
	}

	/**
	 * Keyed by operation id; both adding and looking up parents use it.
	 */
	private Map<Long, Node> nodes = new HashMap<Long, Node>();

	public OperationTree() {
		// The tree has no root until the first operation arrives.
		super(null);
	}

	/**
	 * Holds the lock for the whole batch, so no other add or toXML call can interleave.
	 */
	public synchronized void addOperationLogs(List<OperationLog> operationLogs) {
		for (OperationLog log : operationLogs) {
			addOperationLog(log);
		}
	}

	public synchronized void addOperationLog(OperationLog log) {
		Node node = nodes.get(log.getOperationId());
		if (node == null) {
			// An entry for an operation that isn't in the tree yet is dropped, so an operation's
			// Operation entry must come before its state entries.
			if (!(log.getMessage() instanceof Operation)) {
				// a state of an operation that was never added
				return;
			}
			Operation operation = (Operation) log.getMessage();
			node = new Node(operation);
			nodes.put(operation.getId(), node);
			// A parent that hasn't arrived yet, or a missing parent, puts the operation under the
			// root. A child logged before its parent therefore ends up under the root.
			Node parent = nodes.get(operation.getParentId());
			if (parent == null) {
				parent = (Node) getRoot();
			}
			// The first operation added becomes the root, whatever its parent id.
			if (parent == null) {
				setRoot(node);
			} else {
				// Appends the node as the last child and notifies the tree listeners.
				insertNodeInto(node, parent, parent.getChildCount());
			}
		}
		// Every entry, including the one that added the operation, becomes the node's last entry,
		// so the state shown is always the newest logged.
		node.lastLog = log;
		nodeChanged(node);
	}

	/**
	 * @return the operations as the XML that InternationalizerHandler and the task stylesheets
	 *         read: nested "operation" elements with name, nameParamN, status, message,
	 *         messageParamN and time attributes, in an "operations" element.
	 */
	public synchronized String toXML() {
		StringWriter stringWriter = new StringWriter();
		PrintWriter out = new PrintWriter(stringWriter);
		out.println("<operations>");
		// An empty tree gives just the operations element with nothing inside.
		if (getRoot() != null) {
			write(out, (Node) getRoot());
		}
		out.println("</operations>");
		out.close();
		return stringWriter.toString();
	}

	private void write(PrintWriter out, Node node) {
		Operation operation = node.getOperation();
		OperationLog log = node.getLastLog();
		out.print("<operation name=\"" + normalize(operation.getName()) + "\"");
		writeParams(out, "nameParam", operation.getNameParams());
		out.print(" status=\"" + node.getStatus() + "\"");
		// The message parameters are written only when there is a message, and the time only when
		// there is an entry.
		String message = log == null ? null : log.getMessageAsString();
		out.print(" message=\"" + normalize(message) + "\"");
		if (message != null) {
			writeParams(out, "messageParam", log.getParams());
		}
		if (log != null) {
			// Date.toString gives the time in the JVM's default time zone.
			out.print(" time=\"" + normalize(new Date(log.getTime()).toString()) + "\"");
		}
		out.println(">");
		// Children come out in insertion order, each nested inside its parent's element.
		for (Enumeration<?> children = node.children(); children.hasMoreElements();) {
			write(out, (Node) children.nextElement());
		}
		out.println("</operation>");
	}

	private void writeParams(PrintWriter out, String prefix, Object[] params) {
		if (params == null) {
			return;
		}
		for (int i = 0; i < params.length; i++) {
			// Parameters are numbered from zero, as in nameParam0 and nameParam1; a null parameter
			// is written as "null".
			out.print(" " + prefix + i + "=\"" + normalize(String.valueOf(params[i])) + "\"");
		}
	}

	/**
	 * Escapes a text for a double-quoted XML attribute; null gives the empty string.
	 */
	public static String normalize(String value) {
		if (value == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				// Line breaks and tabs become character references, because XML parsers would
				// otherwise turn them into spaces inside attribute values.
				case '\n': sb.append("&#10;"); break;
				case '\r': sb.append("&#13;"); break;
				case '\t': sb.append("&#9;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
