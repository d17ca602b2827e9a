/*
 * Holds the system object ID and a trap sequence number, both read as SNMP scalars, and checks
 * whether a system object ID matches one of four equipment classes. Each class maps to a fixed set
 * of full OID strings, each built by appending a suffix to SysObjectIDRoot. isValidIdentity looks
 * up the set for the class and tests whether it contains the ID.
 */
package com.melletec.vl.mo;

import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.meta.snmp.SNMPScalarGroup;
import com.melletec.vl.model.VlAU;
import com.melletec.vl.model.VlBU;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.model.VlRB;
import com.melletec.vl.model.VlSU;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@SNMPScalarGroup(groupOID="1.3.6.1.2.1.1.2")
public class VlEquipmentIdentity {

	/**
	 * The root ends with a dot, so each suffix below is appended directly: "22" yields the root
	 * followed by 22.
	 */
	public static final String SysObjectIDRoot = "1.3.6.1.4.1.12394.4.1.";
	private static final Set<String> AU_SYSTEM_OBJECT_IDS = new HashSet<String>(){{
		add(SysObjectIDRoot+"1"); add(SysObjectIDRoot+"4"); add(SysObjectIDRoot+"5");
		add(SysObjectIDRoot+"6"); add(SysObjectIDRoot+"7");
	}};
	private static final Set<String> BU_SYSTEM_OBJECT_IDS = new HashSet<String>(){{
		add(SysObjectIDRoot+"21"); add(SysObjectIDRoot+"22");
		add(SysObjectIDRoot+"23"); add(SysObjectIDRoot+"24");
	}};
	private static final Set<String> RB_SYSTEM_OBJECT_IDS = new HashSet<String>(){{
		add(SysObjectIDRoot+"31"); add(SysObjectIDRoot+"32");
		add(SysObjectIDRoot+"33"); add(SysObjectIDRoot+"34");
	}};
	private static final Set<String> SU_SYSTEM_OBJECT_IDS = new HashSet<String>(){{
		add(SysObjectIDRoot+"2"); add(SysObjectIDRoot+"11");
		add(SysObjectIDRoot+"12"); add(SysObjectIDRoot+"13");
		add(SysObjectIDRoot+"14"); add(SysObjectIDRoot+"15");
		add(SysObjectIDRoot+"16"); add(SysObjectIDRoot+"17");
		add(SysObjectIDRoot+"18"); add(SysObjectIDRoot+"19");
		add(SysObjectIDRoot+"20"); add(SysObjectIDRoot+"51");
		add(SysObjectIDRoot+"61"); add(SysObjectIDRoot+"62");
	}};
	/**
	 * The four sets share no string, so any given system object ID is valid for at most one
	 * equipment class.
	 */
	private static final Map<Class<? extends VlEquipment>, Set<String>> EQUIP_CLASS_2_IDS = new HashMap<Class<? extends VlEquipment>, Set<String>>() {{
		put(VlAU.class, AU_SYSTEM_OBJECT_IDS); put(VlBU.class, BU_SYSTEM_OBJECT_IDS);
		put(VlSU.class, SU_SYSTEM_OBJECT_IDS); put(VlRB.class, RB_SYSTEM_OBJECT_IDS);
	}};

	private String systemObjectID;

	@SNMPParameter(OID = "1.3.6.1.2.1.1.2", type = 6)
	public String getSystemObjectID() {
		return systemObjectID;
	}

	public void setSystemObjectID(String systemObjectID) {
		this.systemObjectID = systemObjectID;
	}
	
    private Integer vlTrapSeqNumber;

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.3.14.2.1", type = 2)
    public Integer getVlTrapSeqNumber() {
		return vlTrapSeqNumber;
	}

	public void setVlTrapSeqNumber(Integer vlTrapSeqNumber) {
		this.vlTrapSeqNumber = vlTrapSeqNumber;
	}

	/**
	 * The map is keyed by the exact class object, so any class other than the four keys, including
	 * VlEquipment itself, gives false. Matching is exact string equality: VlBU.class with
	 * SysObjectIDRoot+"22" is true, the same ID with VlAU.class is false, and a null ID is false.
	 */
	public static boolean isValidIdentity(Class<? extends VlEquipment> equipClass, String systemObjectID) {
		boolean valid = false;
		Set<String> ids = EQUIP_CLASS_2_IDS.get(equipClass);
		if (null != ids)
			valid = ids.contains(systemObjectID);
		return valid;
	}
    
}
