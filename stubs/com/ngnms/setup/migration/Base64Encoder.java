/*
 * Stand-in for com.ngnms.setup.migration.Base64Encoder of the outside platform (not served by any
 * registry): encodes the whole input stream in Base64 onto the output stream, handing on to
 * java.util.Base64.
 */
package com.ngnms.setup.migration;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Base64;

public class Base64Encoder {
    private final InputStream in;
    private final OutputStream out;

    public Base64Encoder(InputStream in, OutputStream out) {
        this.in = in;
        this.out = out;
    }

    public void process() throws IOException {
        OutputStream encoder = Base64.getEncoder().wrap(out);
        byte[] buff = new byte[4096];
        int n;
        while ((n = in.read(buff)) > 0) {
            encoder.write(buff, 0, n);
        }
        encoder.close();
    }
}
