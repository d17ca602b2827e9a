/*
 * Hibernate UserType that maps a String property to one VARCHAR column through plain JDBC
 * getString and setString calls, so quoting is left to the driver's parameter binding. Strings are
 * immutable, so the type declares itself immutable and hands values through unchanged for copying,
 * caching and merging.
 */
package com.melletec.persistence.usertypes;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.hibernate.usertype.UserType;

/**
 * Column type of entity names (ManagedEntityBase.name): the text goes to a VARCHAR column through
 * a bound JDBC parameter, so quotes, backslashes and percent signs that the name pattern allows
 * are stored and read back unchanged, and queries that bind the name as a plain string match it.
 */
public class EscapedString implements UserType {

    private static final int[] SQL_TYPES = {Types.VARCHAR};

    public int[] sqlTypes() {
        return SQL_TYPES;
    }

    public Class returnedClass() {
        return String.class;
    }

    /**
     * Null-safe comparison that Hibernate uses for dirty checking: two nulls are equal, and null
     * never equals a string.
     */
    public boolean equals(Object x, Object y) {
        return x == null ? y == null : x.equals(y);
    }

    public int hashCode(Object x) {
        return x.hashCode();
    }

    public Object nullSafeGet(ResultSet rs, String[] names, Object owner) throws SQLException {
        // Reads the single column the property maps to; a SQL NULL comes back as null.
        return rs.getString(names[0]);
    }

    public void nullSafeSet(PreparedStatement st, Object value, int index) throws SQLException {
        // Binds SQL NULL with the same VARCHAR type code that sqlTypes declares.
        if (value == null)
            st.setNull(index, Types.VARCHAR);
        else
            st.setString(index, (String) value);
    }

    /**
     * A string cannot change, so the value itself serves as its copy; returning false from
     * isMutable lets Hibernate rely on that.
     */
    public Object deepCopy(Object value) {
        return value;
    }

    public boolean isMutable() {
        return false;
    }

    /**
     * A String is already Serializable, so the second-level cache can hold it directly, and
     * assemble returns it unchanged.
     */
    public Serializable disassemble(Object value) {
        return (Serializable) value;
    }

    public Object assemble(Serializable cached, Object owner) {
        return cached;
    }

    public Object replace(Object original, Object target, Object owner) {
        return original;
    }
}
