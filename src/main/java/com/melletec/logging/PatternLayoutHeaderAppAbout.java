/*
 * Log4j pattern layout whose header text is one static value, so setHeader changes the header of
 * every instance.
 */
package com.melletec.logging;

import org.apache.log4j.PatternLayout;

public class PatternLayoutHeaderAppAbout extends PatternLayout
{
	private static String header;
	
	public String getHeader()
	{
		return header;
	}

	public static void setHeader(String strHeader)
	{
		header = strHeader;
	}

}
