/*
 * Answers a child-equipment query by passing the event to the generic query rule and overriding
 * how the children of a piece of equipment are gathered and ordered. getChildList reads the
 * parent's key. It then either returns the network resources of the key's components in their
 * stored order, or it finds every EquipmentKey whose ParentKey is that key, loads the referenced
 * equipment in batches of OIDs, and sorts it with one of three comparators. Four boolean system
 * properties, read per instance, choose the path. sortResults checks the same flags, so the
 * superclass sort runs only when none of them is set.
 */
package com.melletec.ruledelegator.redcell;

import RedCell.Config.Equipment;
import RedCell.Config.EquipmentKey;
import RedCell.Config.NetworkResourceKey;
import RedCell.Config.TopologyInfo;

import com.dorado.common.exception.OWUserException;
import com.dorado.common.utility.OWAttributeValuePair;
import com.dorado.core.bom.IOWBOMInternalUseMarker;
import com.dorado.core.bom.OWBOMAttribValueOperator;
import com.dorado.core.bom.OWBOMQueryByAttribs;
import com.dorado.core.bom.OWBOMQueryByOWOIDs;
import com.dorado.core.ejb.ruleengine.OWRuleEngineException;
import com.dorado.redcell.inventory.base.commandhandler.RCQueryCommandParamSet;
import com.dorado.redcell.inventory.base.commandhandler.RCQueryResults;
import com.dorado.runtime.IOWBean;
import com.dorado.runtime.IOWEvent;
import com.dorado.runtime.OWBean;
import com.dorado.runtime.OWBeanUserAttributes;
import com.dorado.runtime.OWMutatorException;
import com.dorado.runtime.OWRuleException;
import com.dorado.runtime.OWVector;
import com.ngnms.common.AvTrace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Vector;

import redcell.core.security.RCBOMInternalUseMarker;

public class RCQueryChildEquipmentImpl extends RCGenericQueryRuleImpl {

	/**
	 * Casts the event to RCQueryCommandParamSet, so any other event type fails with a
	 * ClassCastException before the rule runs.
	 */
	public void runDelegated(IOWEvent pParamSet) throws OWUserException,
			OWRuleException, OWRuleEngineException, OWMutatorException {
		AvTrace.traceln("AvCS", 1, ">RCQueryChildEquipment.run()");

		runRule((RCQueryCommandParamSet)pParamSet);
		AvTrace.traceln("AvCS", 1, "<RCQueryChildEquipment.run()");
	}

	/**
	 * @throws OWUserException
	 */
	public void runRule(RCQueryCommandParamSet pParamSet)
			throws OWUserException, OWRuleException, OWRuleEngineException,
			OWMutatorException {
		super.runRule(pParamSet);
	}

	/**
	 * Boolean.getBoolean is true only when the named system property equals "true", ignoring case;
	 * each flag is read once when the instance is created.
	 */
	boolean _sortOnComponentIndex = Boolean.getBoolean("redcell.equipment.component.index.sort");
	boolean _sortOnTrailingInt = Boolean.getBoolean("redcell.equipment.trailing.int.sort");
	boolean _sortOnTrailingFloat = Boolean.getBoolean("redcell.equipment.trailing.float.sort");
	/**
	 * Insertion order is honoured only when no sort flag is set; with any sort flag true this
	 * stays false whatever redcell.equipment.preserve.insert.order says.
	 */
	boolean _preserverOrder = (_sortOnComponentIndex == false && _sortOnTrailingInt == false && _sortOnTrailingFloat == false)? Boolean.getBoolean("redcell.equipment.preserve.insert.order"): false;
	
