/*
 * Gives the XSLTransformer superclass the URL of singlerangescantask.xsl, looked up as a resource
 * relative to this class's package.
 */
package com.melletec.tasks.singlerangescan;

import com.melletec.gui.taskmanager.xsl.XSLTransformer;

import java.net.URL;

public class SingleRangeScanTaskXSLTransformer extends XSLTransformer
{

	@Override
	public URL getXSLInputStream()
	{
	
		return SingleRangeScanTaskXSLTransformer.class.getResource("singlerangescantask.xsl");
		
	}

}
