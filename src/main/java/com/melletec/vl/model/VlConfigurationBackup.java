/*
 * Persisted configuration backup whose file kind is held in one FileType value and exposed three
 * ways: as an integer code through getType and setType, as a name string through getFileType and
 * setFileType, and as the enum itself. The static helpers convert between enum and name and pick
 * the backup file name for an equipment.
 */
package com.melletec.vl.model;

import com.melletec.gui.Internationalizer;
import com.melletec.model.ConfigurationBackup;
import com.melletec.vl.tasks.configbackup.VlConfigBackupTask;
import com.melletec.vl.tasks.configbackup.VlConfigBackupUtil;

import java.util.Arrays;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Transient;

@Entity
public class VlConfigurationBackup extends  ConfigurationBackup
{
	public final static int TYPE_GENERIC  = 0;
	public final static int TYPE_FULL = 1;
	public final static int TYPE_OPERATOR  = 2;

	/**
	 * Lists the same three names the converters use, in full, operator, generic order, which
	 * differs from the integer codes, where generic is 0.
	 */
	private static final String[] availableTypes = {"VlFullConfig", "VlOperator", "VlGeneric"};

	/**
	 * Possible types of the file with configuration backup
	 *
	 */
	public enum FileType { full, operator, generic };

	/** custom type for better type assignment. enum converted to string */
	private FileType customType;

	/** Constructor */
	public VlConfigurationBackup()
	{
	}


	/**
	 * @return file type
	 */
	@Transient
	public FileType getCustomType()
	{
		return customType;
	}

	public void setCustomType(FileType type)
	{
		this.customType = type;
	}

	/**
	 * Example: generic gives 0, full gives 1 and operator gives 2; null comes back when no type is
	 * set.
	 */
	public Integer getType()
	{
		if (this.customType == null)
		{
			return null;
		}

		switch(this.customType)
		{
			case full:
				return TYPE_FULL;
			case operator:
				return TYPE_OPERATOR;
			case generic:
				return TYPE_GENERIC;
		};

		return null;
	}

	public void setType(Integer type)
	{
		if(type == null)
		{
			customType = null;
		}
		else
		{
			// An integer other than 0, 1 or 2 matches no case and leaves the current type
			// unchanged.
			switch(type)
			{
				case TYPE_FULL:
					this.customType = FileType.full;
					break;
				case TYPE_OPERATOR:
					this.customType = FileType.operator;
					break;
				case TYPE_GENERIC:
					this.customType = FileType.generic;
					break;
			}
		}
	}

	public String getFileType()
	{
		return toStringFileType(customType);
	}

	protected void setFileType(String fileType)
	{
		// An unknown non-null name likewise keeps the current type; only null clears it.
		if (fileType != null) {
			if (fileType.equals("VlFullConfig")) {
				setCustomType(FileType.full);
			} else if (fileType.equals("VlOperator")) {
				setCustomType(FileType.operator);
			} else if (fileType.equals("VlGeneric")) {
				setCustomType(FileType.generic);
			}
		} else {
			setCustomType(null);
		}
	}


	public static String toStringFileType(FileType type)
	{
		if (type == null) {
			return null;
		}

		switch (type) {
			case full:
				return "VlFullConfig";
			case operator:
				return "VlOperator";
			case generic:
				return "VlGeneric";
		}

		return null;
	}

	/**
	 * Returns null for null or unrecognised names, unlike setFileType, which then keeps the
	 * previous type.
	 */
	public static FileType fromStringFileType(String fileType)
	{
		if (fileType != null) {
			if (fileType.equals("VlFullConfig")) {
				return FileType.full;
			} else if (fileType.equals("VlOperator")) {
				return FileType.operator;
			} else if (fileType.equals("VlGeneric")) {
				return FileType.generic;
			}
		}

		return null;
	}

	/**
	 * fileType must not be null, since switching on a null enum throws NullPointerException;
	 * generic has no file name and yields null.
	 */
	public static String getBackupFileName(VlEquipment equipment, FileType fileType)
	{
		switch (fileType) {
			case full:
				return VlConfigBackupUtil.createConfigFileName(equipment);
			case operator:
				return VlConfigBackupUtil.createOperatorFileName(equipment);
			case generic:
				break;
		}

		return null;
	}


	@Transient
	public List<String> getAvailableFileTypes()
	{
		return Arrays.asList(availableTypes);
	}

	/**
	 * @return VlConfigBackupTask translator
	 */
	@Transient
	public Internationalizer getI18n()
	{
		return Internationalizer.getInternationalizer(VlConfigBackupTask.class);
	}
}
