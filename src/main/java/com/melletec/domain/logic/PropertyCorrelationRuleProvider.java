/*
 * Builds event correlation filters from properties whose keys and values are event class numbers
 * combined with a bit prefix. Each key names a triggering event class. Its value is either
 * allopen, which accepts any event of type 1, or a comma-separated list of classes to accept. A
 * subclass calls configure with its stream. Afterwards accept tests whether an event carries any
 * prefix bit, and getEntityEventFilter returns the filter for the event's exact class, or null.
 */
package com.melletec.domain.logic;

import com.melletec.model.events.EntityEvent;
import com.melletec.services.impl.EntityEventCorrelationRuleProvider;
import com.melletec.services.impl.EntityEventFilter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;
import java.util.TreeSet;

public abstract class PropertyCorrelationRuleProvider implements EntityEventCorrelationRuleProvider {
	
	private TreeMap<Integer, EntityEventFilter> filterMap;
	private int prefix;
	
	public PropertyCorrelationRuleProvider(int prefix) {
		this.prefix = prefix;
		this.filterMap = new TreeMap<Integer, EntityEventFilter>();
	}
	
	protected void configure(InputStream in)
	throws IOException {
		Properties props = new Properties();
		props.load(in);
		
		configure(props);
	}
	
	private void configure(Properties properties) {
		for(Iterator i = properties.keySet().iterator(); i.hasNext(); ) {
			String key = (String)i.next();
			String value = properties.getProperty(key).trim();
			// Key and prefix are combined with bitwise OR; for prefix 0x100 and key 5 the class is
			// 0x105 (261). A non-numeric key throws NumberFormatException out of configure.
			int eventClass = prefix | Integer.parseInt(key);
			if("allopen".equalsIgnoreCase(value.trim())) {
                            filterMap.put(eventClass, new AllActiveEntityEventFilter());
                            continue;
			}
			
			// split returns at least one element, so every value other than allopen yields a list
			// filter; "3, 7" becomes prefix|3 and prefix|7.
			String[] valueParts = value.split(",");
			if(valueParts.length > 0) {
                            ArrayList<Integer> eventClasses = new ArrayList<Integer>();
                            for(String valuePart : valueParts) {
                                eventClasses.add( prefix | Integer.parseInt(valuePart.trim()));
                            }
                            filterMap.put(eventClass, new EventClassArrayEventFilter(eventClasses));
			}
		}
	}
	
	public boolean accept(EntityEvent event) {
		// True when the event class shares any bit with the prefix; with prefix 0 no event is
		// accepted.
		return (event.getEventClass() & prefix) != 0;
	}
	
	public EntityEventFilter getEntityEventFilter(EntityEvent event) {
		// Exact-class lookup; a class with no configured key returns null.
		return filterMap.get(event.getEventClass());
	}
	
	private static class AllActiveEntityEventFilter implements EntityEventFilter {
		public boolean accept(EntityEvent candidate) {
			return candidate.getEventType() == 1;
		}
	}
	
	private static class EventClassArrayEventFilter implements EntityEventFilter {
            private int[] sortedAccepts;
		
            public EventClassArrayEventFilter(List<Integer> accepted) {
                // TreeSet drops duplicates and orders the values ascending, which lets accept stop
                // early.
                TreeSet<Integer> treeSet = new TreeSet<Integer>();
                treeSet.addAll(accepted);
                Integer[] sortedAcceptsInt = treeSet.toArray(new Integer[treeSet.size()]);

                sortedAccepts = new int[sortedAcceptsInt.length];
                for(int i = 0; i < sortedAccepts.length; i++) {
                    sortedAccepts[i] = sortedAcceptsInt[i];
                }
            }

            public boolean accept(EntityEvent candidate) {
                int eventClass = candidate.getEventClass();
                // Scans the ascending values and stops once one exceeds the class; for accepted
                // [3,7,9] and class 5 it checks 3 and 7 and returns false.
                for(int i = 0; i < sortedAccepts.length && sortedAccepts[i] <= eventClass; i++) {
                    if(eventClass == sortedAccepts[i]) return true;
                }
                return false;
            }
	}
}
