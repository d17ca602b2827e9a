/*
 * Lays out the editor window's content inside one scroll pane: a fixed-height error report pane on
 * top, the view's UI in a growing middle panel, a separator, and a Help/OK/Cancel button row. The
 * owning EntityEditorContainer installs the view through setInternalPanel, writes messages to the
 * error pane, sets up Help and makes OK the frame's default button. OK and Cancel clicks are
 * passed back to that container, which does the saving and closing.
 */
package com.melletec.gui.editor;

import com.melletec.gui.configuration.ErrorReportEditorPane;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

/**
 * Container for the "main" panel of the "form" used to edit entity data.
 */
public class EntityEditorForm extends JPanel {
	
	/**
	 * Receives the button clicks. It is assigned only after initComponents, which works because
	 * the listeners read it only when a button is pressed.
	 */
	private EntityEditorContainer editor;

	public EntityEditorForm(EntityEditorContainer editor) {
		initComponents();
		
		this.editor = editor;
	}
	
	/**
	 * Add in the child widget.
	 * @param child
	 */
	public void setInternalPanel (JComponent child) {
		// editorPanel uses BorderLayout, so a child added without constraints goes to the center
		// and fills the panel.
		this.editorPanel.add(child);
	}

	private void btnOKActionPerformed(ActionEvent e) {
		// The container saves and disposes the frame only when save returns an entity; on
		// validation or save errors the form stays open with the messages shown.
		this.editor.actionOKPerformed();
	}

	private void btnCancelActionPerformed(ActionEvent e) {
		this.editor.actionCancelPerformed();
	}

	public JButton getBtnHelp() {
		return btnHelp;
	}

	/**
	 * The container registers this as the root pane's default button, so Enter triggers OK, and
	 * disables it when the user lacks write permission.
	 */
	public JButton getDefaultButton () { return btnOK; }

	public ErrorReportEditorPane getErrorReportEditorPane1() {
		return errorReportEditorPane1;
	}

	private void initComponents() {
		scrollPane2 = new JScrollPane();
		panel1 = new JPanel();
		scrollPane1 = new JScrollPane();
		errorReportEditorPane1 = new ErrorReportEditorPane();
		editorPanel = new JPanel();
		separator1 = new JSeparator();
		buttonsPanel = new JPanel();
		btnHelp = new JButton();
		btnOK = new JButton();
		btnCancel = new JButton();

		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(new EmptyBorder(5, 5, 5, 5));
		// scrollPane2 spans all seven rows, so these specs only set the combined space it gets;
		// the 1.0 weight on row 3 hands it the extra height when the frame grows.
		setLayout(new FormLayout(
				ColumnSpec.decodeSpecs("default:grow"),
				new RowSpec[] {
					new RowSpec(RowSpec.FILL, Sizes.dluY(40), 0f),
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 1f),
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(RowSpec.BOTTOM, Sizes.DLUY3, 0f),
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC
				}));

		//======== scrollPane2 ========
		{
			scrollPane2.setBorder(null);

			//======== panel1 ========
			{
				// Row 1 holds the error pane at a fixed 40 dlu, row 3 the editor panel, which
				// alone has weight 1 and so takes all spare height, row 5 the separator and row 7
				// the buttons.
				panel1.setLayout(new FormLayout(
						ColumnSpec.decodeSpecs("default:grow"),
						new RowSpec[] {
							new RowSpec(RowSpec.FILL, Sizes.dluY(40), 0f),
							FormFactory.RELATED_GAP_ROWSPEC,
							new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 1f),
							FormFactory.RELATED_GAP_ROWSPEC,
							FormFactory.DEFAULT_ROWSPEC,
							FormFactory.RELATED_GAP_ROWSPEC,
							FormFactory.DEFAULT_ROWSPEC
						}));

				//======== scrollPane1 ========
				{
					scrollPane1.setViewportView(errorReportEditorPane1);
				}
				panel1.add(scrollPane1, cc.xy(1, 1));

				//======== editorPanel ========
				{
					editorPanel.setLayout(new BorderLayout());
				}
				panel1.add(editorPanel, cc.xy(1, 3));
				panel1.add(separator1, cc.xy(1, 5));

				//======== buttonsPanel ========
				{
					// Help sits in a 20 dlu column, and column 3 grows to push OK and Cancel to
					// the right edge; OK is at least 45 dlu but widens for a longer label, while
					// Cancel is fixed at 45 dlu.
					buttonsPanel.setLayout(new FormLayout(
							new ColumnSpec[] {
								new ColumnSpec(Sizes.dluX(20)),
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
								new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1f),
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
								new ColumnSpec("max(default;45dlu)"),
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
								new ColumnSpec(Sizes.dluX(45))
							},
							RowSpec.decodeSpecs("default")));

					//---- btnHelp ----
					btnHelp.setText("Help");
					buttonsPanel.add(btnHelp, cc.xy(1, 1));

					//---- btnOK ----
					btnOK.setText("OK");
					btnOK.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							btnOKActionPerformed(e);
						}
					});
					buttonsPanel.add(btnOK, cc.xy(5, 1));

					//---- btnCancel ----
					btnCancel.setText("Cancel");
					btnCancel.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							btnCancelActionPerformed(e);
						}
					});
					buttonsPanel.add(btnCancel, cc.xy(7, 1));
				}
				panel1.add(buttonsPanel, cc.xy(1, 7));
			}
			scrollPane2.setViewportView(panel1);
		}
		add(scrollPane2, cc.xywh(1, 1, 1, 7));
	}

	private JScrollPane scrollPane2;
	private JPanel panel1;
	private JScrollPane scrollPane1;
	private ErrorReportEditorPane errorReportEditorPane1;
	private JPanel editorPanel;
	private JSeparator separator1;
	private JPanel buttonsPanel;
	private JButton btnHelp;
	private JButton btnOK;
	private JButton btnCancel;
}
