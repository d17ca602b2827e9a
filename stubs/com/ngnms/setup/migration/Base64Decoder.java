/*
 * Stand-in for com.ngnms.setup.migration.Base64Decoder of the outside platform (not served by any
 * registry): decodes the Base64 text of the input stream onto the output stream, handing on to
 * java.util.Base64.
 */
package com.ngnms.setup.migration;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Base64;

public class Base64Decoder {
    private final InputStream in;
    private final OutputStream out;

    public Base64Decoder(InputStream in, OutputStream out) {
        this.in = in;
        this.out = out;
    }

    public void process() throws IOException, Base64FormatException {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        byte[] buff = new byte[4096];
        int n;
        while ((n = in.read(buff)) > 0) {
            text.write(buff, 0, n);
        }
        try {
            out.write(Base64.getMimeDecoder().decode(text.toByteArray()));
        } catch (IllegalArgumentException e) {
            throw new Base64FormatException(e.getMessage());
        }
    }
}
