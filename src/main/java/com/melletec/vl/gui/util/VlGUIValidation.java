package com.melletec.vl.gui.util;

import com.melletec.gui.Internationalizer;
import com.melletec.mo.ManagedObject;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.ui.components.SimpleRowTableModel.TableRow;
import com.melletec.util.IpAddress;
import com.melletec.validation.IPv4AddressValidator;
import com.melletec.validation.IPv4MaskValidator;
import com.melletec.validation.IPv4Validator;
import com.melletec.vl.util.VlEquipmentUtil;
import com.melletec.vl.validation.LicenseValidator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.apache.log4j.Logger;
import org.hibernate.validator.InvalidValue;

/**
 * Collection of validation utility methods
 * 
 */
public class VlGUIValidation {
	private static final String INVALID_EXACT_LENGTH = "invalidExactLength";
	private static final String INVALID_LENGTH = "invalidLength";
	private static final Internationalizer i18n = Internationalizer.getInternationalizer(VlGUIValidation.class);
	private static final Logger logger = Logger.getLogger(VlGUIValidation.class);

	/** Validation error message for not valid hex string */
	private static final String INVALID_HEX = i18n.translateString("invalidKeyNotHex");
	/** Validation error message for IP high/low ranges that are not valid */
	private static final String INVALID_IP_COMPARISON = i18n.translateString("endIpMustBeGreater");
	/** Validation error message for not valid subnet mask */
	private static final String INVALID_SUBNET_MASK = i18n.translateString("invalidSubnetMask");
	/** Validation error message for not valid network IP value */
	private static final String INVALID_NETWORK_IP = i18n.translateString("invalidNetworkIP");
	/** Validation error message for not valid IP address */
	private static final String INVALID_IP_ADDRESS = i18n.translateString("invalidIPAddress");
	/** Validation error message for not valid mac address */
	private static final String INVALID_MAC = i18n.translateString("invalidMACAddress");
	/** Validation error message for duplicated entries */
	private static final String DUPLICATE_ENTRY = i18n.translateString("duplicateEntry");
	/** Constant string for 0.0.0.0 address */
	private static final String ANY_ADDRESS = "0.0.0.0";

	/**
	 * Checks if there are duplicate entries in the given table comparing the VALUES of the columns
	 * provided NOT VALUES CONTAINED in OBJECTS.
	 * 
	 * That means that we support String or Integer comparison
	 * 
	 * @param invalidValues
	 *            The list of values that will be modified in case there is an invalid entry
	 * @param exceptions
	 *            A range of possible valid values that can be duplicated (i.e. ANY_ADDRESS for
	 *            source/destination IP pairs). Empty if there is no exception
	 * @param table
	 *            The table containing the entries
	 * @param propertyName
	 *            The name of the property to which this request must be applied
	 * @param columns
	 *            The columns over which the value duplication should be checked
	 */
	public static void validateDuplicateEntries(List<InvalidValue> invalidValues, Object[] exceptions, JTable table,
					Object propertyName, Integer... columns) {
		// The table model must be a SimpleRowTableModel, otherwise the cast fails.
		SimpleRowTableModel model = (SimpleRowTableModel) table.getModel();

		String message = DUPLICATE_ENTRY;
		// us TableRow holder to detect duplication
		List<TableRow> rows = getTableRows(model);
		// take those rows that where inserted or modified
		List<TableRow> changedRows = getSeparatedTableRows(rows, true);
		for (TableRow changedRow : changedRows) {
			// take all the original rows and iterate
			rows.remove(changedRow);
			for (Integer field : columns) {
				for (TableRow row : rows) {
					Object comparingValue = row.getValue(field);
					// The changed cell is turned into text and parsed back to the class of the
					// other row's cell, so an Integer column treats " 42 " as 42. Cells in the
					// checked columns must be non-null on both rows.
					String originalComparedValue = changedRow.getValue(field).toString();
					// convert form string to appropriate class
					Object comparedValue = getValueByClass(originalComparedValue, comparingValue.getClass());
					if (null == comparedValue) {
						// this means an unsupported class type has been found
						// or the value could not be converted
						continue;
					}
					if (!equalsExceptions(comparedValue, exceptions) && comparedValue.equals(comparingValue)) {
						createInvalidValue(invalidValues, message, table, propertyName, originalComparedValue);
						// One match per column is enough. A changed row gets at most one invalid
						// value per checked column.
						break;
					}
				}
			}
		}
	}

