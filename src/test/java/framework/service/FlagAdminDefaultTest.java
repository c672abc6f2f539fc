/*
 * Checks FlagAdminDefault over a cache with a key prefix: a bare flag, a named flag with a value,
 * case-insensitive names, and that removing the named flag leaves the bare one set.
 */
package framework.service;

import org.junit.jupiter.api.Test;
import org.springframework.cache.concurrent.ConcurrentMapCache;

import static org.junit.jupiter.api.Assertions.*;

class FlagAdminDefaultTest {

    @Test
    void setHasRemove() {
        FlagAdmin flags = new FlagAdminDefault(new ConcurrentMapCache("flags"), "job:");
        assertFalse(flags.hasFlag());
        flags.setFlag();
        flags.setFlag("mode", "on");
        assertTrue(flags.hasFlag());
        // "Mode" matches the flag set as "mode", so flag names are compared without regard to
        // case.
        assertTrue(flags.hasFlag("Mode", "on"));
        assertFalse(flags.hasFlag("mode", "off"));
        flags.remove("mode");
        assertFalse(flags.hasFlag("mode", "on"));
        assertTrue(flags.hasFlag());
    }
}
