/*
 * Stand-in for the JDK's removed JPEG codec (com.sun.image.codec.jpeg), handing on to
 * javax.imageio: makes encoders.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.OutputStream;

public class JPEGCodec {
    /**
     * This stub ignores the image and returns a fresh default, whereas the JDK codec returned
     * settings suited to the given image.
     */
    public static JPEGEncodeParam getDefaultJPEGEncodeParam(BufferedImage pImage) { return new JPEGEncodeParam(); }

    public static JPEGImageEncoder createJPEGEncoder(OutputStream pOut, JPEGEncodeParam pParam) { return new JPEGImageEncoder(pOut, pParam); }
}
