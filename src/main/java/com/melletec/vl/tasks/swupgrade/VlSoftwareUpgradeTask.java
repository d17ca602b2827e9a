/*
 * Keeps one file name and one operation code for each of the bu, au, su and rb kinds, turns the
 * task into its executor, and adds two checks to the inherited validation. Every file starts as
 * FILE_NAME_NONE and every operation as OP_NONE, so a new task fails validation until something is
 * chosen. At most one of the two messages is added per call: NoFirmwareSelected wins when all four
 * files are "none".
 */
package com.melletec.vl.tasks.swupgrade;

import com.melletec.gui.Internationalizer;
import com.melletec.model.TaskExecutor;

import java.util.List;

import javax.persistence.Entity;

import org.hibernate.validator.InvalidValue;

@Entity
public class VlSoftwareUpgradeTask extends VlSoftwareUpgradeTaskBase {

	/**
	 * Must not be null when validate runs, because validate calls equalsIgnoreCase on each of the
	 * four file fields.
	 */
	private String buFile = FILE_NAME_NONE;
	/**
	 * Holds one of the OP_ constants from the base class; validate treats null the same as
	 * OP_NONE.
	 */
	private Integer buOperation = VlSoftwareUpgradeTask.OP_NONE;

	private String auFile = FILE_NAME_NONE;
	private Integer auOperation = VlSoftwareUpgradeTask.OP_NONE;

	private String suFile = FILE_NAME_NONE;
	private Integer suOperation = VlSoftwareUpgradeTask.OP_NONE;

	private String rbFile = FILE_NAME_NONE;
	private Integer rbOperation = VlSoftwareUpgradeTask.OP_NONE;
	
	
	
	@Override
	public TaskExecutor createExecutor() {
		// Passes this task itself, so the executor reads the fields as they are when it runs.
		return new VlSoftwareUpgradeTaskExecutor(this);
	}

	public String getAuFile() {
		return auFile;
	}

	public Integer getAuOperation() {
		return auOperation;
	}

	public String getBuFile() {
		return buFile;
	}

	public Integer getBuOperation() {
		return buOperation;
	}

	public String getRbFile() {
		return rbFile;
	}

	public Integer getRbOperation() {
		return rbOperation;
	}

	public String getSuFile() {
		return suFile;
	}

	public Integer getSuOperation() {
		return suOperation;
	}

	public void setAuFile(String auFile) {
		this.auFile = auFile;
	}

	public void setAuOperation(Integer auOperation) {
		this.auOperation = auOperation;
	}

	public void setBuFile(String buFile) {
		this.buFile = buFile;
	}

	public void setBuOperation(Integer buOperation) {
		this.buOperation = buOperation;
	}

	public void setRbFile(String rbFile) {
		this.rbFile = rbFile;
	}

	public void setRbOperation(Integer rbOperation) {
		this.rbOperation = rbOperation;
	}

	public void setSuFile(String suFile) {
		this.suFile = suFile;
	}

	public void setSuOperation(Integer suOperation) {
		this.suOperation = suOperation;
	}

	@Override
	public void validate(List<InvalidValue> invalidValues) {
		// Base checks run first, so a missing device selection is reported before the file and
		// operation checks.
		super.validate(invalidValues);
		Internationalizer i18n = Internationalizer
				.getInternationalizer(VlSoftwareUpgradeTaskBase.class);

		// The match ignores case, so "None" or "NONE" also count as no file; when all four match,
		// the operation check below is skipped.
		if (buFile.equalsIgnoreCase(FILE_NAME_NONE)
				&& rbFile.equalsIgnoreCase(FILE_NAME_NONE)
				&& auFile.equalsIgnoreCase(FILE_NAME_NONE)
				&& suFile.equalsIgnoreCase(FILE_NAME_NONE)) {
			invalidValues.add(new InvalidValue(i18n
					.translateString("NoFirmwareSelected"),
					VlSoftwareUpgradeTaskBase.class, "", "", this));

		} else if ((buOperation == null || buOperation == VlSoftwareUpgradeTask.OP_NONE)
				&& (rbOperation == null || rbOperation == VlSoftwareUpgradeTask.OP_NONE)
				&& (auOperation == null || auOperation == VlSoftwareUpgradeTask.OP_NONE)
				&& (suOperation == null || suOperation == VlSoftwareUpgradeTask.OP_NONE)// choose
																						// one
																						// of
																						// the
																						// options
		) {
			// The file and operation fields are checked separately: au file "x" with buOperation 1
			// and the rest OP_NONE passes, even though that operation belongs to a kind whose file
			// is "none".
			invalidValues.add(new InvalidValue(i18n
					.translateString("NoOperationSelected"),
					VlSoftwareUpgradeTaskBase.class, "", "", this));

		}
	}
}
