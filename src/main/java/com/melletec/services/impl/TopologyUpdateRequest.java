/*
 * Carries the IDs of affected link end points as a serializable value, built either from a single
 * ID or from a copy of a given list.
 */
package com.melletec.services.impl;

import com.melletec.model.ObjectID;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopologyUpdateRequest implements Serializable {

    private List<ObjectID> affectedLinkEndPoints;

    public TopologyUpdateRequest(ObjectID linkEndPointId) {
        this.affectedLinkEndPoints = new ArrayList<ObjectID>();
        this.affectedLinkEndPoints.add(linkEndPointId);
    }

    public TopologyUpdateRequest(List<ObjectID> affectedEndPoints) {
        // The list is copied, so later changes to the caller's list do not show here; a null list
        // throws NullPointerException from the ArrayList constructor.
        this.affectedLinkEndPoints = new ArrayList<ObjectID>(affectedEndPoints);
    }

    public List<ObjectID> getAffectedLinkEndPoints() {
        // Returns the internal list itself, so callers can change its contents.
        return affectedLinkEndPoints;
    }

}
