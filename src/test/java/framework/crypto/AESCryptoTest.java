/*
 * Exercises AES encryption through both implementations: a round trip with one key, decoding
 * across two configured keys, and rejection of altered, too-short or misconfigured input.
 */
package framework.crypto;

import framework.config.AESCryptoConfig;
import framework.exceptions.ConfigurationException;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class AESCryptoTest {

    private static final String KEY_A = "000102030405060708090a0b0c0d0e0f";
    private static final String KEY_B = "f0e0d0c0b0a090807060504030201000";

    private static AESCryptoPlus plus(int index) {
        // Both keys go in as one comma-separated string; the index picks which of them is used for
        // encoding.
        AESCryptoConfig config = new AESCryptoConfig(KEY_A + "," + KEY_B);
        config.setSecretIndex(index);
        return new AESCryptoPlus(config);
    }

    @Test
    void implRoundTrip() {
        AESCrypto crypto = new AESCryptoImpl(new AESCryptoConfig(KEY_A));
        byte[] plain = "hello 世界".getBytes(StandardCharsets.UTF_8);
        byte[] encoded = crypto.encode(plain);
        // The output is exactly 28 bytes longer than the input: a 12-byte prefix, documented as
        // the IV, plus 16 more. For "hello 世界", which is 12 UTF-8 bytes, that gives 40.
        assertEquals(12 + plain.length + 16, encoded.length);
        assertArrayEquals(plain, crypto.decode(encoded));
        assertArrayEquals(plain, crypto.decodeUrlBase64(crypto.encodeUrlBase64(plain)));
    }

    @Test
    void plusDecodesWhatWasEncodedUnderAnotherIndex() {
        byte[] plain = "rotate".getBytes(StandardCharsets.UTF_8);
        byte[] underOld = plus(0).encode(plain);
        AESCryptoPlus current = plus(1);
        // Data encoded under index 0 still decodes under index 1, and the reverse also holds.
        assertArrayEquals(plain, current.decode(underOld));
        assertArrayEquals(plain, plus(0).decode(current.encode(plain)));
    }

    @Test
    void tamperedDataFails() {
        AESCryptoPlus crypto = plus(0);
        byte[] encoded = crypto.encode("secret".getBytes(StandardCharsets.UTF_8));
        // Flipping one bit at byte 14 must make decode throw instead of returning altered text.
        encoded[14] ^= 1;
        assertThrows(Exception.class, () -> crypto.decode(encoded));
        assertThrows(IllegalArgumentException.class, () -> crypto.decode(new byte[1]));
    }

    @Test
    void secretIndexPastKeyListIsConfigurationError() {
        // Two keys allow only indexes 0 and 1, so index 2 fails when the object is constructed.
        assertThrows(ConfigurationException.class, () -> plus(2));
    }
}
