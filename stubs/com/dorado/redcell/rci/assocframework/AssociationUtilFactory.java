/*
 * Stand-in for the outside network management platform (no registry serves it): the association framework. The
 * hierarchy is kept in memory for the process: entity id -> parent id.
 */
package com.dorado.redcell.rci.assocframework;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AssociationUtilFactory {
    private static final Map<String, String> parents = new ConcurrentHashMap<String, String>();

    public static IHAssociationUtil42 createHAssociationUtil() {
        return new IHAssociationUtil42() {
            public void createAssociation(IECreateHAssociation pRequest) {
                String id = pRequest.getEntityId().getOID();
                if (pRequest.getParentEntityId() == null) parents.remove(id);
                else parents.put(id, pRequest.getParentEntityId().getOID());
            }
        };
    }

    /** The engine is the caller's; this framework needs no rule of its own. */
    public static IAssociationHelper42 createAssociationHelper(Object pEngine) {
        return new IAssociationHelper42() {
            public void deleteAssociations(IEDeleteAssociations pRequest) {
                for (Object id : pRequest.getEntityIds()) remove((String) id, pRequest.isDescendents());
            }
        };
    }

    private static void remove(String pEntityId, boolean pDescendents) {
        parents.remove(pEntityId);
        List<String> children = new ArrayList<String>();
        for (Map.Entry<String, String> e : parents.entrySet())
            if (e.getValue().equals(pEntityId)) children.add(e.getKey());
        for (String child : children) {
            if (pDescendents) remove(child, true);
            else parents.remove(child);
        }
    }
}
