/*
 * Reads a properties table that maps each event class to the classes correlated with it, and
 * answers whether a candidate event correlates with a given event. Every number read is OR-ed with
 * the prefix, and each value is stored as a sorted int array keyed by the event class. An allopen
 * value is stored as the one-element array {-1}.
 */
package com.melletec.util.fault;

import com.melletec.model.events.EntityEvent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeMap;
import java.util.TreeSet;

public class PropertyCorrelationUtil {
    private TreeMap<Integer, int[]> correlationMap = new TreeMap<Integer, int[]>();

    private int prefix;

    /**
     * The prefix is OR-ed into every event class read from the properties and
     * is used by {@link #accept(EntityEvent)} to select the events of its category.
     */
    public PropertyCorrelationUtil(int prefix, InputStream in) throws IOException {
        this.prefix = prefix;
        configure(in);
    }

    private void configure(InputStream in) throws IOException {
        Properties properties = new Properties();
        properties.load(in);
        Iterator<?> i = properties.keySet().iterator();
        while (i.hasNext()) {
            String key = (String) i.next();
            String value = properties.getProperty(key).trim();
            // Example with prefix 0x100: key 2 with value "5, 3" is stored under 0x102 as {0x103,
            // 0x105}. A non-numeric key or part makes parseInt throw NumberFormatException, which
            // escapes the constructor.
            int eventClass = prefix | Integer.parseInt(key);

            if ("allopen".equalsIgnoreCase(value.trim())) {
                correlationMap.put(eventClass, new int[] {-1});
            } else {
                String[] valueParts = value.split(",");
                if (valueParts.length > 0) {
                    ArrayList<Integer> eventClasses = new ArrayList<Integer>();
                    for (String valuePart : valueParts) {
                        eventClasses.add(prefix | Integer.parseInt(valuePart.trim()));
                    }

                    // Is sorted but there should be no duplicates
                    TreeSet<Integer> treeSet = new TreeSet<Integer>();
                    treeSet.addAll(eventClasses);
                    int correlated[] = new int[eventClasses.size()];
                    int j = 0;
                    for (Integer correlatedClass : treeSet) {
                        correlated[j++] = correlatedClass;
                    }
                    correlationMap.put(eventClass, correlated);
                }
            }
        }

    }

    public boolean accept(EntityEvent event) {
        // True when the event class shares any bit with the prefix; with prefix 0 this is never
        // true.
        return ((event.getEventClass() & prefix) != 0);
    }

    public boolean filterAccept(EntityEvent event, EntityEvent candidate) {
        int correlated[] = correlationMap.get(event.getEventClass());
        if (correlated == null) {
            return false;
        }

        // 0xffffffff is -1, the marker configure stores for allopen, so any candidate is accepted.
        if (correlated[0] == 0xffffffff) { return true; }

        int candidateClass = candidate.getEventClass();

        // since the array is sorted and typically very small just go linear, do
        // not create iterator etc.
        int i;
        // Stops at the first entry not below the candidate. With {3, 5, 9}, candidate 5 stops at
        // index 1 and matches, 6 stops at 9 and fails, and 10 runs off the end and fails.
        for (i = 0; i < correlated.length; i++) {
            if (correlated[i] >= candidateClass) {
                break;
            }
        }

        if (i < correlated.length && correlated[i] == candidateClass) {
            return true;
        } else {
            return false;
        }
    }
}