	/**
	 * Converts the given String to object of the given class
	 * 
	 * @param originalValue
	 *            The original value to be converted
	 * @param clazz
	 *            The class to which this value should be converted
	 * @return An object of the given class or null if the string cannot be converted
	 */
	private static Object getValueByClass(String originalValue, Class clazz) {
		// Only Integer and String columns are supported. Any other class, or text that does not
		// parse as an integer, returns null and the caller skips that pair.
		Object comparedValue = null;
		if (clazz.equals(Integer.class)) {
			try {
				comparedValue = Integer.valueOf(originalValue.trim());
			} catch (NumberFormatException e) {
				comparedValue = null;
			}
		} else if (clazz.equals(String.class)) {
			comparedValue = originalValue;
		}
		return comparedValue;
	}

	/**
	 * Checks if there are duplicate entries in the given table comparing the OBJECTS contained under
	 * the column provided
	 * 
	 * @param invalidValues
	 *            The list of values that will be modified in case there is an invalid entry
	 * @param table
	 *            The table containing the entries
	 * @param propertyName
	 *            The name of the property to which this request must be applied
	 * @param checker
	 *            The object that will determine if two values are duplicate or not.
	 * @param columns
	 *            The columns over which the value duplication should be checked
	 */
	public static void validateDuplicateEntries(List<InvalidValue> invalidValues, JTable table, Object propertyName,
					DuplicateEntryChecker checker, Integer... columns) {
		SimpleRowTableModel model = (SimpleRowTableModel) table.getModel();

		String message = DUPLICATE_ENTRY;
		// us TableRow holder to detect duplication
		List<TableRow> rows = getTableRows(model);
		// take those rows that where inserted or modified
		List<TableRow> changedRows = getSeparatedTableRows(rows, true);
		for (TableRow changedRow : changedRows) {
			// take all the original rows and iterate
			rows.remove(changedRow);
			for (Integer field : columns) {
				for (TableRow row : rows) {
					Object comparedValue = changedRow.getValue(field);
					Object comparingValue = row.getValue(field);
					// The raw cell objects go to the checker without conversion, and the invalid
					// value carries the changed row's object.
					if (checker.isDuplicateEntry(comparedValue, comparingValue)) {
						createInvalidValue(invalidValues, message, table, propertyName,
							comparedValue);
						break;
					}
				}
			}
		}
	}

	/**
	 * Retrieves all available rows from the given table
	 * 
	 * @param model
	 *            The table model of the table containing the values
	 * @return A list of table rows as holded tuiple of values
	 */
	public static List<TableRow> getTableRows(SimpleRowTableModel model) {
		// A new list is built on every call, so callers may remove entries without touching the
		// model. Order follows the model's row order.
		List<TableRow> rows = new ArrayList<TableRow>();
		for (int rowIdx = 0; rowIdx < model.getRowCount(); rowIdx++) {
			rows.add(model.getTableRow(rowIdx));
		}
		return rows;
	}

	/**
	 * Retrieves the rows of the provided list depending on the status specified: changes or not
	 * 
	 * @param rows
	 *            The data to be filtered
	 * @param changed
	 *            If true, returns the chanegd rows<br>
	 *            If false, return the unchanged ones
	 * @return The list of filtered table rows.
	 */
	public static List<TableRow> getSeparatedTableRows(List<TableRow> rows, boolean changed) {
		// Input order is kept in the result.
		List<TableRow> res = new ArrayList<TableRow>();
		for (TableRow row : rows) {
			if (changed) {
				if (row.isChanged()) {
					res.add(row);
				}
			} else {
				if (!row.isChanged()) {
					res.add(row);
				}
			}
		}
		return res;
	}

