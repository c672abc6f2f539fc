/*
 * Checks that an auth token round-trips its id and expiry, uses only URL-safe characters, is
 * refused by a builder holding another secret, and cannot be built from a blank secret.
 */
package framework.security.token;

import framework.config.SecurityConfig;

import java.util.Date;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class AuthTokenBuilderTest {

    private static AuthTokenInfo info(long id, Date expireTime) {
        AuthTokenInfo info = new AuthTokenInfo();
        info.setId(id);
        info.setExpireTime(expireTime);
        return info;
    }

    @Test
    void tokenDecodesToSameIdAndExpiry() {
        SecurityConfig config = new SecurityConfig();
        AuthTokenBuilder builder = new AuthTokenBuilder(config.getTokenSecret(), config.getTokenSecretIndex());
        Date expire = new Date(System.currentTimeMillis() + 3600_000L);
        String token = builder.encode(info(42L, expire));
        // The token uses only letters, digits, underscore and hyphen, so it can appear in a URL
        // without escaping.
        assertTrue(token.matches("[A-Za-z0-9_-]+"));
        AuthTokenInfo decoded = builder.decode(token);
        assertEquals(42L, decoded.getId());
        assertEquals(expire, decoded.getExpireTime());
    }

    @Test
    void tokenOfAnotherSecretIsRefused() {
        // The refusal relies on each new SecurityConfig carrying a different default secret from
        // the one built below.
        AuthTokenBuilder other = new AuthTokenBuilder(new SecurityConfig().getTokenSecret(), 0);
        String token = other.encode(info(42L, new Date()));
        AuthTokenBuilder builder = new AuthTokenBuilder(new SecurityConfig().getTokenSecret(), 0);
        assertThrows(Exception.class, () -> builder.decode(token));
    }

    @Test
    void blankSecretIsRefused() {
        // A secret of only whitespace counts as blank and is rejected in the constructor.
        assertThrows(IllegalArgumentException.class, () -> new AuthTokenBuilder(" ", 0));
    }
}
