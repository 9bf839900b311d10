/*
 * Stand-in for the app's own API server (outside, can't be had): PNG pictures drawn with the JDK's
 * java.awt.image classes (headless) from the values they show.
 */
package local.server;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

final class Images {
    private static final int[] PALETTE = {0x33A4EC, 0xF16B6C, 0xF6AD20, 0xA4CD39, 0x7E57C2, 0x26A69A, 0x5C6BC0};

    private Images() {
    }

    static Color colorFor(String seed) {
        return new Color(PALETTE[Math.abs((seed == null ? "" : seed).hashCode() % PALETTE.length)]);
    }

    /** A plain card: one colour, a centred title and an optional second line. */
    static byte[] card(int width, int height, Color background, Color foreground, String title, String subtitle) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = start(image, background);
        int size = Math.max(12, Math.min(height / 3, width / Math.max(4, title.length() + 1)));
        drawCentered(g, title, foreground, size, subtitle == null ? height / 2 : height / 2 - size / 3, width);
        if (subtitle != null) {
            drawCentered(g, subtitle, foreground, Math.max(10, size / 2), height / 2 + size, width);
        }
        return finish(g, image);
    }

    /** The "chicken image": a poster of the player's win, drawn from the request's values. */
    static byte[] poster(String type, String name, String kill, List<String> friends, String date) {
        int width = 720;
        int height = 960;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = start(image, new Color(0x1E2430));
        g.setColor(colorFor(name + kill));
        g.fillRect(0, 0, width, 260);
        g.setColor(new Color(0xF6AD20));
        g.fillRect(0, 260, width, 12);
        drawCentered(g, "WINNER WINNER", Color.WHITE, 56, 110, width);
        drawCentered(g, "CHICKEN DINNER", Color.WHITE, 56, 190, width);
        if (displayable("大吉大利 今晚吃鸡")) {
            drawCentered(g, "大吉大利 今晚吃鸡", new Color(0xF6AD20), 40, 350, width);
        }
        drawCentered(g, name, Color.WHITE, 52, 450, width);
        drawCentered(g, "KILLS " + kill, new Color(0xF16B6C), 64, 560, width);
        drawCentered(g, type == null || type.isEmpty() ? "SOLO" : type, new Color(0xA4CD39), 32, 630, width);
        int y = 700;
        for (String friend : friends) {
            drawCentered(g, "+ " + friend, new Color(0xC8CDD6), 30, y, width);
            y += 48;
        }
        drawCentered(g, date, new Color(0x8A93A3), 24, height - 40, width);
        return finish(g, image);
    }

    private static Graphics2D start(BufferedImage image, Color background) {
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(background);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        return g;
    }

    private static void drawCentered(Graphics2D g, String text, Color color, int size, int baseline, int width) {
        if (text == null || text.isEmpty()) {
            return;
        }
        try {
            g.setFont(fontFor(text, size));
            FontMetrics metrics = g.getFontMetrics();
            g.setColor(color);
            g.drawString(text, Math.max(0, (width - metrics.stringWidth(text)) / 2), baseline);
        } catch (Throwable noFonts) {
            // a machine without fonts: the picture keeps its shapes and colours
        }
    }

    /** The sans-serif font, or an installed one that has the glyphs (e.g. Chinese) when it lacks them. */
    private static Font fontFor(String text, int size) {
        Font font = new Font(Font.SANS_SERIF, Font.BOLD, size);
        if (font.canDisplayUpTo(text) < 0) {
            return font;
        }
        for (String family : GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()) {
            Font other = new Font(family, Font.BOLD, size);
            if (other.canDisplayUpTo(text) < 0) {
                return other;
            }
        }
        return font;
    }

    /** Whether some installed font can draw the text. */
    static boolean displayable(String text) {
        try {
            return fontFor(text, 12).canDisplayUpTo(text) < 0;
        } catch (Throwable noFonts) {
            return false;
        }
    }

    private static byte[] finish(Graphics2D g, BufferedImage image) {
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
