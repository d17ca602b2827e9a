/*
 * Translates performance counter node labels: the no-argument constructor uses its own translator
 * on the whole label, while the other constructor splits the label before translating.
 */
package com.melletec.vl.performance;

import com.melletec.gui.Internationalizer;
import com.melletec.performance.viewer.CounterNodeInternationalizer;
import com.melletec.util.MacAddress;
import com.ngnms.apps.pmcollection.AvPMCounterNode;

public class VlCounterNodeInternationalizer implements CounterNodeInternationalizer
{
    private Internationalizer internationalizer;
    /**
     * True only when built with the no-argument constructor.
     */
    private boolean defaultTranslation = false;

    public VlCounterNodeInternationalizer(){
        internationalizer = Internationalizer.getInternationalizer( VlCounterNodeInternationalizer.class );
        defaultTranslation = true;
    }

    public VlCounterNodeInternationalizer( Internationalizer internationalizer)
    {
        this.internationalizer = internationalizer;
    }
    
    public void translateNode(AvPMCounterNode node)
    {
        String label = node.getLabel();
        if( defaultTranslation ){
            node.setLabel(internationalizer.translateString(label));
        } else {
            String prefix = "";
            String suffix = "";
            
            // Example: "rxBytes.1::0.1.2.3.4.5" splits into suffix "::0.1.2.3.4.5" and label
            // "rxBytes.1"; the dot step then leaves "rxBytes", and the six-number suffix is
            // replaced by "::" plus the dashed MAC from MacAddress.
            int idx = label.indexOf("::");
            if( - 1 != idx ){                
                suffix = label.substring(idx);
                System.out.println("SUFFIX:" + suffix );
                //rearange suffix for au/su visualisation
                if( suffix.matches("^::\\d+\\.\\d+\\.\\d+\\.\\d+\\.\\d+\\.\\d+$")){
                    String macAddr = MacAddress.fromInstanceString(suffix.substring(2)).toDashedString();
                    suffix = "::" + macAddr;
                }
                label = label.substring(0,idx);
            }            
            
            // Only the text before the first dot is translated; anything after it is dropped.
            idx = label.indexOf(".");
            if ( -1 != idx ) {
                label.substring(idx+1);
                label = label.substring(0,idx);
            }
            
            // The suffix, including its "::", is appended untranslated.
            node.setLabel(prefix + internationalizer.translateString(label) + suffix);
        }
    }

}
