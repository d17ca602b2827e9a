/*
 * Drives a backup or restore of one equipment's configuration from the panel it builds. The
 * listeners in initUIComponent keep two fields in step with the panel: operationType holds the
 * value of the selected type item, and selectedFile holds the file to write or read. For a backup,
 * the run button first opens a save chooser with a suggested name, and run then downloads to that
 * file. For a restore, the browse button opens an open chooser, and run uploads the chosen file
 * and may then send a reset command. Changing either combo drops the chosen file.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.configuration.UnifiedMOsConfigForm;
import com.melletec.services.UnifiedMORequest;
import com.melletec.ui.components.ComboItem;
import com.melletec.util.FormUtil;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.tasks.configbackup.VlConfigBackupUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;
import javax.swing.plaf.ComponentUI;

public class UnitControlConfigBackupConfigForm extends UnifiedMOsConfigForm<UnitControlConfigBackupPanel> {
	public static Internationalizer i18n = Internationalizer.getInternationalizer(VlConfigBackupUtil.class);

	/**
	 * File for the next run, set by setFile and setFileFromTxt and cleared by both combo
	 * listeners; null means no file is chosen, and run then does nothing.
	 */
	private File selectedFile;

	/**
	 * Value of the selected type item: 0 for full configuration (.cfg), 1 for operator
	 * configuration (.cmr). It starts at 0, matching Full, the first item the panel puts in the
	 * type combo, and is passed unchanged to the download and upload calls.
	 */
	private int operationType = 0;
	private static final String OPERATOR_CONFIGURATION_FILE_FILTER_DESCRIPTION = i18n.translateString("OperatorConfigurationFiles");
	private static final String FULL_CONFIGURATION_FILE_FILTER_DESCRIPTION = i18n.translateString("FullConfigurationFiles");

	public boolean canApply() {
		return false;
	}

	public boolean forceRefresh() {
		return true;
	}

	public String getHelpTopic() {
		return "ngnms.vl.help.unit_control_config_backup";
	}

	/**
	 * Reads the operation combo at call time: value 1 (the Backup item) downloads, and any other
	 * value uploads. Both branches use the selectedFile field, so a null file stops here before
	 * any device call.
	 */
	public void run(UnitControlConfigBackupPanel configBackupUI) {
		File selectedFile = this.selectedFile;
		if (selectedFile == null) {
			return;
		}
		if (FormUtil.getSelectedValue(configBackupUI.getOperationCmb()).equals(1)) {
			doBackUp(configBackupUI);
		} else {
			doRestore(configBackupUI);
		}

	}

	/**
	 * Returns an empty list, so this form requests no managed objects.
	 */
	protected List<? extends UnifiedMORequest> getManagedObjectRequests() {
		List<UnifiedMORequest> moRequests = new ArrayList<UnifiedMORequest>(0);
		return moRequests;
	}

	@Override
	protected UnitControlConfigBackupPanel initUIComponent() {
		final UnitControlConfigBackupPanel configBackupUI = new UnitControlConfigBackupPanel();

		final JComboBox operationCmb = configBackupUI.getOperationCmb();
		final JComboBox typeCmb = configBackupUI.getTypeCmb();

		final JButton runBtn = configBackupUI.getRunBtn();

		final JButton browseBtn = configBackupUI.getBrowseBtn();
		final JTextField fileTxt = configBackupUI.getFileTxt();

		// ItemListener fires for both the deselected and the selected item, so this runs twice per
		// change. Each pass does the same work, so the repeat is harmless.
		typeCmb.addItemListener(new ItemListener() {

			public void itemStateChanged(ItemEvent e) {
				// The cast holds because every type item the panel creates carries an Integer
				// value.
				operationType = (Integer) FormUtil.getSelectedValue(typeCmb);
				// A chosen file belongs to one configuration type, so a type change drops it.
				fileTxt.setText("");
				selectedFile = null;
				// In backup mode the run button stays enabled, because backup picks its file when
				// run is pressed. In restore mode a new file must be browsed first.
				if (!FormUtil.getSelectedValue(operationCmb).equals(1)) {
					runBtn.setEnabled(false);
				}
			}
		});

		operationCmb.addItemListener(new ItemListener() {

			public void itemStateChanged(ItemEvent e) {
				JComboBox operationCmb = configBackupUI.getOperationCmb();
				JCheckBox restartCheckbox = configBackupUI.getRestartCheckbox();
				JButton runBtn = configBackupUI.getRunBtn();
				JTextField fileTxt = configBackupUI.getFileTxt();
				JPanel filePanel = configBackupUI.getFilePanel();

				// The file was chosen for the other operation, so switching between backup and
				// restore drops it.
				fileTxt.setText("");
				selectedFile = null;
				// Backup makes run ready at once and hides the file row and restart box. Restore
				// makes run wait for a browsed file and shows both.
				if (FormUtil.getSelectedValue(operationCmb).equals(1)) {
					runBtn.setEnabled(true);
					restartCheckbox.setVisible(false);
					filePanel.setVisible(false);
				} else {
					runBtn.setEnabled(false);
					restartCheckbox.setVisible(true);
					filePanel.setVisible(true);
				}
			}
		});

		runBtn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// For a backup the save chooser opens first. If it is cancelled, selectedFile
				// becomes null and run returns without downloading.
				if (FormUtil.getSelectedValue(operationCmb).equals(1)) {
					setFile(configBackupUI, JFileChooser.SAVE_DIALOG);
				}
				run(configBackupUI);
			}
		});

		fileTxt.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// Rebuilds selectedFile from whatever the text field holds when it loses focus,
				// including a path written there by setFile.
				setFileFromTxt(configBackupUI);
			}
		});

		browseBtn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				setFile(configBackupUI, JFileChooser.OPEN_DIALOG);

			}
		});
		return configBackupUI;
	}

	/**
	 * Shows a modal chooser of the given dialog type over the panel and returns the approved file,
	 * or null if the user cancels or closes it. configurationType picks the filter: 0 shows .cfg
	 * files and 1 shows .cmr files. With any other value no filter is set. The accept-all filter
	 * is turned off in every case.
	 */
	private File createFileChooser(File initialFile, int type, JPanel panel, int configurationType) {
		JFileChooser fileChooser;
		if (type == JFileChooser.SAVE_DIALOG) {
			fileChooser = new JFileChooser() {
				private static final long serialVersionUID = 7277122826644687902L;

				@Override
				protected void setUI(ComponentUI newUI) {
					// FileChooser.readOnly is put into the global UIManager defaults just before
					// the UI is installed, so the new UI reads it. The value stays set for
					// choosers created later.
					UIManager.put("FileChooser.readOnly", Boolean.valueOf(true));
					super.setUI(newUI);
				}
			};
		} else {
			fileChooser = new JFileChooser() {
				private static final long serialVersionUID = -2021978370566171743L;

				@Override
				public void approveSelection() {
					// The open dialog does not approve a name that does not exist on disk and
					// stays open, so a restore only gets an existing file.
					if (getSelectedFile().exists()) {
						super.approveSelection();
					}
				}

				@Override
				protected void setUI(ComponentUI newUI) {
					UIManager.put("FileChooser.readOnly", Boolean.valueOf(true));
					super.setUI(newUI);
				}
			};
		}
		if (0 == configurationType) {
			// full
			fileChooser.setFileFilter(new FileFilter() {

				@Override
				public boolean accept(File f) {
					// Directories pass so the user can navigate. Files match by a case-sensitive
					// name suffix.
					if (f.isDirectory()) {
						return true;
					}
					if (f.getName().endsWith(".cfg")) {
						return true;
					}
					return false;
				}

				@Override
				public String getDescription() {

					return FULL_CONFIGURATION_FILE_FILTER_DESCRIPTION;
				}
			});
		}

		if (1 == configurationType) {
			// oper
			fileChooser.setFileFilter(new FileFilter() {

				@Override
				public boolean accept(File f) {
					if (f.isDirectory()) {
						return true;
					}
					if (f.getName().endsWith(".cmr")) {
						return true;
					}
					return false;
				}

				@Override
				public String getDescription() {

					return OPERATOR_CONFIGURATION_FILE_FILTER_DESCRIPTION;
				}
			});
		}
		fileChooser.setMultiSelectionEnabled(false);

		// initialFile comes from getInitialFile: a suggested file name for save, or the home
		// folder for open.
		fileChooser.setSelectedFile(initialFile);
		fileChooser.setDialogType(type);
		fileChooser.setFileHidingEnabled(true);
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fileChooser.setAcceptAllFileFilterUsed(false);

		int res;
		if (type == JFileChooser.OPEN_DIALOG) res = fileChooser.showOpenDialog(panel);
		else res = fileChooser.showSaveDialog(panel);
		if (res == JFileChooser.APPROVE_OPTION) return fileChooser.getSelectedFile();
		return null;
	}

	@SuppressWarnings("unchecked")
	private void doBackUp(UnitControlConfigBackupPanel configBackupUI) {
		// Run is disabled for the duration of the download call and enabled again after it
		// returns.
		configBackupUI.getRunBtn().setEnabled(false);
		VlConfigBackupUtil.downloadConfig((VlEquipment) ctx.getEquipment(), selectedFile, operationType);
		configBackupUI.getRunBtn().setEnabled(true);
	}

	private void doRestore(final UnitControlConfigBackupPanel configBackupUI) {
		final VlEquipment equipment = (VlEquipment) getContext().getEquipment();
		configBackupUI.getRunBtn().setEnabled(false);
		VlConfigBackupUtil.uploadConfig(equipment, selectedFile, operationType);
		configBackupUI.getRunBtn().setEnabled(true);
		// The reset command is sent only after the upload returns, and only when the restart box
		// is ticked.
		if (configBackupUI.getRestartCheckbox().isSelected()) fireCommand(equipment.createResetCommand());
	}

	private void setFile(UnitControlConfigBackupPanel configBackupUI, int fileChooserType) {
		// JFileChooser.SAVE_DIALOG is 1 and OPEN_DIALOG is 0, so a save gets a suggested file name
		// and an open starts in the home folder.
		File initialFile = (1 == fileChooserType) ? getInitialFile(configBackupUI, true) : getInitialFile(configBackupUI, false);
		File selectedFile = createFileChooser(initialFile, fileChooserType, configBackupUI, operationType);

		if (selectedFile != null) {
			configBackupUI.getFileTxt().setText(selectedFile.getAbsolutePath());
			configBackupUI.getRunBtn().setEnabled(true);
		}
		// Stored even when null, so cancelling a chooser clears an earlier choice while the text
		// field keeps its old path.
		this.selectedFile = selectedFile;

	}

	/**
	 * Builds the starting file from the user.home property. With initialFile false it is the home
	 * folder alone. With true it appends '<equipment name> <type item text> <yyyyMMdd HHmm><ext>',
	 * where the stamp is the current local time and ext comes from getExtension.
	 */
	private File getInitialFile(UnitControlConfigBackupPanel configBackupUI, boolean initialFile) {
		String userHome = System.getProperty("user.home"); //$NON-NLS-1$
		String fileSeparator = System.getProperty("file.separator");
		StringBuilder fileName = new StringBuilder();
		// When the separator is a backslash, the regex replace doubles each backslash in the home
		// path, and a double backslash is appended as the separator below.
		if (fileSeparator.equals("\\")) fileName.append(userHome.replaceAll("\\\\", "\\\\\\\\"));
		else fileName.append(userHome);
		if (!initialFile) return new File(fileName.toString());

		if (fileSeparator.equals("\\")) fileName.append("\\\\");
		else fileName.append(fileSeparator);

		String equipName = getContext().getEquipment().getName();
		@SuppressWarnings("rawtypes")
		String strType = ((ComboItem) configBackupUI.getTypeCmb().getSelectedItem()).getText();
		SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd HHmm");
		String dateFormat = fmt.format(new Date());
		fileName.append(equipName).append(' ').append(strType).append(' ').append(dateFormat).append(getExtension());
		return new File(fileName.toString());
	}

	/**
	 * The extension follows operationType: 0 gives .cfg and any other value gives .cmr, matching
	 * the filters in createFileChooser.
	 */
	private String getExtension() {
		String ret = null;
		if (0 == operationType) ret = ".cfg";
		else ret = ".cmr";
		return ret;
	}

	private void setFileFromTxt(UnitControlConfigBackupPanel configBackupUI) {
		// Never sets null: any text, empty included, becomes a File object that run will go on to
		// use.
		selectedFile = new File(configBackupUI.getFileTxt().getText());
	}
}
