/*
 * Draws each OperationTree node as a single label. The text joins the operation's name, its state
 * translated with this class's own internationalizer, and, when there is one, the last entry's
 * message translated with the task's internationalizer. The foreground colour is chosen from the
 * state, except on selected rows.
 */
package com.melletec.util.task;

import com.melletec.gui.Internationalizer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renders the nodes of an OperationTree: the operation's translated name, its translated state
 * and the translated message of its last log entry; failed operations are red, those with
 * errors or aborted are orange, skipped ones grey.
 */
public class OperationTreeCellRenderer extends DefaultTreeCellRenderer {

	private static final long serialVersionUID = 1L;

	/** Translates the states; the operation names and messages use the task's translations. */
	private static final Internationalizer localI18N = Internationalizer.getInternationalizer(OperationTreeCellRenderer.class);

	/**
	 * May be null; messages are then shown untranslated, with their parameters left out.
	 */
	private Internationalizer i18n;

	public OperationTreeCellRenderer(Internationalizer i18n) {
		this.i18n = i18n;
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
			boolean leaf, int row, boolean hasFocus) {
		// The superclass sets up the icon, the selection colours and a default text; the text is
		// replaced below.
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		if (value instanceof OperationTree.Node) {
			OperationTree.Node node = (OperationTree.Node) value;
			OperationStatus status = node.getStatus();
			StringBuilder text = new StringBuilder(node.getOperation().getTranslatedName(i18n));
			// Gives text such as "name - state: message", with each part in its translated form.
			text.append(" - ").append(localI18N.translateString(status.toString()));
			OperationLog log = node.getLastLog();
			// The entry that added the operation holds the Operation itself as its message, so it
			// shows no message text.
			if (log != null && !(log.getMessage() instanceof Operation) && log.getMessageAsString() != null) {
				String message = i18n == null ? log.getMessageAsString()
					: i18n.translateString(log.getMessageAsString(), log.getParams());
				text.append(": ").append(message);
			}
			setText(text.toString());
			// Selected rows keep the selection foreground set by the superclass.
			if (!sel) {
				setForeground(colorOf(status));
			}
		}
		return this;
	}

	private Color colorOf(OperationStatus status) {
		switch (status) {
			case FAILED:
				return Color.RED;
			case COMPLETED_WITH_ERRORS:
			case ABORTED:
				return Color.ORANGE.darker();
			case SKIPPED:
				return Color.GRAY;
			default:
				// All other states use the normal text colour.
				return getTextNonSelectionColor();
		}
	}
}