	/**
	 * Valiadates a MAC address. Automatically adding an invalidValue will be added
	 * if the mac is not valid for the invalid values list
	 * 
	 * @param invalidValues
	 *            The list of values that will be modified in case there is an invalid entry
	 * @param component
	 *            The component containing the value to be validated
	 * @param propertyName
	 *            The name of the property to which this request must be applied
	 * @param value
	 *            The value that must be validated
	 */
	public static void validateMAC(List<InvalidValue> invalidValues, JComponent component,
					Object propertyName, String value) {
		String message = INVALID_MAC;
		// The value is normalised to upper-case dashed form before the check, so colon- or
		// space-separated and lower-case input pass, and the error reports the dashed form. A null
		// value becomes an empty string and is reported as invalid.
		String macAddress = VlGUIUtil.convertToMacDashed(value);

		if (!isValidMACAddress(macAddress)) {
			createInvalidValue(invalidValues, message, component, propertyName, macAddress);
		}
	}

	/**
	 * Determines if a string is in hexa format. If it is not and it does not
	 * correspond to any predefined exception, this is added to the invalidValues list.
	 * 
	 * Automatically adding an invalidValue will be added with the property name set to propertyName
	 * if the hex value is not valid for the invalid values list
	 * 
	 * @param invalidValues
	 *            The list of values that will be modified in case there is an invalid entry
	 * @param component
	 *            The component for which this validation is being done
	 * @param propertyName
	 *            The name of the property to which this request must be applied
	 * @param value
	 *            The hex value being checked
	 * @param ignoreValues
	 *            The exceptions, String to be ignored.
	 */
	public static void validateHex(List<InvalidValue> invalidValues, JComponent component,
					Object propertyName, String value, String[] ignoreValues) {
		// A null ignore list means no exceptions. Matching is exact and case-sensitive, and value
		// must be non-null when ignoreValues is given.
		boolean ignoreMatch = false;
		if (null != ignoreValues) {
			for (String ignoreValue : ignoreValues) {
				if (value.equals(ignoreValue)) {
					ignoreMatch = true;
				}
			}
		}
		// if the string is not a hexa but it is an exception than conver this to true
		if (!LicenseValidator.isHexString(value) && !ignoreMatch) {
			String message = INVALID_HEX;
			createInvalidValue(invalidValues, message, component, propertyName, value);
		}
	}

	/**
	 * Validates an IP address by range. The validation only applies if both values are valid (start
	 * and end address). Otherwise, this is discarded by this method. That means a higher layer must
	 * first do the individual validation of values.
	 * 
	 * Automatically adding an invalidValue will be added with the property name set to propertyName
	 * if the IP address range is not valid for the invalid values list
	 * 
	 * @param invalidValues
	 *            The list of values that will be modified in case there is an invalid entry
	 * @param component
	 *            The component for which this validation is being done
	 * @param propertyName
	 *            The name of the property to which this request must be applied
	 * @param startValue
	 *            The start IP address
	 * @param endValue
	 *            The end IP address
	 */
	public static void validateRangeIp(List<InvalidValue> invalidValues, JComponent component,
					Object propertyName, String startValue, String endValue) {
		String message = INVALID_IP_COMPARISON;

		// only do the comparison if the Ip is valid
		if (isValidHostIp(startValue) &&
						isValidHostIp(endValue)) {
			// Equal start and end addresses are accepted. Only a start greater than the end is
			// reported, and the error is attached to the end value.
			if (new IpAddress(startValue).compareTo(new IpAddress(endValue)) > 0) {
				createInvalidValue(invalidValues, message, component, propertyName, endValue);
			}
		}
	}

