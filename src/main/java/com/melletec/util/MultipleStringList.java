/*
 * Encodes a sequence of strings as one string of "length:value" entries and decodes it back. An
 * instance appends entries to a growing buffer, the static helpers encode whole arrays or lists,
 * and stringListToList splits an encoded string back into its values. Because each value is
 * prefixed by its length, values may contain colons or digits.
 */
package com.melletec.util;

import java.util.List;
import java.util.Vector;

/**
 * Builds and parses a list of strings encoded as consecutive "length:value" entries
 * 
 */
public class MultipleStringList
{

    private StringBuilder sb;

    public MultipleStringList()
    {
        sb = new StringBuilder();
    }

    public MultipleStringList(String content)
    {
        sb = new StringBuilder(content);
    }

    public void addToList(String value)
    {
        // Null is written as "0:", the same as an empty string, so decoding gives "" for both.
        if (null != value)
        {
            sb.append(value.length());
            sb.append(':');
            sb.append(value);
        } else
        {
            sb.append("0:");
        }
    }

    public void addToList(Integer value)
    {
        addToList(null != value ? value.toString() : (String)null);
    }

    public void addToList(Long value)
    {
        addToList(null != value ? value.toString() : (String)null);
    }

    public void addNullToList()
    {
        addToList((String)null);
    }

    /**
     * Appends the text as it is, so it must already be in length:value form for decoding to find
     * the entry boundaries.
     */
    public void addStringListToList(String list)
    {
        sb.append(list);
    }

    public void addStringListToList(MultipleStringList list)
    {
        sb.append(list.sb);
    }

    public String getAsString()
    {
        return sb.toString();
    }

    public static String objectListToString(List<Object> valuesAsList)
    {
        StringBuilder sb = new StringBuilder();
        for (Object value : valuesAsList)
        {
            String valueAsStr = null != value ? value.toString() : null;
            // The length counts UTF-16 chars, matching the substring arithmetic in
            // stringListToList.
            int valueLen = null != value ? valueAsStr.length() : 0;
            sb.append(valueLen);
            sb.append(':');
            if (null != value)
            {
                sb.append(valueAsStr);
            }
        }

        return sb.toString();
    }

    public static String stringArrayToString(String[] valuesAsArray)
    {
        StringBuilder sb = new StringBuilder();
        for (String value : valuesAsArray)
        {
            int valueLen = null != value ? value.length() : 0;
            sb.append(valueLen);
            sb.append(':');
            if (null != value)
            {
                sb.append(value);
            }
        }

        return sb.toString();
    }

    public static String stringListToString(List<String> valuesAsList)
    {
        StringBuilder sb = new StringBuilder();
        for (String value : valuesAsList)
        {
            // No null check here: a null element throws NullPointerException.
            sb.append(value.length());
            sb.append(':');
            sb.append(value);
        }

        return sb.toString();
    }

    public static List<String> stringListToList(String valuesAsString)
    {
        List<String> valuesAsList = new Vector<>();
        // A null input gives an empty list, as does "".
        if (null == valuesAsString)
        {
            return valuesAsList;
        }

        int i = 0;
        // Example: "2:ab0:" reads length 2 and "ab", then length 0 and "", giving ["ab", ""].
        while (i < valuesAsString.length())
        {
            int semiColonIdx = valuesAsString.indexOf(':', i);
            int len = new Integer(valuesAsString.substring(i, semiColonIdx));
            i = semiColonIdx + 1;
            valuesAsList.add(valuesAsString.substring(i, i + len));
            i += len;
        }

        return valuesAsList;
    }
}
