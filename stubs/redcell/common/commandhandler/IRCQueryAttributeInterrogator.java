/*
 * Stand-in for the outside network management platform (no registry serves it): works out an attribute of an
 * inventory row that the object store cannot query, and filters on it.
 */
package redcell.common.commandhandler;

import com.dorado.runtime.IOWBean;

public interface IRCQueryAttributeInterrogator {
    String getAttribName();

    void setFilterValue(Object pValue);

    boolean isFilterSet();

    void setValueFetched(boolean pFetched);

    boolean isValueFetched();

    RCQueryAttributeResult getResultValue(IOWBean pBean);
}
