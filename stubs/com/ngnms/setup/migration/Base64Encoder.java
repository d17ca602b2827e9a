/*
 * Stand-in for the platform's migration tools (no registry serves it): copies a stream to
 * another as Base64 text, handing on to java.util.Base64.
 */
package com.ngnms.setup.migration;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Base64;

public class Base64Encoder {
    private final InputStream in;
    private final OutputStream out;

    public Base64Encoder(InputStream pIn, OutputStream pOut) {
        in = pIn;
        out = pOut;
    }

    public void process() throws IOException {
        OutputStream encoded = Base64.getMimeEncoder().wrap(out);
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) encoded.write(buf, 0, n);
        encoded.close();
    }
}
