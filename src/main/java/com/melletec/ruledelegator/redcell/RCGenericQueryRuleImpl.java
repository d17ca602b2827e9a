package com.melletec.ruledelegator.redcell;

import com.melletec.ruledelegator.BaseRuleImpl;
import com.dorado.common.exception.OWUserException;
import com.dorado.common.utility.OWAttributeValuePair;
import com.dorado.common.utility.OWOID;
import com.dorado.common.utility.OWUtility;
import com.dorado.core.bom.OWBOMAttribValueOperator;
import com.dorado.core.bom.OWBOMNestedAttribValueOperator;
import com.dorado.core.bom.OWBOMNotFoundException;
import com.dorado.core.bom.OWBOMQuery;
import com.dorado.core.bom.OWBOMQueryAllByClass;
import com.dorado.core.bom.OWBOMQueryByNestedAttribs;
import com.dorado.core.bom.OWBOMQueryByNullAttribute;
import com.dorado.core.bom.OWBOMQueryByOWOID;
import com.dorado.core.bom.OWBOMRequest;
import com.dorado.core.ejb.ruleengine.OWRuleEngineException;
import com.dorado.redcell.inventory.base.RCFilterPanelDataNPC;
import com.dorado.redcell.inventory.base.commandhandler.RCEntityRow;
import com.dorado.redcell.inventory.base.commandhandler.RCFilterQueryParamSet;
import com.dorado.redcell.inventory.base.commandhandler.RCQueryCommandParamSet;
import com.dorado.redcell.inventory.base.commandhandler.RCQueryResults;
import com.dorado.redcell.inventory.base.commandhandler.RCRuleStatus;
import com.dorado.runtime.IOWBean;
import com.dorado.runtime.IOWEvent;
import com.dorado.runtime.OWBean;
import com.dorado.runtime.OWMutatorException;
import com.dorado.runtime.OWRuleException;
import com.dorado.runtime.OWSet;
import com.ngnms.common.AvTrace;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Logger;

import redcell.common.commandhandler.IRCQueryAttributeFormatter;
import redcell.common.commandhandler.IRCQueryAttributeInterrogator;
import redcell.common.commandhandler.RCQueryAttributeResult;
import redcell.common.util.IRedCellTypeDefs;
import redcell.common.util.RCMessageQuery;

/**
 *
 * The RCGenericQueryRule is a single BOM query rule that can be used to 
 * retrieve all entities of a specified class.  The entities can be 
 * retrieved specifying filter criteria, which will be AND'ed
 * to create the query.  The entities can be fetched in pages as well.
 *
 * The caller is responsible for setting up an RCQueryCommandParamSet
 * object and passing it to the rule.  Upon return from the rule, the
 * results will be stored in a RCQueryResults object set into the
 * RCQueryCommandParamSet.
 *
 * Tips on how to use the RCGenericQueryRule:
 *
 * 1.  The attribute interrogators are used when the caller can't
 *     construct a query which returns just the results which the caller
 *     needs.  Instead, all candidate entities are fetched and each one is
 *     checked by an attribute interrogator.  If the caller is just 
 *     fetching attributes of the entity of interest, no interrogators are 
 *     needed.  Subclasses supply them by overriding
 *     getAttributeInterrogators().
 * 2.  Attribute formatters are supplied by overriding
 *     getAttributeFormatters().
 * 3.  The results are sorted by their first column.
 * 4.  The query by attributes can return beans from multiple classes.
 *     A query defining the root entity class can exclude beans from all
 *     but the exact class specified as the root entity class by setting the 
 *     specifiedClassOnly flag to true.
 * 5.  For filtering with a date attribute, the value
 *     IRedCellTypeDefs.ALL_DATES adds no criteria, so any date matches.
 *     The value IRedCellTypeDefs.DEF_DATE matches a NULL attribute.
 *     Any other date matches the whole day of that date.
 */
