/*
 * Wraps a changed topology root or its ObjectID in a TopologyUpdateRequest and registers a send to
 * queue/AlarmStateUpdate through Datastore.addOperationAfterTransaction.
 */
package com.melletec.domain.logic;

import com.melletec.model.ObjectID;
import com.melletec.persistence.Datastore;
import com.melletec.services.impl.TopologyUpdateRequest;
import com.melletec.util.DatastoreOperationUtil;

public class TopologyServiceHelper {
	
    public static void topologyChanged(Object topologyRoot) {
    	// A null root queues nothing; the ObjectID overload has no such check and passes its
    	// argument through unchanged.
    	if(topologyRoot==null) {
    		return;
    	}
    	Datastore.addOperationAfterTransaction(DatastoreOperationUtil.sendMessageOperation("queue/AlarmStateUpdate", new TopologyUpdateRequest(new ObjectID(topologyRoot))));
    }
    
    public static void topologyChanged(ObjectID objectID) {
    	Datastore.addOperationAfterTransaction(DatastoreOperationUtil.sendMessageOperation("queue/AlarmStateUpdate", new TopologyUpdateRequest(objectID)));
    }
}
