/*
 * Checks that output writes a readable, non-empty PNG with image/png content type and stores the
 * matching code in the given cache. It then reads that code straight from the cache and confirms
 * that check accepts it.
 */
package framework.captcha;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.springframework.cache.Cache;
import org.springframework.cache.concurrent.ConcurrentMapCache;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import static org.junit.jupiter.api.Assertions.*;

class CaptchaServletBaseTest {

    @Test
    void outputWritesPngOfStoredCode() throws Exception {
        Cache cache = new ConcurrentMapCache("captcha");
        CaptchaServletBase captcha = new CaptchaServletBase(cache);
        MockHttpServletResponse response = new MockHttpServletResponse();
        captcha.output(new MockHttpServletRequest(), response, "s1");
        assertEquals("image/png", response.getContentType());
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(response.getContentAsByteArray()));
        assertNotNull(image);
        assertTrue(image.getWidth() > 0 && image.getHeight() > 0);
        // The code is stored under the key "captcha:" followed by the session id, which is how the
        // test reads it back.
        String code = cache.get("captcha:s1", String.class);
        assertTrue(captcha.check("s1", code));
        assertFalse(captcha.check("s1", code + "X"));
    }
}
