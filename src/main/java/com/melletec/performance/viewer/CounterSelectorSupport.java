/*
 * Holds the counter trees of several entities and relays their selection events to registered
 * selector listeners. addEntity stores the entity's provider and creates its root node, and
 * loadNode later fetches a category's counters from that provider, so addEntity must come first.
 * Every node reachable through fillPathHash goes into a flat table that the set-by-ID methods use.
 * Nodes call back through nodeSelected, nodeDeselected and nodeChanged. Those methods forward only
 * counter (non-category) events and turn category selection into selection of the whole subtree.
 */
package com.melletec.performance.viewer;

import com.ngnms.apps.pmcollection.AvPMCounterNode;
import com.ngnms.apps.pmcollection.AvPMCounterNodeUtil;
import com.ngnms.apps.pmcollection.IAvGPMCounterSelector;
import com.ngnms.apps.pmcollection.IAvPMCounterNodeListener;
import com.ngnms.apps.pmcollection.IAvPMCounterProvider;
import com.ngnms.apps.pmcollection.IAvPMCounterSelectorListener;

import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class CounterSelectorSupport implements IAvGPMCounterSelector, IAvPMCounterNodeListener
{
	private static final Logger logger = Logger.getLogger(CounterSelectorSupport.class);

    /**
     * Flat lookup of nodes by counter ID across all entities. Each call to fillPathHash adds to
     * it, on a new root or a newly loaded subtree.
     */
    private Hashtable nodes = new Hashtable();
    private Hashtable rootNodes = new Hashtable();
    /**
     * Provider per entity ID that loadNode uses to fetch counters.
     */
    private Hashtable counterProviders = new Hashtable();
    /**
     * A set, so adding the same listener twice registers it once, and notification order is
     * unspecified.
     */
    private HashSet listeners = new HashSet();
    private CounterNodeInternationalizer counterInternationalizer;
    /**
     * Read only inside addEntity, so it must be set before the entities it should affect are
     * added.
     */
    private boolean autoLoadNodes = false;

	public CounterSelectorSupport(CounterNodeInternationalizer counterInternationalizer)
	{
	    this.counterInternationalizer = counterInternationalizer;
	}
	
	/**
	 * A null root name defaults to "Root". Adding the same entity ID again replaces its provider
	 * and root node. Failures in translation, label lookup or display-mode setup are logged and do
	 * not stop the entity from being registered.
	 */
	public void addEntity(String pEntityID, IAvPMCounterProvider pCounterProvider, String pRoot)
	{
		counterProviders.put(pEntityID, pCounterProvider);
		
		if (pRoot == null)
		    pRoot = "Root";
		
		AvPMCounterNode rootNode = new AvPMCounterNode(null, pEntityID, pRoot, pRoot);
		rootNode.setPMCounterNodeListener(this);
		rootNodes.put(pEntityID, rootNode);
		rootNode.fillPathHash(nodes);
		
		try
		{
	    if (null != counterInternationalizer)
	        translateNodes(rootNode, counterInternationalizer);
	    rootNode.setEntityLabel(pCounterProvider.getEntityLabel(pEntityID));
			AvPMCounterNodeUtil.setNodesDisplayModeByCounterType(rootNode);
		}
		catch (Exception e)
		{
			logger.error("Exception", e);
		}
		
		if (autoLoadNodes)
		    loadNode(rootNode);
	}

	public void addPMCounterSelectorListener(IAvPMCounterSelectorListener pListener)
	{
		listeners.add(pListener);
	}

	public void removePMCounterSelectorListener(IAvPMCounterSelectorListener pListener)
	{
		listeners.remove(pListener);
	}

	public void nodeChanged(AvPMCounterNode pNode)
	{
		if (!pNode.isCategory())
		{
			Iterator i = listeners.iterator();
			while (i.hasNext())
			{
				((IAvPMCounterSelectorListener)i.next()).counterChanged(pNode);
			}
		}
	}

	/**
	 * After listeners are told, a deselected counter's value is reset to 0.0. Deselecting a
	 * category deselects its whole subtree.
	 */
	public void nodeDeselected(AvPMCounterNode pNode)
	{
		if (!pNode.isCategory())
		{
			Iterator i = listeners.iterator();
			while (i.hasNext())
			{
				((IAvPMCounterSelectorListener)i.next()).counterDeselected(pNode);
			}
			pNode.setValue(0.0);
		}
		if (pNode.isCategory())
		{
			AvPMCounterNodeUtil.setNodesSelected(pNode, false);
		}
	}

	/**
	 * An unloaded category is loaded first so the subtree selection below reaches its children.
	 */
	public void nodeSelected(AvPMCounterNode pNode)
	{
	    if (pNode.isCategory() && !pNode.isLoaded())
	        loadNode(pNode);
	        
		if (!pNode.isCategory())
		{
			Iterator i = listeners.iterator();
			while (i.hasNext())
			{
				((IAvPMCounterSelectorListener)i.next()).counterSelected(pNode);
			}
		}
		if (pNode.isCategory())
		{
			AvPMCounterNodeUtil.setNodesSelected(pNode, true);
		}
	}

	public void removeEntity(String pEntityID)
	{
		//TODO: removeEntity
        logger.debug("removeEntity - "+pEntityID);
	}

	public void setCounterValue(String pCounterID, double pValue, boolean pOverflow)
	{
		setCounterValues(new String[] { pCounterID }, new double[] { pValue }, new boolean[] { pOverflow });
	}

	/**
	 * The three arrays are parallel and indexed by pCounterIDs. Each ID must already be in nodes,
	 * otherwise node is null here. Unselected counters are set to 0 instead of the supplied value.
	 */
	public void setCounterValues(String[] pCounterIDs, double pValues[], boolean[] pOverflow)
	{
		for (int i=0; i<pCounterIDs.length; i++)
		{
			AvPMCounterNode node = (AvPMCounterNode) nodes.get(pCounterIDs[i]);
			if (node.isSelected())
				node.setValue(pValues[i]);
			else
				node.setValue(0);
		}
	}
	
	public void loadNode(AvPMCounterNode pRootNode)
	{
        // Only an unloaded category is fetched, and only if its entity has a registered provider.
        // Afterwards the listener and lookup table are applied again so the newly loaded children
        // are covered.
        if (pRootNode != null && pRootNode.isCategory() && !pRootNode.isLoaded())
        {
			String entityID = pRootNode.getEntityID();
			IAvPMCounterProvider counterProvider = (IAvPMCounterProvider)counterProviders.get(entityID);
			Object counterData = counterProvider.getCounters(entityID, pRootNode.getName(), -1 /*detail*/);
			if (counterData != null)
				pRootNode.load(counterData);
			
			pRootNode.setPMCounterNodeListener(this);
			pRootNode.fillPathHash(nodes);
			
			if (null != counterInternationalizer)
			{
	            translateNodes(pRootNode, counterInternationalizer);
	            //re-set entity-label...
	            AvPMCounterNodeUtil.setNodesEntityLabel(pRootNode, pRootNode.getEntityLabel());
			}
			
			AvPMCounterNodeUtil.setNodesDisplayModeByCounterType(pRootNode);
        }
        
    }

	public AvPMCounterNode getRootNode(String pEntityID)
	{
		return (AvPMCounterNode) rootNodes.get(pEntityID);
	}

	/**
	 * Unknown IDs and categories are ignored. setCounterSubtreeSelected below handles categories.
	 */
	public void setCounterSelected(String pCounterID, boolean pSelected)
	{
		AvPMCounterNode node = (AvPMCounterNode) nodes.get(pCounterID);
		if (node != null && !node.isCategory())
			node.setSelected(pSelected);
	}

	public void setCounterSubtreeSelected(String pCounterID, boolean pSelected)
	{
		AvPMCounterNode node = (AvPMCounterNode) nodes.get(pCounterID);
		if (node != null && node.isCategory())
			AvPMCounterNodeUtil.setNodesSelected(node, pSelected);
	}

	public void setEntityCountersSelected(String pEntityID, boolean pSelected)
	{
		AvPMCounterNode rootNode = getRootNode(pEntityID);
		if (rootNode != null)
		{
			AvPMCounterNodeUtil.setNodesSelected(rootNode, pSelected);
		}
	}

    public AvPMCounterNode getNode(String pCounterID)
    {
        return (AvPMCounterNode) nodes.get(pCounterID);
    }

    public boolean isAutoLoadNodes()
    {
        return autoLoadNodes;
    }

    public void setAutoLoadNodes(boolean autoLoadNodes)
    {
        this.autoLoadNodes = autoLoadNodes;
    }
    
    /**
     * Returns the live key view of rootNodes, so it reflects later addEntity calls.
     */
    public Collection getEntities()
    {
        return rootNodes.keySet();
    }

	/**
	 * Visits the whole tree and skips nodes already marked translated. As a result addEntity and a
	 * later loadNode on the same tree translate each node only once.
	 */
	public static void translateNodes(AvPMCounterNode pRootNode, final CounterNodeInternationalizer internationalizer)
	{
	    pRootNode.visit(new AvPMCounterNode.Visitor()
	    {
            public void visit(AvPMCounterNode pNode)
            {
                if (!pNode.isTranslated())
                {
                    internationalizer.translateNode(pNode);
                    pNode.setTranslated(true);
                }
            }
	    });
	}
}
