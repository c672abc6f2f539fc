/*
 * Builds a four-character code from a reduced alphabet using SecureRandom and draws it onto a
 * 120x40 RGB image over six random noise lines. generate returns the text and image together as a
 * CaptchaInfo, and each call takes fresh values from the shared Random field.
 */
package framework.captcha;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.security.SecureRandom;
import java.util.Random;

/**
 * 验证码生成器：随机字母数字，绘制到图片上
 */
public class CaptchaGenerator {

    /**
     * 去掉了容易混淆的字符（0/O、1/I/L）
     */
    private static final String CHARS = "23456789ABCDEFGHJKMNPQRSTUVWXYZ";

    private final Random random = new SecureRandom();

    private static final int LENGTH = 4;

    private static final int WIDTH = 120;

    private static final int HEIGHT = 40;

    public CaptchaInfo generate() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            // Each character is drawn uniformly from the 31 allowed characters.
            code.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, WIDTH, HEIGHT);
            // 干扰线
            for (int i = 0; i < 6; i++) {
                g.setColor(randomColor(150));
                g.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT));
            }
            // Font size is 40 * 2 / 3 = 26 pixels.
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, HEIGHT * 2 / 3));
            // The width is split into LENGTH + 1 slots, 120 / 5 = 24, so glyphs start at x = 12,
            // 36, 60 and 84, with a baseline of y = 30.
            int step = WIDTH / (LENGTH + 1);
            for (int i = 0; i < LENGTH; i++) {
                g.setColor(randomColor(0));
                g.drawString(String.valueOf(code.charAt(i)), step / 2 + i * step, HEIGHT * 3 / 4);
            }
        } finally {
            // Disposing in finally releases the graphics context even if drawing throws.
            g.dispose();
        }
        return new CaptchaInfo(code.toString(), image);
    }

    private Color randomColor(int base) {
        // Each channel lies in base..base+99, so base 150 gives light noise (150–249) and base 0
        // gives dark text (0–99); base above 156 would exceed 255 and make Color throw.
        return new Color(base + random.nextInt(100), base + random.nextInt(100), base + random.nextInt(100));
    }
}
