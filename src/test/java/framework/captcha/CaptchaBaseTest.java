/*
 * Checks that a captcha issued for one session matches its own code, ignoring case, rejects wrong,
 * empty or other-session codes, stops matching once removed, and throws a configuration error when
 * no cache is given.
 */
package framework.captcha;

import framework.exceptions.ConfigurationException;

import org.junit.jupiter.api.Test;
import org.springframework.cache.concurrent.ConcurrentMapCache;

import static org.junit.jupiter.api.Assertions.*;

class CaptchaBaseTest {

    @Test
    void checkAndRemove() {
        CaptchaBase captcha = new CaptchaBase(new ConcurrentMapCache("captcha"));
        CaptchaInfo info = captcha.newCaptcha("s1");
        assertNotNull(info.getImage());
        // The lower-cased code still passes, so the comparison ignores case.
        assertTrue(captcha.check("s1", info.getCode().toLowerCase()));
        assertFalse(captcha.check("s1", info.getCode() + "X"));
        assertFalse(captcha.check("s1", ""));
        assertFalse(captcha.check("s2", info.getCode()));
        captcha.remove("s1");
        assertFalse(captcha.check("s1", info.getCode()));
    }

    @Test
    void checkWithoutCacheIsConfigurationError() {
        // A null cache fails at check time with ConfigurationException, not when the object is
        // constructed.
        assertThrows(ConfigurationException.class, () -> new CaptchaBase(null).check("s1", "ABCD"));
    }
}