	/**
	 * Override method to ensure order of children is right. Depending on the
	 * configured system properties, the children are kept in insertion order or
	 * sorted by the trailing integer or float of their name, or by the component
	 * index of their topology info.
	 */
	public Vector getChildList(IOWBean pParentBean) {
		Equipment _parentBean = (Equipment)pParentBean;
		NetworkResourceKey _parentKey =  _parentBean.getKey();
		Vector _equipVect = new Vector();

		// Without a key there are no children; return an empty vector.
		if( _parentKey == null )
			return _equipVect;
		
		OWVector _comps = _parentKey.getComponents();  // EquipmentKeys
		if( _comps == null )
			return _equipVect;
		
		// The children come straight from the parent key's components without a BOM query, so they
		// keep the order in which the keys are stored.
		if ( _preserverOrder )
		{
			EquipmentKey _equipKey =null;
			Equipment _equip =null;
			
			try {
				for (int i=0;i<_comps.size();i++){
					_equipKey = (EquipmentKey) _comps.get(i);
					_equipVect.add(_equipKey.getNetworkResource());
				}//for i
			} //try 
			catch (Exception _e) { 
				// Any failure, such as a component that is not an EquipmentKey, ends the loop, and
				// the children added before it are still returned.
				_e.printStackTrace();
			}
			 	
			return _equipVect;
		}//_preserverOrder
		IOWBOMInternalUseMarker _marker = RCBOMInternalUseMarker.getInstance();
		ArrayList _equipment = new ArrayList();

		// Fetch the child equipment in batches of OIDs
		try
		{
			// Selects every EquipmentKey whose ParentKey equals the parent's key; the
			// NetworkResource attribute of each holds a child equipment, whose handle is collected
			// for the batch fetch.
			OWBOMQueryByAttribs _query = new OWBOMQueryByAttribs("RedCell.Config.EquipmentKey",
																 new OWBOMAttribValueOperator("ParentKey","=",_parentKey),
																 true);
			ArrayList _results = this.getBOM().getObjects(_query).getReturnObjects();
			OWBeanUserAttributes _attribs = null;
			OWBean _bean = null;
			OWAttributeValuePair _avp = null;
			// Capacity is capped at 150 because a batch is normally sent soon after it reaches 100
			// OIDs.
			ArrayList _eqOids = new ArrayList(_results.size() > 150 ? 150: _results.size());
			for (int i=0;i<_results.size();i++)
			{
				_attribs = ((OWBean)_results.get(i)).getUserAttributes(_marker);
				if ((_avp = _attribs.get("NetworkResource",_marker)) != null)
				{
					if ((_bean = (OWBean)_avp.getValue()) != null)
					{
						_eqOids.add(_bean.getHandle());
						// A batch is sent once it holds 100 OIDs and more than 20 results remain;
						// otherwise the tail joins the final batch. When every key has equipment,
						// 130 keys send 100 at i = 99 and then 30 at the end; with 115 keys the
						// test fails at i = 99 (115 - 99 = 16), so all 115 go in one final batch.
						if (_eqOids.size() > 99 && _results.size() - i > 20)
						{
							try
							{
								OWBOMQueryByOWOIDs _oidQuery = new OWBOMQueryByOWOIDs(_eqOids);
						         _oidQuery.setDepth(0);
						         _equipment.addAll(this.getBOM().getObjects(_oidQuery).getReturnObjects());
							}
							catch (Exception _e)
							{}
							// A failed batch query adds nothing, but the batch is still cleared so
							// the next batch starts empty.
							_eqOids.clear();
						}
					}
				}
			}
	        // fetch the remaining batch
	        if (_eqOids.size() > 0)
	         {
	        	try
	 	        {
	 		        OWBOMQueryByOWOIDs _oidQuery = new OWBOMQueryByOWOIDs(_eqOids);
	 		        _oidQuery.setDepth(0);
	 		        _equipment.addAll(this.getBOM().getObjects(_oidQuery).getReturnObjects());
	 	        }
	 	        catch (Exception _e)
	 	        {}
	        	_eqOids.clear();
	         }
		}
		catch (Exception _e)
		{}

		// Nothing fetched, including after a swallowed failure, skips sorting and returns the
		// empty vector.
		if (_equipment.size() == 0)
		{
			return _equipVect;
		}
		
		// Only one ordering applies: trailing integer beats trailing float, which beats component
		// index; Collections.sort is stable, so children that compare equal keep their fetch
		// order.
		if (_sortOnTrailingInt)
		{
			Comparator _comp = new ChildEquipTrailingIntComparator();
	        Collections.sort(_equipment, _comp);
		}//_sortOnTrailingInt
		else if (_sortOnTrailingFloat)
		{
			Comparator _comp = new ChildEquipTrailingFloatComparator();
	        Collections.sort(_equipment, _comp);
		}//_sortOnTrailingFloat
		else if (_sortOnComponentIndex)
		{	
			// Fetch the topology infos in batches of OIDs
			ArrayList _topInfoOids = new ArrayList(_equipment.size() > 150 ? 150: _equipment.size());
			// Holds the fetched TopologyInfo beans by handle, so the comparator can replace each
			// equipment's topology reference with the fetched bean it reads the component index
			// from.
			HashMap _topInfos = new HashMap(_equipment.size());
			ArrayList _results = null;
			OWBOMQueryByOWOIDs _query = null;
			
			OWBeanUserAttributes _attribs = null;
			OWBean _bean = null;
			OWAttributeValuePair _avp = null;
			for (int i=0;i<_equipment.size();i++)
			{
				_attribs = ((OWBean)_equipment.get(i)).getUserAttributes(_marker);
				if ((_avp = _attribs.get("TopologyInfo",_marker)) != null)
				{
					if ((_bean = (OWBean)_avp.getValue()) != null)
					{
						_topInfoOids.add(_bean.getHandle());
						// Same batching rule as the equipment fetch: at least 100 OIDs with more
						// than 20 equipment items still to visit.
						if (_topInfoOids.size() > 99 && _equipment.size() - i > 20)
						{
							try
							{
								_query = new OWBOMQueryByOWOIDs(_topInfoOids);
								_results = this.getBOM().getObjects(_query).getReturnObjects();
								for (int j=0;j<_results.size();j++)
								{
									_bean = (OWBean)_results.get(j);						
									_topInfos.put(_bean.getHandle(), _bean);
								}
							}
							catch (Exception _e)
							{}
							// A failed batch leaves its topology infos out of the map, so the
							// equipment that refers to them sorts as index 0.
							_topInfoOids.clear();
						}
					}
				}
			}
	        // fetch the remaining batch
	        if (_topInfoOids.size() > 0)
	         {
	        	try
	 	        {
		        	_query = new OWBOMQueryByOWOIDs(_topInfoOids);
	 		        _results = this.getBOM().getObjects(_query).getReturnObjects();
	 		        for (int j=0;j<_results.size();j++)
			        {
	 		        	_bean = (TopologyInfo)_results.get(j);						
	 		        	_topInfos.put(_bean.getHandle(), _bean);
			        }
	 	        }
	 	        catch (Exception _e)
	 	        {}
	        	_topInfoOids.clear();
	         }

			Comparator _comp = new ChildEquipComparator(_topInfos);
	        Collections.sort(_equipment, _comp);
		}//if (_sortOnComponentIndex)

		// Append to the result vector rather than replacing it with this collection.
		_equipVect.addAll( _equipment );
        return _equipVect;
	}// getChildList(IOWBean pParentBean)

