package com.rentenor.ocr;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Robolectric's camera (for every test and the start command: robolectric.properties), whose
 * picture is a white card with lines of print on a dark table (720x1280 JPEG) instead of no bytes.
 * shots counts the pictures taken.
 */
@Implements(Camera.class)
public class DocumentCamera extends ShadowCamera {
    public static int shots;
    @RealObject
    private Camera camera;

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        shots++;
        BufferedImage picture = new BufferedImage(720, 1280, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(new Color(60, 60, 60));
        g.fillRect(0, 0, 720, 1280);
        g.setColor(Color.WHITE);
        g.fillRect(210, 380, 300, 190);
        g.setColor(Color.BLACK);
        for (int y = 410; y < 550; y += 30) {
            g.fillRect(230, y, 200 + shots * 10 % 60, 8);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(picture, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        jpeg.onPictureTaken(out.toByteArray(), camera);
    }
}
