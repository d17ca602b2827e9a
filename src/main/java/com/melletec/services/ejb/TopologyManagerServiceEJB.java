/*
 * Remote interface for topology operations: expanding a link end point into a Node, which may
 * throw UnsupportedTopologyVertex, and signalling that a node's topology changed.
 */
package com.melletec.services.ejb;

import com.melletec.model.ObjectID;
import com.melletec.model.topology.Node;
import com.melletec.services.UnsupportedTopologyVertex;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface TopologyManagerServiceEJB extends  EJBObject, Remote{
	public Node expandLinkEndPoint(ObjectID linkEndPointId) throws UnsupportedTopologyVertex,RemoteException;

	public void topologyChanged(ObjectID nodeID)  throws RemoteException;
}
