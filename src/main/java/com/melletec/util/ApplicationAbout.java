/*
 * Builds the About text once and caches it: one CRLF-terminated line per registered plugin, giving
 * its name translated through the com.melletec.ddi internationalizer, then its version.
 */
package com.melletec.util;

import com.melletec.gui.Internationalizer;
import com.melletec.plugin.ExtensionRegistryFactory;
import com.melletec.plugin.IExtensionRegistry;
import com.melletec.plugin.IPluginDefinition;

public class ApplicationAbout {
	
	private static String about;
	
	public static String getAbout() {
		// Any exception leaves about null, so later calls retry and may return null.
		if( about == null ){
			try{
				IExtensionRegistry extensionRegistry = ExtensionRegistryFactory.getExtensionRegistry();
				Internationalizer ddiI18n = Internationalizer.getInternationalizer("com.melletec.ddi");
				StringBuffer aboutBuff = new StringBuffer();
				for( IPluginDefinition plugin : extensionRegistry.getPlugins() ){
					aboutBuff.append( ddiI18n.translateString(plugin.getName()) +" - "+ plugin.getVersion()+"\r\n" );
				}
				about = aboutBuff.toString();
			}catch( Exception e ){}
		}
		return about;
	}
}
