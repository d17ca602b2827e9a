/*
 * Supplies the URL of networkscantask.xsl, resolved in this class's package, or null when that
 * resource is absent.
 */
package com.melletec.tasks.networkscan;

import com.melletec.gui.taskmanager.xsl.XSLTransformer;

import java.net.URL;

public class NetworkScanTaskXSLTransformer extends XSLTransformer {

    public URL getXSLInputStream() {
        return NetworkScanTaskXSLTransformer.class.getResource("networkscantask.xsl");
    }

}
