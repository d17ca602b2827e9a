/*
 * Stand-in for com.sun.image.codec.jpeg.JPEGEncodeParam: the JDK's removed JPEG codec; hands on to javax.imageio.
 */
package com.sun.image.codec.jpeg;

public class JPEGEncodeParam {
    public void setQuality(float p0, boolean p1) { }

}
