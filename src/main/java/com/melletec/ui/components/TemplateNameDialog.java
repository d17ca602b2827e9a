/*
 * Asks the user for a name for a Template and saves it through the template manager service. The
 * caller passes the template in with setTemplate, which fills the text field. OK checks the
 * trimmed name, stores it on the template, saves it and refreshes the template list for its class
 * before closing. A save that throws ServerValidationException leaves the dialog open with a
 * uniqueness message. After the dialog closes, getCancelPressed tells whether Cancel was used, and
 * getTemplate returns the template as returned by the save.
 */
package com.melletec.ui.components;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.Templates;
import com.melletec.model.Template;
import com.melletec.services.ServiceRegistry;
import com.melletec.util.ServerValidationException;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class TemplateNameDialog extends JDialog {
    private static final Logger log = Logger.getLogger(TemplateNameDialog.class);
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(TemplateNameDialog.class);
    
    public TemplateNameDialog(Frame owner) {
	super(owner);
	// initComponents must run before postInitComponents, which sets text on label1 and uses
	// okButton.
	initComponents();
	postInitComponents();
    }

    public TemplateNameDialog(Dialog owner) {
	super(owner);
	initComponents();
	postInitComponents();
    }

    private void postInitComponents() {
	label1.setText(i18n.translateString("TemplateName"));
	i18n.getSwingInternationalizer().translateComponent(this);
	// Makes Enter activate OK.
	getRootPane().setDefaultButton(okButton);   
    }

    private void initComponents() {
	dialogPane = new JPanel();
	contentPane = new JPanel();
	label1 = new JLabel();
	txtTemplateName = new JTextField();
	label2 = new JLabel();
	buttonBar = new JPanel();
	okButton = new JButton();
	cancelButton = new JButton();

	//======== this ========
	CellConstraints cc = new CellConstraints();
	Container dialogContentPane = getContentPane();
	dialogContentPane.setLayout(new BorderLayout());

	//======== dialogPane ========
	{
	dialogPane.setBorder(Borders.DIALOG_BORDER);
	dialogPane.setPreferredSize(new Dimension(340, 91));
	dialogPane.setLayout(new BorderLayout());

	//======== contentPane ========
	{
	    // Columns 1 and 7 take all extra width (weight 1.0), which keeps the label in column 3 and
	    // the field in column 5 centred; row 3 holds the message label.
	    contentPane.setLayout(new FormLayout(
		new ColumnSpec[] {
		    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
		    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
		    new ColumnSpec(ColumnSpec.RIGHT, Sizes.dluX(60), 0),
		    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
		    new ColumnSpec(Sizes.dluX(80)),
		    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
		    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)
		},
		new RowSpec[] {
		    FormFactory.DEFAULT_ROWSPEC,
		    FormFactory.LINE_GAP_ROWSPEC,
		    new RowSpec(RowSpec.FILL, Sizes.dluY(15), 0)
		}));

	    //---- label1 ----
	    contentPane.add(label1, cc.xy(3, 1));
	    contentPane.add(txtTemplateName, cc.xy(5, 1));

	    //---- label2 ----
	    label2.setText(" ");
	    // label2 spans columns 3 to 5 and shows validation messages; it starts as a single space.
	    contentPane.add(label2, cc.xywh(3, 3, 3, 1, CellConstraints.CENTER, CellConstraints.FILL));
	}
	dialogPane.add(contentPane, BorderLayout.CENTER);

	//======== buttonBar ========
	{
	    buttonBar.setBorder(Borders.BUTTON_BAR_GAP_BORDER);
	    // The glue column pushes OK and Cancel to the right edge.
	    buttonBar.setLayout(new FormLayout(
		new ColumnSpec[] {
		    FormFactory.GLUE_COLSPEC,
		    FormFactory.BUTTON_COLSPEC,
		    FormFactory.RELATED_GAP_COLSPEC,
		    FormFactory.BUTTON_COLSPEC
		},
		RowSpec.decodeSpecs("pref")));

	    //---- okButton ----
	    okButton.setText("OK");
	    okButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    okButtonActionPerformed(e);
		}
	    });
	    buttonBar.add(okButton, cc.xy(2, 1));

	    //---- cancelButton ----
	    cancelButton.setText("Cancel");
	    cancelButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    cancelButtonActionPerformed(e);
		}
	    });
	    buttonBar.add(cancelButton, cc.xy(4, 1));
	}
	dialogPane.add(buttonBar, BorderLayout.SOUTH);
	}
	dialogContentPane.add(dialogPane, BorderLayout.CENTER);
    }

    private JPanel dialogPane;
    private JPanel contentPane;
    private JLabel label1;
    private JTextField txtTemplateName;
    private JLabel label2;
    private JPanel buttonBar;
    private JButton okButton;
    private JButton cancelButton;

    private void okButtonActionPerformed(ActionEvent e) {
	String templateName = txtTemplateName.getText().trim();
	// The checks run in order, so a name with characters outside the pattern gets that message
	// even if it is also too long. The pattern ends in *, so an empty name passes it and is caught
	// by the next branch.
	if (!templateName.matches("^[A-Z,a-z,\\-,_,0-9,$~`!@#^&*()_+-=|{}\\[\\]\\'\\\\:;?/>.<\\\"\\% ]*$")) {
	    label2.setText("( "+i18n.translateString("AcceptedCharsAre[a-z],[A-Z],[0-9],_,-,.,space")+" )");
	} else if (templateName.length() == 0) {
	    label2.setText("( "+i18n.translateString("PleaseEnterAName")+" )");
	} else if (templateName.length() > 32) {
	    label2.setText("( "+i18n.translateString("MaxNumberOfCharacters")+" )");
	} else {
	    template.setName(templateName);
	    try {
		// The template returned by the service replaces the field, so getTemplate gives the saved
		// object.
		template = ServiceRegistry.getTemplateManagerService().saveTemplate(template);
		Templates.updateListForClass(template.getClass());
		dispose();
	    } catch (ServerValidationException ex) {
		ex.getInvalidValues();
		label2.setText("( "+i18n.translateString("MustBeUnique")+" )");
	    }
	}
    }

    private void cancelButtonActionPerformed(ActionEvent e) {
	// Closing the window any other way leaves cancelPressed false.
	cancelPressed = true;
	dispose();
    }
    
    
    private boolean cancelPressed = false;
    private Template template;
    
    /**
     * Must be called before OK is pressed, since OK stores the name on this template.
     */
    public void setTemplate(Template template) {
	this.template = template;
	txtTemplateName.setText(template.getName());
    }
    
    public Template getTemplate() {
	return template;
    }
    
    public boolean getCancelPressed() {return cancelPressed;}
}
