/*
 * Stand-in for the outside network management platform (no registry serves it): serializes a value to Base64 text.
 */
package com.dorado.runtime;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

import java.util.Base64;

public class OWObjectToBase64Serializer {
    public static String getStringFromObject(Object pObject) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(pObject);
        out.close();
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }
}
