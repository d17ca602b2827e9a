/*
 * Turns a piece of equipment and its managed-object requests into counter metadata and counter
 * samples for a performance monitoring view. The constructor inspects each request's class once.
 * It keeps numeric getters whose SNMPParameter type is 65 or 66 and stores them per class name in
 * counterData, which getCounters hands out unchanged. getDataAsArray applies the same getter
 * filter to a live object, reads the values by reflection and builds path-style counter names
 * prefixed with the equipment id.
 */
package com.melletec.gui.configuration.pm;

import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.model.Equipment;
import com.melletec.services.UnifiedMORequest;
import com.melletec.util.BeanUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.Logger;

public class ManagedObjectRequestCounterProvider implements PerformanceMonitoringViewCounterProvider {

    private static final Logger log = Logger.getLogger(ManagedObjectRequestCounterProvider.class);
    protected final String entityId;
    private final String entityLabel;
    /**
     * Keyed by class name in request order; a later request with the same class replaces the
     * earlier entry's value but keeps its position.
     */
    private Map counterData = new LinkedHashMap();

    public ManagedObjectRequestCounterProvider(Equipment eq, List<? extends UnifiedMORequest> requests) {
        this.entityId = "" + eq.getId();
        this.entityLabel = eq.getName();
        for (UnifiedMORequest request : requests) {
            Class moClazz = request.getMoClass();
            String className = moClazz.getName();
            Vector leafs = new Vector();
            for (Method getter : BeanUtils.getPropertyGetters(moClazz)) {
                String propertyName = BeanUtils.getPropertyNameFromGetter(getter);
                if (Number.class.isAssignableFrom(getter.getReturnType())) {
                    SNMPParameter snmpParam = getter.getAnnotation(SNMPParameter.class);
                    if (snmpParam == null) {
                        continue;
                    }
                    // Only types 65 and 66 are kept, mapped to "1" and "2"; any other type skips
                    // the getter, so "-1" never reaches a leaf.
                    String type = "-1";
                    if (snmpParam.type() == 65) {
                        type = "1";
                    } else if (snmpParam.type() == 66) {
                        type = "2";
                    } else {
                        // incompatible type
                        continue;
                    }
                    // Each leaf is the property name twice followed by the mapped type, e.g.
                    // {"inOctets", "inOctets", "1"}.
                    leafs.add(new String[]{propertyName, propertyName, type});
                }
            }
            Hashtable category = new Hashtable();
            // The leaf list sits under the key "{leafs}" in a per-class table.
            category.put("{leafs}", leafs);
            counterData.put(className, category);
        }
    }

    @Override
    public Object getCounters(String pEntityOID, String pRootNode, int pDepth) {
        return counterData;
    }

    @Override
    public String getProductLine(String pEntityOID) {
        return null;
    }

    @Override
    public String getEntityLabel(String pEntityID) {
        return entityLabel;
    }

    @Override
    public Object[] getDataAsArray(Object data, String root) {
        ArrayList<String> counters = new ArrayList<String>();
        ArrayList<Number> values = new ArrayList<Number>();
        Long timeStamp = System.currentTimeMillis();
        for (Method getter : BeanUtils.getPropertyGetters(data.getClass())) {
            if (Number.class.isAssignableFrom(getter.getReturnType())) {
                try {
                    SNMPParameter snmpParam = getter.getAnnotation(SNMPParameter.class);
                    if (snmpParam.type() == 65 || snmpParam.type() == 66) {
                        double value = ((Number)getter.invoke(data)).doubleValue();
                        // Path is entityId/root/class/property, e.g.
                        // "7/port1/com.x.Port/inOctets".
                        counters.add(entityId + "/" + root + "/" + data.getClass().getName() + "/" + BeanUtils.getPropertyNameFromGetter(getter));
                        values.add(value);
                    }
                } catch (Exception e) {
                    // Any failure while reading a getter is logged and drops only that property;
                    // the rest are still collected.
                    log.error(e, e);
                }
            }
        }
        String[] countersArray = new String[counters.size()];
        counters.toArray(countersArray);
        Number[] valuesArray = new Number[counters.size()];
        values.toArray(valuesArray);
        return new Object[]{countersArray, valuesArray, timeStamp};
    }
}
