/*
 * Stand-in for the JDK's removed JPEG codec (com.sun.image.codec.jpeg), handing on to
 * javax.imageio: writes an image as JPEG to a stream.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public class JPEGImageEncoder {
    private final OutputStream out;
    private final JPEGEncodeParam param;

    JPEGImageEncoder(OutputStream pOut, JPEGEncodeParam pParam) {
        out = pOut;
        param = pParam;
    }

    public void encode(BufferedImage pImage) throws IOException {
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
        ImageWriteParam p = writer.getDefaultWriteParam();
        p.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        // Only the quality is taken from the settings in this stub, whereas the JDK codec's
        // encoder applied all of its encode parameters.
        p.setCompressionQuality(param.getQuality());
        ImageOutputStream ios = ImageIO.createImageOutputStream(out);
        writer.setOutput(ios);
        writer.write(null, new IIOImage(pImage, null, null), p);
        ios.flush();
        writer.dispose();
    }
}
