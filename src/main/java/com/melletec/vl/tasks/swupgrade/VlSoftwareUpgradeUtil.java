package com.melletec.vl.tasks.swupgrade;

import com.melletec.gui.configuration.ManagedObjectsConfigFormContext;
import com.melletec.license.command.VlUnitControlCommand;
import com.melletec.util.version.Version;
import com.melletec.util.version.VersionFactory;

import java.util.Comparator;

public class VlSoftwareUpgradeUtil {
	protected ManagedObjectsConfigFormContext ctx;
	
	/**
	 * Returns a version object inferred from the file name.
	 * 
	 * @param file 
	 *            Name of the file.
	 * @return Version object constructed from file name.
	 */
	public static Version getVersionFromFile(String file) {
		// Everything from the first digit onward is the version. Example: "A1_2_3.bin" gives
		// "1_2_3.bin", split on "_". A name without any digit passes null.
		String versionPart = null;
		for (int i = 0; i < file.length(); i++) {
			if (Character.isDigit(file.charAt(i))) {
				versionPart = file.substring(i);
				break;
			}
		}
		return VersionFactory.getInstance().createVersion(versionPart, "_");			
	}
	
	/**
	 * Return the name of the firmware file given its version.
	 * 
	 * @param version Firmware version.
	 * @param prefix Prefix for file name.
	 * @param suffix Suffix for file name.
	 * @return file name
	 */
	/*
	 * If the version contains non-dot delimiters this will be be
	 * erroneous.
	 */
	public static String getFileNameFromVersion(String version,
			String prefix, String suffix) {
		// Example: version "1.2.3", prefix "A", suffix ".bin" gives "A1_2_3.bin".
		return prefix + version.replace('.', '_') + suffix;
	}

	/**
	 * Comparator that returns the order of two
	 * firmware files based on their version.
	 *
	 */
	public static class FirmwareFileComparator implements Comparator<String> {
		/**
		 * Orders by parsed version rather than by text; both names are parsed again on every call.
		 */
		public int compare(String o1, String o2) {
			return getVersionFromFile(o1).compareTo(getVersionFromFile(o2));
		}
	}
	
	public static Object createVLResetCommand() {
		return setCommand(2);
	}
	
	public static Object createVLRunFromShadowCommand() {
		return setCommand(1);
	}  
    public static Object createVLMakeOperationalCommand() {
        return setCommand(2);
    }
	/**
	 * The value goes into the reset-unit field of a new VlUnitControlCommand; run-from-shadow uses
	 * 1, reset and make-operational use 2.
	 */
	public static Object setCommand(Integer command) {
	    VlUnitControlCommand controlCommand= new VlUnitControlCommand();
	    controlCommand.setBrzaccVLResetUnit(command);
		return controlCommand;
	}
}
