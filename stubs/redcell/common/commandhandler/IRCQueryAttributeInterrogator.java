/*
 * Stand-in for redcell.common.commandhandler.IRCQueryAttributeInterrogator: the outside network management platform (not served by any registry).
 */
package redcell.common.commandhandler;

public interface IRCQueryAttributeInterrogator {
    void setFilterValue(Object p0);

    void setValueFetched(boolean p0);

    redcell.common.commandhandler.RCQueryAttributeResult getResultValue(com.dorado.runtime.OWBean p0);

    int isFilterSet();

    boolean isValueFetched();

    redcell.common.commandhandler.RCQueryAttributeResult getResultValue(com.dorado.runtime.IOWBean p0);

    Object getAttribName();

}
