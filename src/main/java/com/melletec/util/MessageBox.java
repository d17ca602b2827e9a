/*
 * Provides preset Swing option dialogs as enum constants, each with its own translated title,
 * buttons, option type and message type. The constructor sets defaults and then calls the
 * constant's init(), which overrides them. The show methods fall back to these values when given
 * an empty title or message, and pass everything to a static helper that builds a wrapping text
 * dialog; result() maps the clicked button index to a boolean.
 */
package com.melletec.util;

import com.melletec.gui.Internationalizer;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public enum MessageBox {
	Error
	{
		@Override
		protected void init() {
			title = i18n.translateString("titleError");
			options = new String[] { i18n.translateString("btnOK") };
			optionType = JOptionPane.DEFAULT_OPTION;
			messageType = JOptionPane.ERROR_MESSAGE;
		}
	},
	Alert
	{
		@Override
		protected void init() {
			title = i18n.translateString("titleAlert");
			options = new String[] { i18n.translateString("btnOK") };
			optionType = JOptionPane.DEFAULT_OPTION;
			messageType = JOptionPane.WARNING_MESSAGE;
		}
	},
	Info { 
		@Override
		protected void init() {
			title = i18n.translateString("titleInformation");
			options = new String[] { i18n.translateString("btnOK") };
			optionType = JOptionPane.DEFAULT_OPTION;
			messageType = JOptionPane.INFORMATION_MESSAGE;
		}
	},
	Confirm
	{
		@Override
		protected void init() {
			title = i18n.translateString("titleConfirmation");
			// Confirm dialogs carry a default message used when the caller passes a null or empty
			// one; Error, Alert and Info leave it null.
			message = i18n.translateString("messageConfirmation");
			options = new String[] { i18n.translateString("btnOK"), i18n.translateString("btnCANCEL") };
			optionType = JOptionPane.OK_CANCEL_OPTION;
			messageType = JOptionPane.QUESTION_MESSAGE;
		}
		// JOptionPane returns the clicked button's index and YES_OPTION is 0, so true means the
		// first button, OK.
		public boolean result(int option) {
			return option == JOptionPane.YES_OPTION;
		}
	},
	WarnConfirm
	{
		@Override
		protected void init() {
			title = i18n.translateString("titleWarningConfirmation");
			message = i18n.translateString("messageWarningConfirmation");
			options = new String[] { i18n.translateString("btnOK"), i18n.translateString("btnCANCEL") };
			optionType = JOptionPane.OK_CANCEL_OPTION;
			messageType = JOptionPane.WARNING_MESSAGE;
		}
		public boolean result(int option) {
			return option == JOptionPane.YES_OPTION;
		}
	},
	AbortRetry
	{
		@Override
		protected void init() {
			title = i18n.translateString("titleError");
			options = new String[] { i18n.translateString("btnABORT"),
					i18n.translateString("btnRETRY"),i18n.translateString("btnIGNORE") };
			optionType = JOptionPane.YES_NO_CANCEL_OPTION;
			messageType = JOptionPane.ERROR_MESSAGE;
		}
		// True only for index 0, the Abort button; Retry, Ignore and a closed dialog all give
		// false.
		public boolean result(int option) {
			return option == JOptionPane.YES_OPTION;
		}
	},
	ConfirmWithCancel
	{
		@Override
		protected void init() {
			title = i18n.translateString("titleConfirmation");
			message = i18n.translateString("messageConfirmation");
			options = new String[] { i18n.translateString("btnYES"), i18n.translateString("btnNO"), i18n.translateString("btnCANCEL") };
			optionType = JOptionPane.YES_NO_CANCEL_OPTION;
			messageType = JOptionPane.QUESTION_MESSAGE;
		}
		// Gives false for every option, so callers must use showOption to tell Yes, No and Cancel
		// apart.
		public boolean result(int option) {
			return false;
		}
	};

	/**
	 * Instance field initializers run before the constructor body, so i18n is ready when the
	 * constructor and init() translate strings.
	 */
	protected final Internationalizer i18n = Internationalizer.getInternationalizer(MessageBox.class);
	
	/**
	 * These fields belong to the enum constant, which is a single instance shared by every caller.
	 */
	protected String title = null;
	protected String message = null;
	protected int optionType = -1;
	protected int messageType = -1;

	String[] options = null;

	abstract protected void init();

	MessageBox() 
	{
		title = i18n.translateString("titleDefault");
		optionType = -1;
		messageType = -1;
		options = new String[] { i18n.translateString("btnCLOSE") };
		// Called last so that each constant's values replace the defaults set just above.
		init();
	}

	/**
	 * Default for constants without an override: any choice, including closing the dialog, counts
	 * as true.
	 */
	public boolean result(int option) {
		return true;
	}

	public int showOptionEquipmentError(Component parent, String message) {
		if( message == null || message.length() == 0) {
			message = this.message;
		}
		// Nothing is shown without a visible parent, and -1 is returned, the same value
		// JOptionPane gives for a closed dialog.
		if( null != parent && parent.isShowing() ) {
			return show(parent, message, title, optionType, messageType, options);
		}
		return -1;
	}

	public int showOption(Component parent, String message, String title) {
		if( title == null || title.length() == 0) {
			title = this.title;
		}
		if( message == null || message.length() == 0) {
			message = this.message;
		}
		return show(parent, message, title, optionType, messageType, options);
	}
	
	
	public int showOption(Component parent, String message) {
		return showOption(parent, message, title);
	}

	public boolean showResult(Component parent, String message, String title) {
		return result( showOption(parent, message, title) );
	}

	public boolean showResult(Component parent, String message) {
		return showResult(parent, message, title);
	}

	public void quickShow(Component parent, String message) {
		showOption(parent,message,title);
	}

	public void quickShow(String message) {
		showOption(null, message, title);		
	}
			
	/**
	 * Puts the message in a read-only, line-wrapping, transparent text area inside a borderless
	 * 250x50 scroll pane, so long text scrolls instead of widening the dialog.
	 */
	public static int show(Component parent, String message, String title, int optionType, int messageType, Object[] options) {
		JTextArea jta=new JTextArea();
		jta.setBorder(null);
		jta.setEditable(false);
		jta.setWrapStyleWord(true);
		jta.setLineWrap(true);
		jta.setText(message);
		jta.setOpaque(false);
		JScrollPane jsp=new JScrollPane(jta);
		jsp.setPreferredSize(new Dimension(250,50));
		jsp.setBorder(null);
		jta.setSelectionStart(0);
		jta.setSelectionEnd(0);
		// Needs a non-empty options array, since its first entry is the default button; returns
		// the chosen button's index, or -1 when the dialog is closed.
		return JOptionPane.showOptionDialog(parent, jsp, title, optionType, messageType, null, options, options[0]);

	}
}
