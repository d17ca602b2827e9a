/*
 * Stand-in for the outside network management platform (no registry serves it): the numbered messages of one bundle.
 */
package redcell.common.util;

import com.dorado.core.message.OWMSGQuery;

public class RCMessageQuery {
    private final String bundle;

    public RCMessageQuery(String pBundle) { bundle = pBundle; }

    public String getString(long pNumber) { return OWMSGQuery.fetchMessageByNumber(pNumber, bundle); }
}
