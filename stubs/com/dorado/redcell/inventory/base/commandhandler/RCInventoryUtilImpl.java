/*
 * Stand-in for the outside network management platform (no registry serves it): inventory
 * helpers. Named (S) associations between two entities are kept in memory for the process.
 */
package com.dorado.redcell.inventory.base.commandhandler;

import com.dorado.common.utility.OWOID;
import com.dorado.runtime.IOWBean;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import redcell.common.util.RCBeanProxy;

public class RCInventoryUtilImpl {
    private static final Set<List<Object>> sAssociations = new CopyOnWriteArraySet<List<Object>>();

    public static void updateSAssoc(RCBeanProxy pEntity1, RCBeanProxy pEntity2, String pAssocName) {
        updateSAssoc(pEntity1, pEntity2, pAssocName, false);
    }

    public static void updateSAssoc(RCBeanProxy pEntity1, RCBeanProxy pEntity2, String pAssocName, boolean pDelete) {
        updateSAssoc(pEntity1.getRCOID(), pEntity2.getRCOID(), pAssocName, pDelete);
    }

    public static void updateSAssoc(IOWBean pEntity1, IOWBean pEntity2, String pAssocName, boolean pDelete) {
        updateSAssoc(pEntity1.getHandle(), pEntity2.getHandle(), pAssocName, pDelete);
    }

    /** Joins the two entities by the named association, or with pDelete parts them. */
    public static void updateSAssoc(OWOID pEntity1, OWOID pEntity2, String pAssocName, boolean pDelete) {
        List<Object> assoc = Arrays.<Object>asList(pEntity1, pEntity2, pAssocName);
        if (pDelete) sAssociations.remove(assoc);
        else sAssociations.add(assoc);
    }
}
