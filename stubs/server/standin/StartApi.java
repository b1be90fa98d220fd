package standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

/**
 * Part of the stand-in server: the CMS's ad pictures. An ad in the store names its picture by
 * {@code {base}/cms-image/{id}}; the picture is a plain PNG in one colour made from the id.
 */
public class StartApi implements StandInServer.Api {

    @Override
    public void install(StandInServer s) {
        s.route("GET", "/cms-image/{id}", this::image);
    }

    private Object image(Exchange x) throws Exception {
        BufferedImage img = new BufferedImage(108, 192, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(x.path("id").hashCode() | 0x404040));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Exchange.Raw(out.toByteArray(), "image/png");
    }
}