	/**
	 * Use the superclass sort only when no custom child ordering is configured.
	 */
	public void sortResults(RCQueryResults pResults)
	{
		// When any of the four flags is set, the superclass sort is skipped and the results keep
		// the order built in getChildList.
		if (false == _preserverOrder && false == _sortOnComponentIndex && false == _sortOnTrailingInt && false == _sortOnTrailingFloat)
		{
			super.sortResults(pResults);
		}//if
	}
	
	/**
	 * Orders equipment numerically by the digits ending its name, so "slot2" sorts before
	 * "slot10".
	 */
	protected class ChildEquipTrailingIntComparator implements Comparator
	{
		public ChildEquipTrailingIntComparator()
		{
		}
		
		public int compare(Object eq1, Object eq2)
		{
			int _i1 = getTrailingInt(((Equipment)eq1).getName());
			int _i2 = getTrailingInt(((Equipment)eq2).getName());
			if (_i1 < _i2)
				return -1;
			else if (_i1 > _i2)
				return 1;
			else 
				return 0;
		}//compare

		/**
		 * Walk the string from the end backwards, and separate out the trailing
		 * numerical component to return as an int to compare with others.
		 */
		private int getTrailingInt(String pStr)
		{
			int i = pStr.length() - 1;
			byte[] _chars = pStr.getBytes();
			// Scan back over ASCII digits only. "slot12" gives 12 and "slot" gives 0; a digit run
			// beyond int range gives Integer.MAX_VALUE.
			while (i >= 0 && _chars[i] >= '0' && _chars[i] <= '9')
			{
				i--;
			}//while
			// No digit was passed over, so the name has no trailing number.
			if (i == pStr.length() -1)
				return 0;
			else
			{
				try
				{
					// The pre-increment steps from the last non-digit to the first digit of the
					// run.
					return new Integer(pStr.substring(++i));
				}
				catch (NumberFormatException _e)
				{
					return Integer.MAX_VALUE;
				}
			}
		}//getTrailingInt
	}//class ChildEquipTrailingIntComparator
	
