/*
 * Typed table of spectrum analysis rows; getParameterClass tells the generic DataObjectTable base
 * which row class to use.
 */
package com.melletec.vl.mo;

import com.melletec.mo.DataObjectTable;

public class VlSpectrumAnalysisInformationTable
	extends DataObjectTable<VlSpectrumAnalysisInformationEntry>
{

	@Override
	public Class<VlSpectrumAnalysisInformationEntry> getParameterClass()
	{
		return VlSpectrumAnalysisInformationEntry.class;
	}

}
