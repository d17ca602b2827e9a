/*
 * Holds a name, an SNMP OID string and an int type, and converts the name and type to and from a
 * compact length-prefixed string. toVarString and fromVarString are inverses for name and type
 * only; the OID is not encoded, so after a round trip it is null.
 */
package com.melletec.performance.db;

public class PmCollectionVariable {

    private String name;
    private String snmpOid;
    private int    type;

    public PmCollectionVariable()
    {
    }

    public PmCollectionVariable(String pName, String pSnmpOid, int pType)
    {
        this.name = pName;
        this.snmpOid = pSnmpOid;
        this.type = pType;
    }

    public void setName(String pName)
    {
        this.name = pName;
    }

    public String getName()
    {
        return this.name;
    }
    
    public void setSnmpOid(String pSnmpOid)
    {
        this.snmpOid = pSnmpOid;
    }

    public String getSnmpOid()
    {
        return this.snmpOid;
    }

    public void setType(int pType)
    {
        this.type = pType;
    }

    public int getType()
    {
        return this.type;
    }

    /**
     * The length prefix lets the name contain any characters, including ':' or digits, without
     * confusing the parser. Example: name null and type 3 give "-1:3".
     */
    public String toVarString()
    {
        StringBuffer sb = new StringBuffer();
        /**  String format is <nameLen>:<name><type>, or -1:<type> without a name. e.g. 6:RTTEST17 */
        if (null != this.name) {
            sb.append(this.name.length()).append(':').append(this.name);
        }
        else {
            sb.append(-1).append(':');
        }

        sb.append(this.type);
        return sb.toString();
    }

    /**
     * Reads the digits before the first ':' as the name length, takes exactly that many characters
     * as the name, and parses the rest as the type. Example: "4:ab:c12" gives colon at 1, startPos
     * 1 + 1 + 4 = 6, name "ab:c", type 12. A string with no ':' or a non-numeric part throws a
     * runtime exception from indexOf/substring or parseInt.
     */
    public static PmCollectionVariable fromVarString(String varString)
    {
        PmCollectionVariable collectionVariable = new PmCollectionVariable();
        int startPos = 0;

        int semiColonPos = varString.indexOf(':', startPos);
        int len = Integer.parseInt(varString.substring(startPos, semiColonPos));
        // A length of -1 marks a missing name, as written by toVarString.
        if (-1 != len) {
            startPos = semiColonPos + 1 + len;
            collectionVariable.setName(varString.substring(semiColonPos + 1, startPos));
        }
        else {
            startPos = semiColonPos + 1;
            collectionVariable.setName(null);
        }

        collectionVariable.setType(Integer.parseInt(varString.substring(startPos)));
        return collectionVariable;
    }
}