	/**
	 * Orders equipment by a trailing decimal number in its name, allowing one decimal point.
	 */
	protected class ChildEquipTrailingFloatComparator implements Comparator
	{
		public ChildEquipTrailingFloatComparator()
		{
		}
		
		public int compare(Object eq1, Object eq2)
		{
			float _f1 = getTrailingFloat(((Equipment)eq1).getName());
			float _f2 = getTrailingFloat(((Equipment)eq2).getName());
			if (_f1 < _f2)
				return -1;
			else if (_f1 > _f2)
				return 1;
			else 
				return 0;
		}//compare

		/**
		 * Walk the string from the end backwards, and separate out the trailing
		 * numerical component to return as a float to compare with others.
		 */
		private float getTrailingFloat(String pStr)
		{
			int i = pStr.length() - 1;
			int _numPoints = 0;
			byte[] _chars = pStr.getBytes();
			// Scanning stops at the first character that is neither a digit nor the first '.' met.
			// For "v1.2.3" it stops at the '.' before "2", so the value is 2.3; "card7" gives 7.0,
			// and a name ending in any other character gives 0.
			while (i >= 0)
			{
				if (_chars[i] == '.')
				{
					if (_numPoints == 0)
					{
						_numPoints += 1;
					}//if
					else
						break;
				}//if
				else if (_chars[i] >= '0' && _chars[i] <= '9')
					;
				else
					break;
				i--;
			}//while
			if (i == pStr.length() -1)
				return (float)0.0;
			else
				return new Float(pStr.substring(++i));
		}//getTrailingFloat
	}//class ChildEquipTrailingFloatComparator
	
	/**
	 * Orders equipment by component index, read from the TopologyInfo beans fetched in
	 * getChildList rather than from the equipment's own reference.
	 */
	protected class ChildEquipComparator implements Comparator
	{
		HashMap topInfosByOid = null;
		
		public ChildEquipComparator(HashMap pTopologyInfosByOid)
		{
			topInfosByOid = pTopologyInfosByOid;
		}
		
		public int compare(Object eq1, Object eq2)
		{
			TopologyInfo info1 = ((Equipment)eq1).getTopologyInfo();
			TopologyInfo info2 = ((Equipment)eq2).getTopologyInfo();
			// Equipment without topology info, or whose info is missing from the map, counts as
			// component index 0.
			if(info1 != null)
				info1 =  (TopologyInfo)topInfosByOid.get(info1.getHandle());
			if(info2 != null)
				info2 = (TopologyInfo)topInfosByOid.get(info2.getHandle());
			int i1 = (null != info1) ? info1.getComponentIndex() : 0;
			int i2 = (null != info2) ? info2.getComponentIndex() : 0;
			if (i1 < i2)
				return -1;
			else if (i1 > i2)
				return 1;
			else 
				return 0;
		}//compare
	}//class ChildEquipComparator
	
}//class RCQueryChildEquipmentImpl
