/*
 * Stand-in for com.sun.image.codec.jpeg.JPEGCodec: the JDK's removed JPEG codec; hands on to javax.imageio.
 */
package com.sun.image.codec.jpeg;

public class JPEGCodec {
    public static com.sun.image.codec.jpeg.JPEGEncodeParam getDefaultJPEGEncodeParam(java.awt.image.BufferedImage p0) { return null; }

    public static com.sun.image.codec.jpeg.JPEGImageEncoder createJPEGEncoder(java.io.FileOutputStream p0, com.sun.image.codec.jpeg.JPEGEncodeParam p1) { return null; }

}