	/**
	 * Validates if a mask is valid
	 * 
	 * Automatically adding an invalidValue will be added with the property name set to propertyName
	 * if the Subnet mask is not valid for the invalid values list
	 * 
	 * @param invalidValues
	 *            The list of values that will be modified in case there is an invalid entry
	 * @param component
	 *            The component for which this validation is being done
	 * @param propertyName
	 *            The name of the property to which this request must be applied
	 * @param value
	 *            The mask address presumably in Decimal format
	 */
	public static void validateMask(List<InvalidValue> invalidValues, JComponent component,
					Object propertyName, String value) {
		String message = INVALID_SUBNET_MASK;

		if (!isValidMask(value)) {
			createInvalidValue(invalidValues, message, component, propertyName, value);
		}
	}

	/**
	 * Validats if an IP address is valid for the associated mask
	 * 
	 * Automatically adding an invalidValue will be added with the property name set to propertyName
	 * if the IP is not considere to be valid
	 * 
	 * @param invalidValues
	 *            The list of values that will be modified in case there is an invalid entry
	 * @param component
	 *            The component for which this validation is being done
	 * @param propertyName
	 *            The name of the property to which this request must be applied
	 * @param value
	 *            The address to be validdated
	 * @param mask
	 *            The mask associated to the IP method
	 */
	public static void validateNetworkIp(List<InvalidValue> invalidValues, JComponent component,
					Object propertyName, String value, String mask) {
		String message = INVALID_NETWORK_IP;

		if (!isValidNetworkIp(value, mask)) {
			createInvalidValue(invalidValues, message, component, propertyName, value);
		}
	}

	/**
	 * Validates if an IP address is a valid address
	 * 
	 * Automatically adding an invalidValue will be added with the property name set to propertyName
	 * if the IP is not considere to be valid
	 * 
	 * @param invalidValues
	 *            The list of values that will be modified in case there is an invalid entry
	 * @param component
	 *            The component for which this validation is being done
	 * @param propertyName
	 *            The name of the property to which this request must be applied
	 * @param value
	 *            The address to be validdated
	 */
	public static void validateHostIp(List<InvalidValue> invalidValues, JComponent component,
					Object propertyName, String value) {
		String message = INVALID_IP_ADDRESS;

		if (!isValidHostIp(value)) {
			createInvalidValue(invalidValues, message, component, propertyName, value);
		}
	}

	/**
	 * Validates if the length of a string is between the specified boundaries, inclusive. If only
	 * one boundary is specified, that will be considered as the only possible permitted length
	 * 
	 * @param invalidValues
	 *            The list of values that will be modified in case there is an invalid entry
	 * @param component
	 *            The component for which this validation is being done
	 * @param propertyName
	 *            The name of the property to which this request must be applied
	 * @param value
	 *            The value for which this length validation must be done.
	 * @param range
	 *            An array representing the min and max length of the string or exact length if
	 *            array length is 1
	 */
	public static void validateLength(List<InvalidValue> invalidValues, JComponent component,
					Object propertyName, String value, Integer[] range) {
		String message = "";
		try {
			// For example, range {8} accepts length 8 only, and range {4, 16} accepts 4 to 16
			// inclusive. Elements past the second are ignored.
			Integer minLength = range[0];
			Integer maxLength;
			if (range.length == 1) {
				message = i18n.translateString(INVALID_EXACT_LENGTH, new Object[] { minLength });
				maxLength = minLength;
			} else {
				maxLength = range[1];
				message = i18n.translateString(INVALID_LENGTH, new Object[] { minLength, maxLength });
			}
			Integer length = value.length();
			if (!isValidLength(length, minLength, maxLength)) {
				createInvalidValue(invalidValues, message, component, propertyName, value);
			}
		} catch (NullPointerException e) {
			logger.debug("Range not defined properly", e);
		}
	}

