package com.melletec.vl.configfile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Rows parsed from a device config file. Consumers remove the rows they use, so what is left shows
 * unused content.
 */
public class VlConfigFile {
	
	private final List<Row> rows= new ArrayList<Row>();
	
	/**
	 * Parsing happens once, here; source must not be null.
	 */
	public VlConfigFile(String source) {
		extractAllRows(source);
	}
	
	/**
	 * Provides the number of rows which match a certain OID
	 * @param prefix the OID
	 * @return the number of rows which match the provided OID
	 */
	public int countRows(String prefix) {
		int counter= 0;
		for (Row row : rows) {
			// A row matches only if its key starts with prefix plus a dot, so "1.2" matches
			// "1.2.5" but not "1.25".
			if (row.match(prefix)) {
				counter++;
			}
		}
		return counter;
	}
	
	/**
	 * Provides a list with all rows matching a certain OID
	 * @param prefix the OID
	 * @return  a list with all rows matching a certain OID
	 */
	public List<Row> getRows(String prefix) {
		List<Row> matchingRows= new ArrayList<Row>();
		
		Iterator<Row> rowIt= rows.iterator();
        while (rowIt.hasNext()) {
			Row currentRow = rowIt.next();
			if (currentRow.match(prefix)) {
				matchingRows.add(currentRow);
			}
		}
		return matchingRows;
	}
	
	/**
	 * Provides the row which matches a certain OID
	 * @param key the unique OID
	 * @return the row which matches the provided unique OID
	 */
	public Row getRow(String key) {
		Row row= null;
		
		Iterator<Row> rowIt= rows.iterator();
        // Stops at the first exact key match, so a later duplicate key is never returned.
        while (rowIt.hasNext() && (null == row)) {
			Row currentRow = rowIt.next();
			if (currentRow.fullMatch(key)) {
				row=currentRow;
			}
		}
		return row;
	}
	
	/**
	 * Removes the row provided
	 * @param row the row which matches the provided unique OID
	 * @throws IllegalArgumentException if the row provided doesn't exist
	 */
	public void removeRow(Row row) {
		// Row does not override equals, so only the same Row instance is removed.
		boolean removed= rows.remove(row);
		if (!removed) {
			throw new IllegalArgumentException("Row [" + row + "] is not present in the list of current rows!");
		}
	}
	
	/**
	 * Returns the number of rows
	 * @return the number of rows
	 */
	public int rowCount() {
		return rows.size();
	}
	
	public String rowsToString() {
		StringBuilder builder= new StringBuilder("row count: ");
		builder.append(rowCount());
		for (Row row : rows) {
			builder.append("\n");
			builder.append(row.toString());
		}
		return builder.toString();
	}
	
	//source= "key=value;key=value;"
	private void extractAllRows(String source) {
		// Entries are separated by ";", and blank pieces after trimming are skipped.
		String[] lines= source.split(";");
		for (String line : lines) {
			line= line.trim();
			if (0<line.length()) {
				Row row= new Row(line);
				rows.add(row);
			}
		}
	}
	
	public static class Row {
		
		private final String key;
		private final String value;
		
		public Row(String line) {
			// Only the first two pieces are kept, so a value containing "=" is cut at that sign.
			String[] elems= line.split("=");
			// The first character of the key is dropped, e.g. "k1.2.0 = 5" gives key "1.2.0" and
			// value "5".
			this.key= elems[0].trim().substring(1);
			if (elems.length > 1) {
				this.value= elems[1].trim();
			} else { // some config file keys may be present without an assigned value
				this.value= "";
			}
		}
		
		public String getKey() {
			return key;
		}
		
		public String getValue() {
			return value;
		}
		
		public boolean match(String prefix) {
			prefix= prefix + ".";
			return key.startsWith(prefix);
		}
		
		public boolean fullMatch(String key) {
			return this.key.equals(key);
		}
		
		public String toString() {
			return key + " = " + value;
		}
		
	}

}
