/*
 * Stand-in for the JDK's removed JPEG codec (com.sun.image.codec.jpeg), handing on to
 * javax.imageio: the settings of a JPEG encoding.
 */
package com.sun.image.codec.jpeg;

public class JPEGEncodeParam {
    private float quality = 0.75f;

    /** Quality from 0 to 1; the tables are always those the quality gives. */
    public void setQuality(float pQuality, boolean pForceBaseline) { quality = pQuality; }

    public float getQuality() { return quality; }
}
