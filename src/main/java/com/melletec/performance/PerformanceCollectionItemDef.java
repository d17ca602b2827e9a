/*
 * Persistent definition of one counter: a name, a list position, and key and variable lists. Each
 * list is stored as a string of at most 2000 characters. Every variable is written by toVarString,
 * length-prefixed, and joined behind a leading '#'. getKeys and getVars decode a fresh list on
 * each call.
 */
package com.melletec.performance;

import com.melletec.performance.db.PmCollectionVariable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "BwPerformanceCollectionItemDef")
public class PerformanceCollectionItemDef implements Serializable
{
	// fields
	private long id;
	private String name;
	private String collKeysAsString;
	private String collVarsAsString;
	private int listPosition;

	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getId()
	{
		return id;
	}

	public void setId(long pId)
	{
		id = pId;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String pName)
	{
		name = pName;
	}

	/**
	 * The private string accessors are the ones mapped to columns; the public list accessors are
	 * transient.
	 */
	@Column(length = 2000)
	private String getCollVarsAsString()
	{
		return collVarsAsString;
	}

	private void setCollVarsAsString(String pCollVarsAsString)
	{
		collVarsAsString = pCollVarsAsString;
	}

	@Column(length = 2000)
	private String getCollKeysAsString()
	{
		return collKeysAsString;
	}

	private void setCollKeysAsString(String pCollKeysAsString)
	{
		collKeysAsString = pCollKeysAsString;
	}

	public int getListPosition()
	{
		return listPosition;
	}

	public void setListPosition(int pListPosition)
	{
		listPosition = pListPosition;
	}

	/*
	* accessors
	*/

	@Transient
	public List<PmCollectionVariable> getVars()
	{
		return stringToPmVars(collVarsAsString);
	}

	public void setVars(List<PmCollectionVariable> pmCollVars)
	{
		collVarsAsString = PerformanceCollectionItemDef.pmVarsToString(pmCollVars);
	}

	@Transient
	public List<PmCollectionVariable> getKeys()
	{
		return stringToPmVars(collKeysAsString);
	}

	public void setKeys(List<PmCollectionVariable> pmCollVars)
	{
		collKeysAsString = PerformanceCollectionItemDef.pmVarsToString(pmCollVars);
	}

	/*
	* private
	*/
	private static List<PmCollectionVariable> stringToPmVars(String varsAsString)
	{
		List<PmCollectionVariable> ret = null;
		// Null and empty strings decode to null, and "#" alone decodes to an empty list. Any other
		// text not starting with '#' throws.
		if ((null == varsAsString) || "".equals(varsAsString))
			return null;

		if (!varsAsString.startsWith("#"))
			throw new RuntimeException("ERROR: varsAsString does not start with #");

		String varListAsString = varsAsString.substring(1);
		List<String> stringList = stringListToList(varListAsString);

		ret = new ArrayList<PmCollectionVariable>(stringList.size());

		for (String pmVarAsString : stringList)
		{
			ret.add(PmCollectionVariable.fromVarString(pmVarAsString));
		}

		return ret;
	}

	private static String pmVarsToString(List<PmCollectionVariable> pmVars)
	{
		// Null encodes to "", which decodes back to null, so null and empty lists stay distinct
		// after a round trip.
		if (null == pmVars)
			return "";

		List<String> stringList = new ArrayList<String>(pmVars.size());

		for (PmCollectionVariable pmVar : pmVars)
		{
			stringList.add(pmVar.toVarString());
		}

		return "#" + stringListToString(stringList);
	}

	/**
	 * Writes each value as its length, a colon, then the value, so values may contain ':' or '#'.
	 * Example: ["ab", "cde"] becomes "2:ab3:cde".
	 */
	private static String stringListToString(List<String> valuesAsList)
	{
		StringBuffer sb = new StringBuffer();
		for (String value : valuesAsList)
		{
			sb.append(value.length());
			sb.append(':');
			sb.append(value);
		}

		return sb.toString();
	}

	private static List<String> stringListToList(String valuesAsString)
	{
		List<String> valuesAsList = new Vector<String>();

		if (null == valuesAsString)
			return valuesAsList;

		// Reads the decimal length up to the next colon, then takes exactly that many characters;
		// "2:ab3:cde" yields "ab", then "cde".
		for (int i = 0; i < valuesAsString.length();)
		{
			int semiColonIdx = valuesAsString.indexOf(':', i);
			int len = new Integer(valuesAsString.substring(i, semiColonIdx)).intValue();
			i = semiColonIdx + 1;
			valuesAsList.add(valuesAsString.substring(i, i + len));
			i += len;
		}

		return valuesAsList;
	}
}
