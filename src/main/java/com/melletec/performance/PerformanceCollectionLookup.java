/*
 * Holds key-value lines read from an INI-style text stream, grouped by section name. Subclasses
 * implement load(), which the base constructor calls, and getCollectionEntityKey. Blank lines and
 * '#' comments are ignored. get returns either a section's first value or the value of the first
 * line with a given key.
 */
package com.melletec.performance;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public abstract class PerformanceCollectionLookup
{
	private TreeMap<String,List<String[]>> valuesLookup = null; // Lookup is extracted on construction

	public PerformanceCollectionLookup()
	{
		load();
	}

	protected abstract void load();

	public abstract String getCollectionEntityKey(Serializable entity);

	/**
	 * Returns the first line's value, or null when the section is absent or empty.
	 */
	public String get(String section)
	{
		String ret = null;
		List<String[]>sectionData = valuesLookup.get(section);
		if ((null != sectionData) && !sectionData.isEmpty())
			ret = sectionData.get(0)[1];
		return ret;
	}
	
	public String get(String section, String meKey)
	{
		String ret = null;
		List<String[]> sectionData = valuesLookup.get(section);
		if (null != sectionData)
		{
			for (String[] line : sectionData)
			{
				// Only the first line with a matching key counts; later duplicates are never
				// returned.
				if (meKey.equals(line[0]))
				{
					ret = line[1];
					break;
				}
			}
		}
		return ret;
	}

	/*
	 * 
	 */

	protected void load(InputStream is)
	{
		valuesLookup = new TreeMap<String, List<String[]>>();
		
        try
        {
            InputStream _is;

            _is = is;

            BufferedReader br = new BufferedReader(new InputStreamReader(_is));
            String line = br.readLine();
            
    		List<String[]> crtSectionContent = null;

            while(null != line)
            {
            	line = line.trim();
            	
            	// skip empty lines and comments
            	if ((0 == line.length()) || line.startsWith("#"))
            	{
                	line = br.readLine();
                	continue;
            	}
            	
            	// A section seen again appends to its existing list instead of starting a new one.
            	if (line.startsWith("[") && line.endsWith("]"))
            	{
            		String section = line.substring(1, line.length() - 1);
            		
            		crtSectionContent = valuesLookup.get(section);
            		if (null == crtSectionContent)
            		{
                		crtSectionContent = new ArrayList<String[]>();
                		valuesLookup.put(section, crtSectionContent);
            		}
            	}
            	else
            	{
            		// Splitting at the first '=' keeps later ones in the value: "a=b=c" gives key
            		// "a" and value "b=c". A line without '=' becomes a key with an empty value.
            		// Key and value are not trimmed on their own, so "a = b" gives "a " and " b".
            		int separatorIdx = line.indexOf('=');
            		if (-1 == separatorIdx)
            		{
                		crtSectionContent.add(new String[] {line, ""});
            		}
            		else
            		{
                		crtSectionContent.add(new String[] {line.substring(0, separatorIdx), line.substring(separatorIdx + 1, line.length())});
            		}
            	}
            	
            	line = br.readLine();
            }
        }
        catch(Exception e)
        {
        	// Any failure while reading or parsing is rethrown unchecked, with the original as its
        	// cause.
        	throw new RuntimeException("Lookup INITIALIZATION Exception: " + e.getMessage(), e);
        }
	}
	
}
