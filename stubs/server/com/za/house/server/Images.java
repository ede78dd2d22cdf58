// Part of the stand-in for the app's server: the pictures it serves, drawn on request.
package com.za.house.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

class Images {

    /** A small PNG filled with a colour taken from the path, so different pictures differ. */
    static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(path.hashCode() | 0x404040).getRGB();
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 32; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