public class
RCGenericQueryRuleImpl
extends BaseRuleImpl
{
	/** Primary Method if you use this scheme to call Rules
	 * 
	 * @param event
	 */
	public void runDelegated(IOWEvent event) throws OWUserException, OWRuleException, OWRuleEngineException, OWMutatorException {
		AvTrace.traceln("AvCS",1, ">RCGenericQueryRule.run()");
		// We assume that we are always called with the single parameter being an RCQueryCommandParamSet
		this.runRule((RCQueryCommandParamSet)event);
		AvTrace.traceln("AvCS",1, "<RCGenericQueryRule.run()");
	}
	
//-----------------------------------------------------------------------------
//  This method runs the query.
//-----------------------------------------------------------------------------
public void
runRule(RCQueryCommandParamSet pParamSet)
throws OWUserException, OWRuleException,OWRuleEngineException, OWMutatorException
{
RCRuleStatus _status=null;
RCQueryResults _results=null;
boolean _usesInterrogators=false;
boolean _executeQuery=true;
boolean _fetchParentOid=false;
boolean isChildren=false ;
Iterator _listIterator=null;
boolean hasCustomFilterRules=false;

	try
	{
		_status=new RCRuleStatus();
		_results=new RCQueryResults();

		createAttributeInterrogatorHash();
		createAttributeFormatterHash();

		Vector _attribs=pParamSet.getAttribs();
		int _rowsToFetch=pParamSet.getRowsToFetch();
		int _depth=pParamSet.getDepth();
		String _className=pParamSet.getEntityClassName();
		boolean _filterByClass=false;
		Vector _avos=getInitialCriteria();
		Vector _customRuleBeans=null;

		_status.setSuccess(true);
		_results.setHasMoreRows(false);
		_results.setTotalRows(0);

		// Starts as a null-attribute query with no null attributes so that getAVPs can register a
		// DEF_DATE filter as a null condition on it. It is replaced further down unless such an
		// attribute was added.
		OWBOMQuery _query=new OWBOMQueryByNullAttribute(_className,null);
		((OWBOMQueryByNullAttribute)_query).getNullAttribs().clear();

		// Check for filter criteria.

		HashMap _filterHash=pParamSet.getFilterHash();

		// if there are filters, apply those as criteria for the query.
		
		int _numFilters = 0;
		int _numFilterRules = 0;
		if(_filterHash != null)
		{
			_numFilters = _filterHash.size();
			Iterator _it=_filterHash.keySet().iterator();
			while(_it.hasNext())
			{
				String _filterKey=(String)_it.next();
				log.debug("applying filter " + _filterKey);
				RCFilterPanelDataNPC _filter=(RCFilterPanelDataNPC)_filterHash.get(_filterKey);
				OWSet _values=_filter.getValues();
				String _ruleName = _filter.getRuleName();
				if(_ruleName != null && _ruleName.trim().length() > 0)
				{
					hasCustomFilterRules = true;
					_numFilterRules++;
					// handle custom rule here
					log.debug("call custom rule: " + _ruleName);
					RCFilterQueryParamSet _fqps = new RCFilterQueryParamSet();
					_fqps.setFilterData(_filter);
					_fqps.setEntityClassName(_className);
					callRule(_ruleName, _fqps);

					// An ignored custom rule still counts in _numFilterRules but contributes no
					// beans.
					if(_fqps.getIgnoreQuery() == true)
					{
						log.debug("ignore custom rule: " + _ruleName);
						continue;
					}

					_customRuleBeans = addCustomRuleBeans(_customRuleBeans, _fqps.getBeans());
					continue;
				}

				Enumeration _valueList=_values.elements();
				while(_valueList.hasMoreElements())
				{
					OWAttributeValuePair _filterAVP=(OWAttributeValuePair)_valueList.nextElement();
					String _attribName=_filterAVP.getAttributeName();
					Object _value=_filterAVP.getNewValue();
					String _op=null;

					// An attribute with an interrogator is never added to the query. Its filter
					// value goes to the interrogator and is applied per bean after the fetch.
					if(attributeInterrogators != null)
					{
						IRCQueryAttributeInterrogator _qai=(IRCQueryAttributeInterrogator)attributeInterrogators.get(_attribName);
						if(_qai != null)
						{
							_usesInterrogators = true;

							_qai.setFilterValue(_value);
							continue;
						}
					}

					// A String holding * or ? is matched with LIKE, and anything else with =.
					if(_value != null && _value instanceof String && (((String)_value).indexOf('*') != -1 || ((String)_value).indexOf('?') != -1))
					{
						_op="LIKE";
					}
					else
					{
						_op="=";
					}

					if(log.isDebugEnabled())
					{
						log.debug("filter:  " + _attribName + " " + _op + " " + _value);
					}
					// A CLASS filter changes the entity class for queries built from here on
					// instead of adding a criterion.
					if(_attribName.equals("CLASS"))
					{
						if(log.isDebugEnabled())
						{
							log.debug("filter by class: " + _className);
						}

						_className=(String)_value;
                		_filterByClass=true;

						continue;
					}

					// For a dotted name the first token is the reference on the root entity and
					// the rest is the nested path, so "A.B.C" gives root "A" and path "B.C". Null
					// or blank values add no criterion.
					if(_attribName.indexOf('.') != -1)  // The filter value requires a query across a reference.
					{
						// Strings MUST NOT be empty or null
						if(_value != null && ! (_value instanceof String && ((String)_value).trim().length() == 0))
						{
							if(log.isDebugEnabled())
							{
								log.debug("filter by reference: " + _attribName);
							}
							StringTokenizer _st=new StringTokenizer(_attribName,".");
							String _rootName=null;
							String _atName=null;
							_rootName=_st.nextToken();
							_atName=_st.nextToken();
							while(_st.hasMoreTokens())
							{
								_atName+="." + _st.nextToken();
							}

	        				// "*NULL*" selects beans whose root reference is null. They are merged
	        				// into the custom bean set rather than the query criteria.
	        				if(_value.equals("*NULL*"))
	        				{
			        			try
								{
				        			OWBOMQueryByNullAttribute _qbn=new OWBOMQueryByNullAttribute(_className,_rootName, false);
									OWBOMRequest _qbnRequest = getBOM().getObjects(_qbn);
									Vector _tmpBeans=(Vector)_qbnRequest.getRtnObject();
									_customRuleBeans = addCustomRuleBeans(_customRuleBeans, _tmpBeans);
								}
								catch(OWBOMNotFoundException _e)
								{
									_customRuleBeans = addCustomRuleBeans(_customRuleBeans, new Vector());
								}
							}
							else
							{
								Vector _tempAttribs=getAVPs(_firstAVO,_rootName,_atName,_op,_value, _query);
								_avos.addAll(_tempAttribs);
								_firstAVO=false;
							}
						}
						continue;
					}
					Vector _tempAttribs=getAVPs(_firstAVO,_attribName,null,_op,_value, _query);
					_avos.addAll(_tempAttribs);
	    			_firstAVO=false;
	    		}
			}
		}

		// call getAdditionalCriteria whether or not there are filters
		// populated.

		_avos.addAll(getAdditionalCriteria(_firstAVO));


		OWOID _oid=pParamSet.getOid();
		OWOID _parentOid=pParamSet.getParentOid();
		// The query is chosen in this order: by handle, by parent handle, by criteria, custom
		// beans only, then all of the class.
		if(_oid != null)  // Query by handle.
		{
			_fetchParentOid = true;
			_query=getQueryForOid(_oid);
		}
		else
		if(_parentOid != null)
		{
			_query=new OWBOMQueryByOWOID(_parentOid);
		}
		else
		if(_avos.size() > 0)
		{
			// When every filter was handled by a custom rule, criteria from getInitialCriteria and
			// getAdditionalCriteria are not queried, and the rows come only from the custom bean
			// set.
			if(hasCustomFilterRules == true && _numFilterRules==_numFilters)
			{
				// custom rules executed for all filters and no others exist, so nothing to query
				_executeQuery = false;
			}
			else
			{
				if(_filterByClass==true)
				{
		        	_query=new OWBOMQueryByNestedAttribs(_className, pParamSet.getSpecifiedClassOnly());
				}
				else
		        	_query=new OWBOMQueryByNestedAttribs(_className, pParamSet.getSpecifiedClassOnly());
				
				// The limit is one more than the page size so the row loop can tell a full page
				// from a longer result. With rowsToFetch 25 the query returns at most 26 beans,
				// and the 26th only sets hasMoreRows. No limit is set when interrogators filter
				// beans after the fetch, since rejected beans would otherwise shrink the page.
				if (_usesInterrogators == false)
				{
					_query.setMaxQuerySize(_rowsToFetch+1);
				}

				Enumeration _avoList=_avos.elements();
				while(_avoList.hasMoreElements())
				{
					OWBOMAttribValueOperator _avo=(OWBOMAttribValueOperator)_avoList.nextElement();
					if(_avo instanceof OWBOMNestedAttribValueOperator)
					{
						((OWBOMQueryByNestedAttribs)_query).addNestedAttribValueOperator((OWBOMNestedAttribValueOperator)_avo);
					}
					else
					{
						((OWBOMQueryByNestedAttribs)_query).addAttribValueOperator(_avo);
					}
				}
			}
		}
		else
		if(hasCustomFilterRules == true)
		{
			// custom rules executed and nothing else exists
			_executeQuery = false;
		}
		else
		if(_usesInterrogators == false)
		{
			// Fetch the attributes requested by the caller from the database.

			if(_query instanceof OWBOMQueryByNullAttribute)
			{
				// The null-attribute query is kept only if a DEF_DATE filter added an attribute to
				// it.
				OWBOMQueryByNullAttribute _nullQuery=(OWBOMQueryByNullAttribute)_query;
				if(_nullQuery.getNullAttribs().size() == 0)
				{
					_query=new OWBOMQueryAllByClass(_className, pParamSet.getSpecifiedClassOnly());
				}
			}
			else
			{
				_query=new OWBOMQueryAllByClass(_className, pParamSet.getSpecifiedClassOnly());
			}
			_query.setMaxQuerySize(_rowsToFetch+1);
		}
		else
		{
			if(_query instanceof OWBOMQueryByNullAttribute)
			{
				OWBOMQueryByNullAttribute _nullQuery=(OWBOMQueryByNullAttribute)_query;
				if(_nullQuery.getNullAttribs().size() == 0)
				{
					// With interrogators, subclasses are included and no size limit applies, since
					// matching is decided per bean.
					_query=new OWBOMQueryAllByClass(_className,false);
				}
			}
			else
			{
				_query=new OWBOMQueryAllByClass(_className,false);
			}
		}

		if(_executeQuery == true)
        {
        	_query.setDepth(_depth);
        	//we call getObjects here
			_listIterator = ((List)getBOM().getObjects(_query).getRtnObject()).iterator();
		}
		else if(null != _customRuleBeans)
		{
			_listIterator = _customRuleBeans.iterator();
			_customRuleBeans = null;
		}

		// For a parent handle the query returns the parent, and the rows are built from
		// getChildList. A null child list leads to the no-match message.
		if (null != _parentOid && null != _listIterator)
		{
			if ( _listIterator.hasNext() == true)
			{
				IOWBean _parent = (IOWBean)_listIterator.next();

				Vector _childList = getChildList(_parent);
				_listIterator = ( null != _childList ) ? _childList.iterator() : null;
        		isChildren = true ;
			}				
		}

		if(null != _listIterator)
		{
			Vector _rows=new Vector();
			int _rowCnt=0;

			String _iconAttribName=pParamSet.getIconAttribName();
			boolean _hasIcon=(_iconAttribName != null && _iconAttribName.trim().length() > 0);

			while(_listIterator.hasNext())
			{
				OWBean _bean=(OWBean)_listIterator.next();
				// A bean absent from the combined custom-rule set is dropped, which ANDs the
				// custom filters with the query criteria.
				if ((null != _customRuleBeans) && (! _customRuleBeans.contains(_bean)))
				{
					continue ;
				}

				Vector _row=new Vector();

				RCEntityRow _rowObj=new RCEntityRow();
				_rowObj.setOidString(_bean.getHandle().toString());
				_rowObj.setEntityClassName(_bean.get_OW_Name());
				_rowObj.setIconName((_hasIcon == true) ? 
					(String) _bean.readProperty(_iconAttribName ) : "") ;

				if(_fetchParentOid==true)
				{
					_rowObj.setParentOidString(getParentOidString(_bean));
				}

				// Interrogators used as columns are marked fetched so isMatch does not check them
				// again. Clearing the flags for each bean keeps one bean's state from carrying
				// into the next.
				if(attributeInterrogatorsList != null)
				{
					// Reset the interrogators.

					for(int j=0;j<attributeInterrogatorsList.size();j++)
					{
						IRCQueryAttributeInterrogator _qai=(IRCQueryAttributeInterrogator)attributeInterrogatorsList.get(j);
						_qai.setValueFetched(false);
					}
				}

				// Columns follow the order of the requested attribute names. A null name adds no
				// column, so later columns shift left.
				for(int j=0;j<_attribs.size();j++)
				{
					Serializable _colResultVal=null;
					String _value=(String)_attribs.get(j);
					if(_value == null)
						continue;


					IRCQueryAttributeInterrogator _qai=(attributeInterrogators == null) ? null : (IRCQueryAttributeInterrogator)attributeInterrogators.get(_value);
					IRCQueryAttributeFormatter _qaf=(attributeFormatters == null) ? null : (IRCQueryAttributeFormatter)attributeFormatters.get(_value);
					// Without an interrogator or formatter the raw value is used. CLASS gives the
					// class name without its package, a null dotted value becomes "", and a simple
					// attribute is added as read, null included.
					if((_qai == null) && (_qaf == null))
					{
						if(_value.equals("CLASS"))
						{
							_row.add(OWUtility.stripPkgNameFromClassName(_bean.getClass().getName()));
						}
						else
						if(_value.indexOf('.') != -1)
						{
							Object _attribValue=getValueForAttribute(_bean,_value);
							// A Date is sent to the client as an object so the client
							// can render it itself.
							if(_attribValue == null)
							{
								_row.add("");
							}
							else
							{
								_row.add(_attribValue);
							}
						}
						else
						{
							_row.add(_bean.readProperty(_value));
						}
						continue;
					}

					if(_qai == null)
					{
						if(_value.equals("CLASS"))
						{
							// With a formatter, CLASS passes the fully qualified class name to it.
							_colResultVal = _bean.getClass().getName();
						}
						else
						{
							_colResultVal = (Serializable)getValueForAttribute(_bean,_value);
						}
					}
					else
				 	{
						// An interrogator that rejects the bean drops the whole row.
						RCQueryAttributeResult _qar = _qai.getResultValue(_bean);
						_qai.setValueFetched(true);
						if(_qar.isMatch() == false)
						{
							_row=null;
							break;
						}

						_colResultVal=_qar.getValue();
		            }

		            if(_qaf == null)
		            {
						_row.add(_colResultVal);
					}
					else
					{
						_row.add(_qaf.getResultValue(_colResultVal));
					}
				}

				if(_row != null && isMatch(_bean) == true)
				{
					// The row beyond the page size is not added. It only sets hasMoreRows and ends
					// the loop.
					if((_rowsToFetch > 0) && !isChildren && (_rowCnt >= _rowsToFetch))
					{
						// There are more matches than will fit on an output page.
						_results.setHasMoreRows(true);
						break;

					}
					_rowObj.setColumns(_row);
					_rows.add(_rowObj);
					_rowCnt++;
				}
			}
			_results.setResults(_rows);
		}
		else
		{
		String _entityType=pParamSet.getEntityType();

			_status.setMessage(getNoMatchingEntitiesMsg(_entityType));
		}
	}
	catch(OWBOMNotFoundException _bnfe)
	{
		// A not-found result is an empty result with success status.
		_results.setResults(new Vector());
	}
	catch(Exception _e)
	{
		try
		{
			_status.setSuccess(false);
			_status.setMessage(_e.getMessage());
			_e.printStackTrace();
		}
		catch(Exception _e3)
		{
			_e3.printStackTrace();
		}
	}
	// Status and results are always set on the parameter set, even after an exception.
	pParamSet.setStatus(_status);

	sortResults(_results);

	pParamSet.setResults(_results);
}

    public Logger	log = Logger.getLogger(this.getClass());
   	


	RCMessageQuery _msgQuery=null;

	HashMap attributeInterrogators=null;
	ArrayList attributeInterrogatorsList=null;
	HashMap attributeFormatters=null;
	/**
	 * True until the first criterion is built. The first operator gets no connector and later ones
	 * get "AND". runRule does not reset it, and setFirstQuery lets callers set it.
	 */
	boolean _firstAVO=true;
	//-----------------------------------------------------------------------------
	//  This method resets all of the attribute interrogators.
	//-----------------------------------------------------------------------------
	private void
	resetInterrogators()
	{
		if(attributeInterrogators == null)
		{
			return;
		}

		Iterator _intList=attributeInterrogators.values().iterator();
		while(_intList.hasNext())
		{
			IRCQueryAttributeInterrogator _qah=(IRCQueryAttributeInterrogator)_intList.next();
			_qah.setValueFetched(false);
		}
	}

	//-----------------------------------------------------------------------------
	//  This method checks the bean against every attribute interrogator
	//  which has a filter set and whose value has not been fetched yet.
	//-----------------------------------------------------------------------------
	private boolean
	isMatch(IOWBean pBean)
	{

		// Only interrogators that have a filter and were not already evaluated as a column are
		// checked here, so each filter is applied once per bean. With no interrogators every bean
		// matches.
		if(attributeInterrogatorsList == null)
		{
			return(true);
		}

		IRCQueryAttributeInterrogator _qah=null;
		RCQueryAttributeResult _qar=null;

		for(int i=0;i<attributeInterrogatorsList.size();i++)
		{
			_qah=(IRCQueryAttributeInterrogator)attributeInterrogatorsList.get(i);
			if(_qah.isFilterSet() == true && _qah.isValueFetched() == false)
			{
				_qar=_qah.getResultValue(pBean);
				if(_qar.isMatch() == false)
				{
					return(false);
				}
			}
		}

		return(true);
	}

	//-----------------------------------------------------------------------------
	//  This method creates a HashMap of attribute names and their
	//  associated query interrogation handler.
	//-----------------------------------------------------------------------------
	private void
	createAttributeInterrogatorHash()
	{
		Collection _col=getAttributeInterrogators();
		if(_col != null)
		{
			Iterator _it=_col.iterator();
			attributeInterrogators=new HashMap();
			attributeInterrogatorsList = new ArrayList();
			while(_it.hasNext())
			{
				IRCQueryAttributeInterrogator _qah=(IRCQueryAttributeInterrogator)_it.next();
				// The map keeps the last interrogator for each attribute name, while the list
				// keeps all of them.
				attributeInterrogators.put(_qah.getAttribName(),_qah);
				attributeInterrogatorsList.add(_qah);
			}
		}
	}

	//-----------------------------------------------------------------------------
	//  This method returns a Collection of IRCQueryAttributeInterrogator objects.
	//  The implementation of this method in this class returns null which
	//  tells the query engine that no interrogation needs to be done on
	//  the query to get results.  Any class which defines
	//  attribute interrogators must override this method.
	//-----------------------------------------------------------------------------
	public Collection
	getAttributeInterrogators()
	{
		return(null);
	}

	//-----------------------------------------------------------------------------
	//  This method creates a HashMap of attribute names and their
	//  associated query formatter handler.  This handler
	//  returns the attribute value to be used to render
	//  the attribute.
	//-----------------------------------------------------------------------------
	private void
	createAttributeFormatterHash()
	{
		Collection _col=getAttributeFormatters();
		if(_col != null)
		{
			Iterator _it=_col.iterator();
			attributeFormatters=new HashMap();
			while(_it.hasNext())
			{
				IRCQueryAttributeFormatter _qaf=(IRCQueryAttributeFormatter)_it.next();
				attributeFormatters.put(_qaf.getAttribName(),_qaf);
			}
		}
	}

	//-----------------------------------------------------------------------------
	//  This method returns a Collection of IRCQueryAttributeFormatter objects.
	//  The implementation of this method in this class returns null which
	//  tells the query engine that no attributes should be rendered by
	//  the client in a special way.  All attributes which need to be
	//  rendered by the clients in a special way must have an associated
	//  IRCQueryAttributeFormatter object in this method's response.
	//-----------------------------------------------------------------------------
	public Collection
	getAttributeFormatters()
	{
		return(null);
	}

	/**
	 * Combines the bean sets from custom filter rules and "*NULL*" filters by intersection. The
	 * first call adopts the given vector itself, or an empty one when it is null. Later calls
	 * shrink it with retainAll, so the vector handed in by the first contributor is modified in
	 * place. A null contribution empties the set, and an empty set stays empty.
	 */
	public Vector
	addCustomRuleBeans(Vector pCurrentBeans, Vector pBeansToAdd)
	{
		Vector _tempBeans = null;
		if(pCurrentBeans == null)
		{
			_tempBeans = pBeansToAdd;
			if(_tempBeans == null)
			{
				pCurrentBeans = new Vector(0);
			}
			else
			{
				pCurrentBeans = _tempBeans;
			}
		}
		else if(pCurrentBeans.size() > 0)
		{
			_tempBeans = pBeansToAdd;
			if(_tempBeans == null)
			{
				pCurrentBeans = new Vector(0);
			}
			else
			{
				pCurrentBeans.retainAll(_tempBeans);
			}
		}

		return pCurrentBeans;
	}



	public String getParentOidString(IOWBean pBean)
	{
		return("");
	}

	public OWBOMQuery getQueryForOid(OWOID pOid)
	{
		return new OWBOMQueryByOWOID(pOid);
	}

	public Vector getAdditionalCriteria(boolean pIsFirst) {
		return(new Vector(0));
	}

	public Vector getChildList(IOWBean pParentBean)
	{
		return null ;
	}


	public String getNoMatchingEntitiesMsg( String pEntityType)
	{
	String _msg = null;
		try
		{
		
			if(_msgQuery == null)
			{
				_msgQuery=new RCMessageQuery("RC_COMMANDHANDLER");
			}
			// Lookup failures are printed and fall back to the built-in text, as does an empty
			// message.
			_msg = _msgQuery.getString(10000L);
		}
		catch(Exception _e) {
			_e.printStackTrace();
		}

		if(_msg == null || _msg.length() == 0)
			_msg = "No matching entities were found.";


    	return(_msg);
	}

	/**
	 * Returns the bounds of the day of pValue, from M/d/yyyy 0:00 to M/d/yyyy 23:59, in the
	 * default time zone. ALL_DATES gives null, meaning no criterion, and DEF_DATE gives itself as
	 * both bounds. Null gives the day of the epoch. The upper bound is 23:59:00, not the end of
	 * that minute.
	 */
	private Date[]
	getDates(Object pValue)
	throws Exception
	{
		SimpleDateFormat _shortDateFormat = new SimpleDateFormat("M/d/yyyy");
		SimpleDateFormat _longDateFormat = new SimpleDateFormat("M/d/yyyy h:mm");
		Date _dateValue = (Date)pValue;
		String _shortDateStr = null;
		String _dateStr1 = null;
		String _dateStr2 = null;

		if(pValue == null)
		{
			_shortDateStr = _shortDateFormat.format(new Date(0));
		}
		else
		{
			_shortDateStr = _shortDateFormat.format((Date)pValue);
		}
		_dateStr1 = _shortDateStr + " 0:00";
		_dateStr2 = _shortDateStr + " 23:59";
		if (null != pValue)
		{
			if (_dateValue.equals(IRedCellTypeDefs.ALL_DATES))
			{
				return null ; // No changes to search
			}
			else if (_dateValue.equals(IRedCellTypeDefs.DEF_DATE))
			{
				// Return the value unchanged
				return (new Date[] { _dateValue, _dateValue }) ;
			}
		}

		Date _dateValue1 = _longDateFormat.parse(_dateStr1);
		Date _dateValue2 = _longDateFormat.parse(_dateStr2);
		return(new Date[] {_dateValue1, _dateValue2});
	}


	/**
	 * Each dot-separated token of the nested name is added to the operator path in order.
	 */
	private void addNestedPath(OWBOMNestedAttribValueOperator pAttrib, String pNestedAttribName)
	{
		StringTokenizer _st=new StringTokenizer(pNestedAttribName,".");
		while(_st.hasMoreTokens())
		{
			pAttrib.addAttribName(_st.nextToken());
		}
	}

	/**
	 * Builds the criteria for one filter. A non-date value gives one operator with pOp. A Date or
	 * null gives a >= and <= pair over the whole day, nothing for ALL_DATES, or a null-attribute
	 * condition for DEF_DATE. Only the first criterion omits the "AND" connector.
	 */
	public Vector getAVPs(boolean pIsFirst, String pAttribName, String pNestedAttribName, String pOp, Object pValue, OWBOMQuery pQuery)
	throws Exception
	{

		Vector _avos=new Vector();

		boolean _isNestedAttrib=(pNestedAttribName != null);
		if(_isNestedAttrib)
		{
			OWBOMNestedAttribValueOperator _attrib;
			if(pIsFirst==true)
			{
				if((pValue != null) && (pValue instanceof Date == false))
				{
					_attrib=new OWBOMNestedAttribValueOperator(pAttribName,pOp,pValue);
				}
				else
				{
					Date[] _dates=getDates(pValue);
					if(_dates == null)
					{
						return(_avos);
					}
					else
					{
						_attrib=new OWBOMNestedAttribValueOperator(pAttribName,">=",_dates[0]);
						addNestedPath(_attrib,pNestedAttribName);
						_avos.add(_attrib);
						_attrib=new OWBOMNestedAttribValueOperator("AND",pAttribName,"<=",_dates[1]);
					}
				}
			}
			else
			{
				if((pValue != null) && (pValue instanceof Date == false))
				{
					_attrib=new OWBOMNestedAttribValueOperator("AND",pAttribName,pOp,pValue);
				}
				else
				{
					Date[] _dates=getDates(pValue);
					if(_dates == null)
					{
						return(_avos);
					}
					else
					{
						_attrib=new OWBOMNestedAttribValueOperator("AND",pAttribName,">=",_dates[0]);
						addNestedPath(_attrib,pNestedAttribName);
						_avos.add(_attrib);
						_attrib=new OWBOMNestedAttribValueOperator("AND",pAttribName,"<=",_dates[1]);
					}
				}
			}

			addNestedPath(_attrib,pNestedAttribName);
			_avos.add(_attrib);
		}
		else
		{
			OWBOMAttribValueOperator _attrib;
			if(pIsFirst==true)
			{
				if((pValue != null) && (pValue instanceof Date == false))
				{
					_attrib=new OWBOMAttribValueOperator(pAttribName,pOp,pValue);
					_avos.add(_attrib);
				}
				else
				{
					Date[] _dates=getDates(pValue);
					if(_dates == null)
					{
						return(_avos);
					}
					else
					{
						// A DEF_DATE filter becomes a null-attribute condition when the query
						// supports it. Otherwise it falls through to a range from DEF_DATE to
						// DEF_DATE.
						if((_dates[0].equals(IRedCellTypeDefs.DEF_DATE)) && (pQuery instanceof OWBOMQueryByNullAttribute == true))
						{
							((OWBOMQueryByNullAttribute)pQuery).addNullAttribute(pAttribName);
							return(_avos);
						}

						_attrib=new OWBOMAttribValueOperator(pAttribName,">=",_dates[0]);
						_avos.add(_attrib);

						_attrib=new OWBOMAttribValueOperator("AND",pAttribName,"<=",_dates[1]);
						_avos.add(_attrib);
					}
				}
			}
			else
			{
				if((pValue != null) && (pValue instanceof Date == false))
				{
					_attrib=new OWBOMAttribValueOperator("AND",pAttribName,pOp,pValue);
					_avos.add(_attrib);
				}
				else
				{
					Date[] _dates=getDates(pValue);
					if(_dates == null)
					{
						return(_avos);
					}
					else
					{
						if((_dates[0].equals(IRedCellTypeDefs.DEF_DATE)) && (pQuery instanceof OWBOMQueryByNullAttribute == true))
						{
							((OWBOMQueryByNullAttribute)pQuery).addNullAttribute(pAttribName);
							return(_avos);
						}

						_attrib=new OWBOMAttribValueOperator("AND",pAttribName,">=",_dates[0]);
						_avos.add(_attrib);

						_attrib=new OWBOMAttribValueOperator("AND",pAttribName,"<=",_dates[1]);
						_avos.add(_attrib);
					}
				}
			}
		}

		return(_avos);
	}

	//-----------------------------------------------------------------------------
	//  This method returns the value contained in the pAttribName
	//  attribute of the pBean.  pAttribName can be a simple name
	//  contained in pBean or it can be a nested attribute name
	//  containing multiple references within other referenced
	//  entities, e.g., LABEL_MRS_TYPE.LABEL_TYPE.ASSOCIATED_PROGRAM.
	//-----------------------------------------------------------------------------
	public Object
	getValueForAttribute(OWBean pBean, String pAttribName)
	throws Exception
	{
	Object _val=null;

		if(pAttribName == null || pAttribName.trim().length() == 0)
		{
			return(_val);
		}

		int _idx=-1;
		OWBean _bean=pBean;
		String _attrib=pAttribName;
		// Follows each dotted reference in turn, so "A.B.C" reads A, then B from it, and returns C
		// from that. A null reference or a trailing dot returns null. A name starting with a dot
		// is not split.
		while((_idx=_attrib.indexOf("."))>0)
		{
			_bean=(OWBean)_bean.readProperty(_attrib.substring(0,_idx));
			if(_bean == null)
			{
				return(_val);
			}
			if(_idx+1 < _attrib.length())
			{
				_attrib=_attrib.substring(_idx+1);
			}
			else
			{
				return(_val);
			}
		}
		if(_bean != null)
		{
			return(_bean.readProperty(_attrib));
		}
		return(_val);
	}

	public Vector getInitialCriteria()
	{
		return(new Vector(0));
	}

  	public void setFirstQuery(boolean pValue)
  	{
  		_firstAVO=pValue;
  	}

	//-----------------------------------------------------------------------------
	// Sort the result rows by their first column
	//-----------------------------------------------------------------------------
	public void sortResults(final RCQueryResults pResults)
	{

		if(pResults == null)
			return;
		Vector _rows = pResults.getResults();

		if(_rows == null)
			return;
		Comparator _comp = new Comparator() {
			public int compare( Object cmd1, Object cmd2)
			{
				// The first column of every row must be a non-null String, or the sort throws.
				String str1 = (String)(((RCEntityRow)cmd1).getColumns()).get(0);
				String str2 = (String)(((RCEntityRow)cmd2).getColumns()).get(0);

				return str1.compareTo(str2);
			}
		};

		Collections.sort(_rows,_comp);
	}
}
