/*
 * Database helper for the collection tables. It hands out connections from the pool named
 * "pmcollection" and converts values to and from byte arrays with Java object streams. The double
 * and int formats write a type byte of 1, then a count, then the values. Each deserializer reads
 * that exact layout back and rejects any other type byte.
 */
package com.melletec.performance.db;

import com.ngnms.db.AvJDBCConnectionPool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Connection;

class PmSQLHelper {
    private AvJDBCConnectionPool pool;
    
    public PmSQLHelper() {
        // Each new helper looks up the pool by name; the helper keeps no other state.
        pool = AvJDBCConnectionPool.getInstance("pmcollection");
    }
    
    /**
     * Returns a fresh helper on every call rather than a shared instance.
     */
    public static PmSQLHelper getInstance() {
        return new PmSQLHelper();
    }

    static byte[] serializeObject(Serializable object) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ObjectOutputStream oout = new ObjectOutputStream(out);
        oout.writeObject(object);
        // Closing the object stream before toByteArray flushes its buffered bytes; reading the
        // buffer earlier could return an incomplete array.
        oout.close();
        out.close();
        return out.toByteArray();
    }

    static Serializable deserializeObject(byte[] serializedForm) throws Exception
    {
        ByteArrayInputStream in = new ByteArrayInputStream(serializedForm);
        ObjectInputStream oin = new ObjectInputStream(in);
        // Throws ClassCastException if the stored object is not Serializable.
        Serializable ret = (Serializable) oin.readObject();
        oin.close();
        return ret;
    }

    static Serializable deserializeObject(InputStream in) throws Exception
    {
        ObjectInputStream oin = new ObjectInputStream(in);
        Serializable ret = (Serializable) oin.readObject();
        // Closing the object stream also closes the passed-in stream, so the caller cannot read
        // from it afterwards.
        oin.close();
        return ret;
    }

    /**
     * Writes type byte 1, the array length as an int, and then each double in order. A null array
     * throws a NullPointerException at pValues.length.
     */
    static byte[] serializeDoubles(double[] pValues) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ObjectOutputStream oout = new ObjectOutputStream(out);
        oout.writeByte(1);
        oout.writeInt(pValues.length);
        for (int i = 0; i < pValues.length; i++) {
            oout.writeDouble(pValues[i]);
        }
        oout.close();
        out.close();
        return out.toByteArray();
    }

    static double[] deserializeDoubles(byte[] serializedForm) throws Exception
    {
        ByteArrayInputStream in = new ByteArrayInputStream(serializedForm);
        return deserializeDoubles(in);
    }

    /**
     * Unlike deserializeObject, this does not close the stream, so the caller still owns it.
     */
    static double[] deserializeDoubles(InputStream in) throws Exception
    {
        ObjectInputStream oin = new ObjectInputStream(in);
        byte _type = oin.readByte();

        if (1 != _type) {
            throw new IllegalArgumentException("Unknown Serialization type!");
        }

        int _sz = oin.readInt();
        // The count comes from the data itself; a negative value makes the array allocation throw
        // NegativeArraySizeException.
        double[] ret = new double[_sz];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = oin.readDouble();
        }
        return ret;
    }

    /**
     * Uses the same type byte 1 as serializeDoubles, so the tag alone does not tell an int payload
     * from a double payload.
     */
    static byte[] serializeIntegers(int[] pValues) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ObjectOutputStream oout = new ObjectOutputStream(out);
        oout.writeByte(1);
        oout.writeInt(pValues.length);
        for (int i = 0; i < pValues.length; i++) {
            oout.writeInt(pValues[i]);
        }
        oout.close();
        out.close();
        return out.toByteArray();
    }

    static int[] deserializeIntegers(byte[] serializedForm) throws Exception
    {
        ByteArrayInputStream in = new ByteArrayInputStream(serializedForm);
        return deserializeIntegers(in);
    }

    static int[] deserializeIntegers(InputStream in) throws Exception
    {
        ObjectInputStream oin = new ObjectInputStream(in);
        byte _type = oin.readByte();

        if (1 != _type) {
            throw new IllegalArgumentException("Unknown Serialization type!");
        }

        int _sz = oin.readInt();
        int[] ret = new int[_sz];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = oin.readInt();
        }
        return ret;
    }

    /**
     * Delegates to the pool; any failure or empty result comes from the pool itself.
     */
    Connection getConnection() {
        return pool.getConnection();
    }
    /**
     * Hands the connection back by calling close() and discards any exception, including the one a
     * null argument raises.
     */
    void returnConnection(Connection conn) {
        try {
            conn.close();
        } catch (Exception e) {
        }
    }
}
