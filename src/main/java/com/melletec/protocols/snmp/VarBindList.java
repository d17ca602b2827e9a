package com.melletec.protocols.snmp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * A <code>VarBindList</code> is an ordered list of variable bindings. A
 * variable binding is a 2-tuple of a variable OID and corresponding variable.
 * If the objects are retrieved rather than set, the corresponding variables
 * within the variable binding list may be omitted.
 * </p>
 */
public class VarBindList implements Iterable<VarBind>, Serializable {

	protected ArrayList<VarBind> variableBindings;

	/**
	 * Constructs an initially empty <code>VarBindList</code> object.
	 */
	public VarBindList() {
		this.variableBindings = new ArrayList<VarBind>();
	}

	public void add(VarBind vb) {
		variableBindings.add(vb);
	}

	/**
	 * Capacity is reserved once up front. A null array throws NullPointerException, while null
	 * elements are added as is.
	 */
	public void addAll(VarBind[] vbs) {
		variableBindings.ensureCapacity(variableBindings.size() + vbs.length);
		for (int i = 0; i < vbs.length; i++) {
			variableBindings.add(vbs[i]);
		}
	}

	public void clear() {
		variableBindings.clear();
	}

	public VarBind get(int index) {
		return variableBindings.get(index);
	}

	public VarBind set(int index, VarBind vb) {
		if (vb == null)
			throw new NullPointerException("Variable binding must not be null");
		return variableBindings.set(index, vb);
	}

	public void remove(int index) {
		variableBindings.remove(index);
	}

	public int size() {
		return variableBindings.size();
	}

	/**
	 * Returns the live backing list, not a copy; changes made through it change this list.
	 */
	public List getVariableBindings() {
		return variableBindings;
	}

	/**
	 * Removes the last variable bind of the list.
	 */
	public void trim() {
		// Does nothing on an empty list.
		if (variableBindings.size() > 0) {
			this.variableBindings.remove(variableBindings.size() - 1);
		}
	}

	/**
	 * Convert this variable binding list into an array of variable bindings.
	 * @return an array of <code>VarBind</code> objects. The array has
	 * the same size as the list and returned objects will be in the same order as they
	 * appear in the list.
	 */
	public VarBind[] toArray() {
		VarBind[] vbs = new VarBind[variableBindings.size()];
		variableBindings.toArray(vbs);
		return vbs;
	}

	/**
	 * Creates a varbind list from a single variable binding.
	 * @param vb the variable binding.
	 * @return the new varbind list.
	 */
	public static VarBindList create(VarBind vb) {
		VarBindList result = new VarBindList();
		result.add(vb);
		return result;
	}

	/**
	 * Creates a varbind list from a comma separated list of (numeric)OIDs.
	 * @param vars are the OIDs, which may be symbolic or instance-specific.
	 * @return the new varbind list.
	 */
	public static VarBindList create(String vars) {
		// Split on commas with each part trimmed, so "a, b" gives OIDs "a" and "b"; String.split
		// drops the trailing empty part of "a,b,".
		String[] variables = vars.split("[,]");
		VarBindList result = new VarBindList();
		for (int i = 0; i < variables.length; i++) {
			result.add(new VarBind(variables[i].trim()));
		}
		return result;
	}

	/**
	 * Creates a varbind list holding a single variable binding.
	 *
	 * @param name to be set. The name may be omitted.
	 * @param oid to be set. Must not be null.
	 * @param type of the variable binding.
	 * @param value of the variable binding.
	 * @return a singleton list with one bound variable.
	 */
	public static VarBindList create(String name, String oid, byte type, Object value) {
		VarBind var = new VarBind(name, oid, type, value);
		VarBindList result = new VarBindList();
		result.add(var);
		return result;
	}

	public boolean isEmpty() {
		return variableBindings.isEmpty();
	}

	public Iterator<VarBind> iterator() {
		return variableBindings.iterator();
	}

	public VarBind findVarBindByOID(String oid) {
		for (VarBind varBind : variableBindings) {
			// Exact match only; the first binding with that OID wins, and null is returned if none
			// matches.
			if (varBind.getOID().equals(oid))
				return varBind;
		}
		return null;
	}

	public VarBind findVarBindwithInstanceByOID(String oid) {
		// Appending "." to both sides matches the OID itself or its instances: "1.3.6.1.2.1.1.1"
		// matches "1.3.6.1.2.1.1.1.0" but not "1.3.6.1.2.1.1.10".
		String oidPrefix = oid+".";
		for (VarBind varBind : variableBindings) {
			if ((varBind.getOID()+".").startsWith(oidPrefix))
				return varBind;
		}
		return null;
	}

	public String toRowString() {
		return toString("; ");
	}
	
	@Override
	public String toString() {
		return toString("\n\t");
	}

	public String toString(String delim) {
		StringBuffer buf = new StringBuffer();

		buf.append("VBS[");
		// The delimiter precedes every binding and the closing bracket, so two bindings with "; "
		// give "VBS[; a; b; ]".
		for (int i=0; i<variableBindings.size(); i++) {
			buf.append(delim);
			buf.append(variableBindings.get(i));
		}
		buf.append(delim);
		buf.append("]");
		return buf.toString();
	}

}
