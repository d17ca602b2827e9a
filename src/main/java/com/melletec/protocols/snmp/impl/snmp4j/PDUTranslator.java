/*
 * Converts between the program's VarBind/VarBindList model and SNMP4J PDUs and Variables.
 * fromNgnmsPDU builds an outgoing request, using each VarBind's integer type code to choose the
 * SNMP4J Variable class. toNgnmsPDU writes a reply's values and OIDs back into the request's own
 * VarBindList, and createNgnmsVarBindList builds a new list from a received PDU such as a trap.
 * Both directions are driven by syntax codes, and a code without a case raises RuntimeException.
 */
package com.melletec.protocols.snmp.impl.snmp4j;

import com.melletec.protocols.snmp.NullObject;
import com.melletec.protocols.snmp.VarBind;
import com.melletec.protocols.snmp.VarBindList;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.snmp4j.PDU;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Counter64;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Opaque;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

public class PDUTranslator {
    /**
     * Only static helpers, so instances cannot be created.
     */
    private PDUTranslator() {
    }
    
    /**
     * Updates varBindList in place and returns nothing. The i-th reply binding is paired with the
     * i-th request VarBind, and the loop stops at the shorter list, so extra reply bindings are
     * dropped and extra request bindings keep their old values. A null response leaves the list
     * unchanged.
     */
    public static void toNgnmsPDU(VarBindList varBindList, PDU response) {
        if (response != null) {
            Vector<?> variableBindings = response.getVariableBindings();
            
            Iterator<?> iter = variableBindings.iterator();
            Iterator<?> iter2 = varBindList.getVariableBindings().iterator();
    
            while (iter.hasNext() && iter2.hasNext()) {
                VariableBinding snmp4jVar = (VariableBinding)iter.next();
                VarBind ngnmsVar = (VarBind)iter2.next();
                
                // The request VarBind's own type is passed as the target type, so a VarBind marked
                // -128 receives text instead of hex. The OID is overwritten because a GETNEXT
                // reply names the object after the requested one.
                ngnmsVar.setVariable(toNgnmsObject(ngnmsVar.getType(), snmp4jVar.getSyntax(), snmp4jVar.getVariable() ));
                ngnmsVar.setOID( snmp4jVar.getOid().toString() );
            }
        }
    }
    
    /**
     * Used for received PDUs. Target type -1 matches no special case, so octet strings always come
     * back as hex text. The wire syntax is stored as each VarBind's type, so fromNgnmsObject would
     * map the values back with matching codes.
     */
    public static VarBindList createNgnmsVarBindList(PDU pdu) {
        VarBindList ret = new VarBindList();
        Iterator<?> pduIt = pdu.getVariableBindings().iterator();
        while (pduIt.hasNext()) {
            VariableBinding pduVar = (VariableBinding) pduIt.next();
            VarBind varBind = new VarBind( pduVar.getOid().toString() );
            varBind.setVariable( toNgnmsObject(-1, pduVar.getSyntax(), pduVar.getVariable() ));
            varBind.setType( pduVar.getSyntax() );
            ret.add(varBind);
        }
        return ret;
    }

    /**
     * Bindings keep the order of vars. type is a PDU constant such as PDU.GET or PDU.SET, and the
     * error fields and request ID start at zero.
     */
    public static PDU fromNgnmsPDU(VarBindList vars, int type) {
        PDU pdu = new PDU();
        addVariableBindings( pdu, vars.getVariableBindings() );
        
        pdu.setErrorIndex(0);
        pdu.setErrorStatus(0);
        
        pdu.setType(type);
        pdu.setRequestID(new Integer32(0));
        return pdu;
    }

    private static void addVariableBindings(PDU snmp4jPDU, List<VarBind> variableBindings) {
        Iterator<?> iter = variableBindings.iterator();
        while (iter.hasNext()) {
            VarBind varBind = (VarBind)iter.next();
            snmp4jPDU.add(convertToSNMP4jVariableBinding(varBind));
        }
    }
    
    private static VariableBinding convertToSNMP4jVariableBinding(VarBind varBind) {
        VariableBinding result = new VariableBinding(new OID(varBind.getOID()), 
                                                     fromNgnmsObject( varBind.getType(), varBind.getVariable() ));
        return result;
    }
    