	/**
	 * Validate list of ManagedObjects to ensure none are duplicated
	 * 
	 * @param moList
	 *            list of ManagedObjects to validate for duplication
	 * @param beanClass
	 *            class of the MO
	 * @param propertyName
	 *            name of the property on bean
	 * @param bean
	 *            whose properties are being validated
	 * @param invalidValues
	 *            out list of invalid values
	 * @return true if duplicate entries found
	 */
	public static <T extends ManagedObject> boolean validateUniqueValues(List<T> moList, Class beanClass,
					String propertyName, Object bean, List<InvalidValue> invalidValues) {
		// The first occurrence of each key is kept and every later repeat is reported, so three
		// rows with key "A" give two invalid values.
		HashSet<String> hash = new HashSet<String>(moList.size());
		boolean duplicateFound = false;

		for (T mo : moList) {
			String rowKey = mo.getRowKey();
			if (hash.contains(rowKey)) {
				InvalidValue invalidValue = new InvalidValue(i18n.translateString("duplicateEntry"), beanClass,
								propertyName, isValidMACAddress(rowKey) ? convertToMacDashed(rowKey) : rowKey, bean);
				invalidValues.add(invalidValue);
				duplicateFound = true;
			} else {
				hash.add(rowKey);
			}
		}
		return duplicateFound;
	}

	/**
	 * Checks if the IP address supplied is null
	 * 
	 * @param ipAddress
	 *            the ip address to check
	 * @return true if the IP address is considered NULL; false otherwise.
	 */
	public static boolean isNullIp(final String ipAddress) {
		return VlEquipmentUtil.isNullIP(ipAddress);
	}

	/**
	 * Checks if the MAC address supplied is null
	 * @param macAddress macAddress to check
	 * @return boolean true if NULL; false otherwise
	 */
	public static boolean isNullMac(String macAddress) {
		// Null counts as a null MAC. Separators and case are normalised first, so
		// "00:00:00:00:00:00" and "00 00 00 00 00 00" are null too, but "000000000000" is not.
		boolean isNull = true;
		if (null != macAddress) {
			macAddress = convertMacAddress(macAddress, "-");
			if (!macAddress.equals("00-00-00-00-00-00")) {
				isNull = false;
			}
		}
		return isNull;
	}

	/**
	 * Validates MAC Address. Separators allowed are space, dash or colon
	 * 
	 * @param macAddress
	 *            The mac address to be evaluated
	 * @return true if the MAC address is valid, false otherwise
	 */
	public static boolean isValidMACAddress(String macAddress) {
		boolean ret = false;
		String allSeparators = "-: ";
		ret = isValidMACAddress(macAddress, allSeparators);
		return ret;
	}

	/**
	 * Validates MAC Address plus. Separators allowed are specified in parameter separators
	 * 
	 * @param macAddress
	 *            The mac address to be evaluated
	 * @param separators
	 *            The separator/s that may be used
	 * @return true if the MAC address is valid, false otherwise
	 */
	public static boolean isValidMACAddress(String macAddress, String separators) {
		boolean ret = false;
		// The separators go into a regex character class, so characters such as ']', '^' or '\'
		// change the pattern. Separators may be mixed, so "00-11:22 33-44-55" matches. Leading or
		// trailing spaces do not match, and a null address throws.
		String matchMask = "(([0-9a-fA-F]{2}+)[" + separators + "]){5}+[0-9a-fA-F]{2}+";
		if (macAddress.matches(matchMask)) {
			ret = true;
		}
		return ret;
	}

	/**
	 * Helper method that creates an InvalidValue object and adds this to the list of objects passed
	 * in parameter.
	 * 
	 * @param invalidValues
	 *            The list of values that will be modified in case there is an invalid entry
	 * @param message
	 *            The message to be placed as part of the error
	 * @param component
	 *            The component from which this request is being made
	 * @param property
	 *            The property name/label to which this message should be associated
	 * @param value
	 *            The value that is invalid
	 */
	public static void createInvalidValue(List<InvalidValue> invalidValues, String message,
					JComponent component, Object property, Object value) {
		// The bean class recorded is the component's runtime class, so component must be non-null.
		InvalidValue invalidValue = new InvalidValue(message, component.getClass(), getPropertyName(property),
						value, component);
		invalidValues.add(invalidValue);
	}

