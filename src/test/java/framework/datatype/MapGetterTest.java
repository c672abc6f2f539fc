/*
 * Checks MapGetter's typed reads: numeric text parsed as numbers, a float read as a double, "1"
 * and "yes" read as true, defaults and null for missing keys, and an exception for text that is
 * not a number.
 */
package framework.datatype;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class MapGetterTest {

    @Test
    void conversionsAndDefaults() {
        Map<String, Object> map = new HashMap<>();
        map.put("n", "12");
        // A stored float 2.5f widens to exactly 2.5 as a double, so an exact equality check works.
        map.put("d", 2.5f);
        map.put("one", "1");
        map.put("yes", "yes");
        map.put("no", "no");
        MapGetter getter = new MapGetter(map);
        assertEquals(12, getter.getAsInt("n"));
        assertEquals(12L, getter.getAsLong("n"));
        assertEquals(2.5, getter.getAsDouble("d"));
        assertEquals("12", getter.getAsString("n"));
        assertTrue(getter.getAsBoolean("one"));
        assertTrue(getter.getAsBoolean("yes"));
        assertFalse(getter.getAsBoolean("no"));
        assertEquals(7, getter.getAsInt("missing", 7));
        assertNull(getter.getAsString("missing"));
        assertThrows(NumberFormatException.class, () -> getter.getAsInt("no"));
    }
}
