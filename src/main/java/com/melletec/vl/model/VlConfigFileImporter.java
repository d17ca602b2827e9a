/*
 * Turns raw imported bytes into a configuration backup: accept stores the content and always
 * returns true, and a later getBackup call wraps it in a backup stamped with the current time and
 * typed as generic.
 */
package com.melletec.vl.model;

import com.melletec.model.ConfigFileImporter;
import com.melletec.model.ConfigurationBackup;

import java.util.Calendar;

import org.apache.log4j.Logger;

public class VlConfigFileImporter implements ConfigFileImporter
{
	private static final Logger log = Logger.getLogger(VlConfigFileImporter.class);

	private byte[] content;

	public boolean accept(byte[] content) {
		this.content = content;
		return true;
	}

	public ConfigurationBackup getBackup() {
		// Null comes back when accept was never called or was given null.
		if (content != null) {
			VlConfigurationBackup backup = new VlConfigurationBackup();
			backup.setDate(Calendar.getInstance().getTime());
			backup.setCustomType(getFileType());
			backup.setConfigurationFile(content);

			return backup;
		}

		return null;
	}

	private VlConfigurationBackup.FileType getFileType() {
		// imported files are always treated as generic configuration
		return VlConfigurationBackup.FileType.generic;
	}
}