    /**
     * A null value becomes Null whatever the type code. Numeric codes need the exact boxed type
     * shown in the cast: type 67 with Long 100 gives TimeTicks 100, while an Integer there throws
     * ClassCastException.
     */
    private static Variable fromNgnmsObject(int type, Object variable) {
        
        Variable result = null;
        
        if (variable == null) {
            result = new Null();
        }
        else {
            switch( type ) {
                case 4:
                    // Codes 4 and 112 take the value as colon-separated hex text, the form
                    // toNgnmsObject produces. For example "41:42" becomes the two bytes 0x41 0x42.
                    result = OctetString.fromHexString(variable.toString());
                    break;
                case 112:
                    result = OctetString.fromHexString(variable.toString());
                    break;
                
                case 5:
                    result = new Null();
                    break;
                case 67:
                    result = new TimeTicks((Long) variable);
                    break;
                case 65:
                    result = new Counter32((Long) variable);
                    break;
                case 70:
                    result = new Counter64((Long)variable);
                    break;
                case 2:
                    result = new Integer32((Integer)variable);
                    break;
                case 6:
                    result = new OID(variable.toString());
                    break;
                case 66:
                    result = new Gauge32((Long)variable);
                    break;
                case 64:
                    result = new IpAddress((String)variable);
                    break;
                case 68:
                    result = new Opaque((byte[]) variable);
                    break;
                case 48:
                    throw new RuntimeException("Not yet implemented.");
                case -128:
                    // Code -128 carries plain text. Its bytes are taken with the platform default
                    // charset.
                    result = new OctetString(((String)variable).getBytes());
                    break;
                default:
                    throw new RuntimeException("Not yet implemented.");
                
            }
        }
            
        
        return result;
    }

    /**
     * Maps a received Variable to a Java value keyed by its wire syntax code. targetType matters
     * only for code 4. A Java null gives null. Any SNMP4J Null, including exception values,
     * becomes a NullObject that carries the syntax code, so callers can see which kind of null
     * arrived.
     */
    private static  Object toNgnmsObject(int targetType, int type, Variable variable) {
        Object result = null;
           
        if (variable == null) {
            result = null;
        }
        else if (variable instanceof Null) {
            result = new NullObject(type);
        }
        else {
            switch( type ) {

                case 4: {
                        // When the caller asked for text (target -128), the bytes are decoded with
                        // the default charset. Otherwise they become hex, e.g. bytes 0x41 0x42
                        // give "41:42", which fromNgnmsObject turns back into the same bytes.
                        if (targetType == -128) {
                            result = new String(((OctetString)variable).getValue() );
                            break;
                        }
                        // is Hex value
                        result = ((OctetString)variable).toHexString();
                        break;
                    }
                case 64:
                    result = ((IpAddress)variable).toString();
                    break;


                case 67:
                    // TimeTicks, Counter32, Counter64 and Gauge32 all come back as Long, while
                    // Integer32 comes back as Integer. These match the casts fromNgnmsObject
                    // expects.
                    result = new Long(((TimeTicks)variable).getValue());
                    break;
                case 65:
                    result = new Long(((Counter32)variable).getValue());
                    break;
                case 70:
                    result = new Long(((Counter64)variable).getValue());
                    break;

                case 2:
                    result = new Integer(((Integer32)variable).getValue());
                    break;
                case 128:
                case 129:
                case 130:
                    result = new NullObject(type);
                    break;
                case 5:
                    result = null;
                    break;
                case 6:
                    result = ((OID)variable).toString();
                    break;
                case 66:
                    result = new Long(((Gauge32)variable).getValue());
                    break;
                case 68:
                    // The raw byte array is returned, the same form fromNgnmsObject needs for code
                    // 68.
                    result = ((Opaque)variable).getValue();
                    break;
                case 48:
                    throw new RuntimeException("Not yet implemented.");
                case 112:
                    result = ((OctetString)variable).toHexString();
                    break;
                default:
                    throw new RuntimeException("Not yet implemented.");
            }
        }
        return result;
    }
    
}
