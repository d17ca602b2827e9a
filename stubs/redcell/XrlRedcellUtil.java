/*
 * Stand-in for the outside network management platform (no registry serves it): turns client-side copies into stored
 * objects.
 */
package redcell;

import com.dorado.runtime.OWBean;

import java.util.Map;

import redcell.common.util.RCBeanProxy;

public class XrlRedcellUtil {
    /** The owner is the caller's pass for internal use. */
    public XrlRedcellUtil(Object pOwner) { }

    /** A new object of the copy's class, holding the copy's values. */
    public OWBean Proxy2Bean(RCBeanProxy pProxy) throws Exception {
        OWBean bean = (OWBean) Class.forName(pProxy.getClassName()).newInstance();
        for (Map.Entry<String, Object> e : pProxy.getValues().entrySet()) bean.storeProperty(e.getKey(), e.getValue());
        return bean;
    }
}
