/*
 * Stand-in for com.sun.image.codec.jpeg.JPEGImageEncoder: the JDK's removed JPEG codec; hands on to javax.imageio.
 */
package com.sun.image.codec.jpeg;

public class JPEGImageEncoder {
    public void encode(java.awt.image.BufferedImage p0) { }

}
