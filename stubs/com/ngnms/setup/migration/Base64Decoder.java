/*
 * Stand-in for the platform's migration tools (no registry serves it): copies Base64 text from
 * a stream to another as bytes, handing on to java.util.Base64.
 */
package com.ngnms.setup.migration;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Base64;

public class Base64Decoder {
    private final InputStream in;
    private final OutputStream out;

    public Base64Decoder(InputStream pIn, OutputStream pOut) {
        in = pIn;
        out = pOut;
    }

    public void process() throws IOException, Base64FormatException {
        java.io.ByteArrayOutputStream text = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) text.write(buf, 0, n);
        try {
            out.write(Base64.getMimeDecoder().decode(text.toByteArray()));
        }
        catch (IllegalArgumentException e) {
            throw new Base64FormatException(e.getMessage());
        }
    }
}