	/**
	 * Extract the name of the property for which this error is being generated
	 * 
	 * @param object
	 *            a JLabel or a String holding the property name
	 * @return the property name, or an empty string for any other object
	 */
	public static String getPropertyName(Object object) {
		String res = "";
		// Any object other than a JLabel or a String, including null, gives "".
		if (object instanceof JLabel) {
			JLabel lbl = (JLabel) object;
			res = getPropertyName(lbl.getText());
		}
		if (object instanceof String) {
			String str = (String) object;
			res = getPropertyName(str);
		}
		return res;
	}

	/**
	 * Gets standard property name by cutting it at the first "(" (or, if there is none, at the
	 * first "*") and removing surrounding spaces
	 * 
	 * @param propertyName
	 *            input property name
	 * @return String output property name
	 */
	public static String getPropertyName(String propertyName) {
		String result = "";
		if (null != propertyName) {
			// "Source IP (opt)" gives "Source IP" and "Name *" gives "Name". A bracket wins even
			// after a star, so "Name* (x)" gives "Name*".
			Integer bracketIndex = propertyName.indexOf('(');
			Integer starIndex = propertyName.indexOf('*');

			result = propertyName.substring(0,
						(-1 == bracketIndex && -1 == starIndex ? propertyName.length()
										: (-1 == bracketIndex ? starIndex : bracketIndex)))
						.trim();
		}
		return result;
	}

	public static String convertToMacSpaced(String macAddress) {
		return macAddress == null ? "" : convertMacAddress(macAddress, " ");
	}

	public static String convertToMacDashed(final String macAddress) {
		return macAddress == null ? "" : convertMacAddress(macAddress, "-");
	}

	/**
	 * Helper method that trims the address, replaces any run of spaces, colons and dashes with the
	 * given separator and converts it to upper case
	 * 
	 * @param macAddress
	 *            the mac address to convert
	 * @param newSeparator
	 *            the separator to use
	 * @return the converted address, or an empty string if macAddress is null
	 */
	public static String convertMacAddress(String macAddress, String newSeparator) {
		// Runs of separators collapse, so " aa::bb-cc " with "-" becomes "AA-BB-CC".
		return macAddress == null ? "" : macAddress.trim().replaceAll("[ :-]+", newSeparator).toUpperCase();
	}

	public static String convertToMacColoned(String macAddress) {
		return macAddress == null ? "" : convertMacAddress(macAddress, ":");
	}

	/**
	 * Checks whether value is contained in the exceptions
	 */
	private static boolean equalsExceptions(Object value, Object... exceptions) {
		boolean res = false;
		// value must be non-null, and a null exceptions array throws.
		for (Object exception : exceptions) {
			if (value.equals(exception)) {
				res = true;
			}
		}
		return res;
	}

	/**
	 * Helper method that determines if a string is NULLIP or it is a valid IP address
	 */
	private static boolean isValidHostIp(String value) {
		// Anything isNullIp accepts passes without further checks. Otherwise the value must be a
		// non-null, valid IPv4 address.
		return isNullIp(value) ||
						(value != null &&
						new IPv4AddressValidator().isValid(value));
	}

	/**
	 * Helper method that determines if a value is within min and max boundaries
	 */
	private static boolean isValidLength(Integer length, Integer minLength, Integer maxLength) {
		// Both bounds are inclusive.
		return length.compareTo(minLength) >= 0 && length.compareTo(maxLength) <= 0;
	}

	/**
	 * Helper method that determines if a String is valid mask
	 */
	private static boolean isValidMask(String value) {
		return (value != null && new IPv4MaskValidator().isValid(value));
	}

	/**
	 * Helper method that determines if a IP is valid by checkin IP/MASK
	 */
	private static boolean isValidNetworkIp(String value, String mask) {
		// Anything isNullIp accepts passes whatever the mask.
		return (isNullIp(value) || (value != null && IPv4Validator.isValidNetworkIp(value, mask)));
	}

	/**
	 * Interface for detecting duplicate entries
	 * 
	 */
	public interface DuplicateEntryChecker {
		/**
		 * Returns true if the compared value is duplicate
		 */
		boolean isDuplicateEntry(Object comparedValue, Object comparingValue);
	}
}
