/*
 * Stand-in for the outside network management platform (no registry serves it): reads the stored object a client-side
 * copy stands for, with the copy's values put on it.
 */
package redcell.common.util;

import com.dorado.core.bom.IOWBOMClient;
import com.dorado.core.bom.OWBOMQueryByOWOID;
import com.dorado.runtime.OWBean;

import java.util.Map;

public class RCBeanLoader {
    private final IOWBOMClient bom;
    private final RCBeanProxy proxy;

    public RCBeanLoader(IOWBOMClient pBom, RCBeanProxy pProxy) {
        bom = pBom;
        proxy = pProxy;
    }

    public OWBean getBean() throws Exception {
        OWBean bean = (OWBean) bom.getObject(new OWBOMQueryByOWOID(proxy.getRCOID())).getRtnObject();
        for (Map.Entry<String, Object> e : proxy.getValues().entrySet()) bean.storeProperty(e.getKey(), e.getValue());
        return bean;
    }
}
