/*
 * Builds and reads login tokens. Each token is a 31-byte random block with the user ID written at
 * offset 9 and the expiry time in milliseconds at offset 17. The block is encrypted by an
 * AESCryptoPlus built from the comma-separated secret and the current key index, then URL-safe
 * Base64 encoded. decode reverses these steps and reads the same two offsets.
 */
package framework.security.token;

import framework.config.AESCryptoConfig;
import framework.crypto.AESCrypto;
import framework.crypto.AESCryptoPlus;

import java.nio.ByteBuffer;
import java.util.Date;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

/**
 * token = UrlBase64(AES(31个字节: 随机数据，第9字节起为用户ID，第17字节起为过期时间))
 */
public class AuthTokenBuilder {

    private static final Logger log = LoggerFactory.getLogger(AuthTokenBuilder.class);

    private final AESCrypto crypto;

    public AuthTokenBuilder(String secret, int currentIndex) {
        // Rejects an empty or whitespace-only secret, and also a lone comma, which splits into no
        // keys at all.
        if (!StringUtils.hasText(secret) || ",".equals(secret)) {
            throw new IllegalArgumentException("secret invalid");
        }
        AESCryptoConfig config = new AESCryptoConfig();
        config.setSecretIndex(currentIndex);
        config.setSecretKey(secret);
        this.crypto = createCrypto(config);
    }

    protected AESCrypto createCrypto(AESCryptoConfig config) {
        return new AESCryptoPlus(config);
    }

    private String encode(Long userId, Date expireTime) {
        byte[] raw = new byte[31];
        Random rand = new Random();
        rand.nextBytes(raw);
        // The user ID fills bytes 9-16 and the expiry fills bytes 17-24, both big-endian by
        // ByteBuffer default; bytes 0-8 and 25-30 stay random. A null userId or expireTime throws
        // NullPointerException.
        byte[] bytes = ByteBuffer.wrap(raw).putLong(9, userId).putLong(17, expireTime.getTime()).array();
        return getCrypto().encodeUrlBase64(bytes);
    }

    public String encode(AuthTokenInfo authTokenInfo) {
        Long userId = authTokenInfo.getId();
        Date expireTime = authTokenInfo.getExpireTime();
        return encode(userId, expireTime);
    }

    public AuthTokenInfo decode(String encodeContent) {
        // The key is chosen from the token's trailing index byte, so tokens issued under an
        // earlier current index still decode while that key remains in the secret.
        byte[] bytes = getCrypto().decodeUrlBase64(encodeContent);
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        // Only the two fixed offsets are read and the random bytes are ignored. A decrypted block
        // shorter than 25 bytes makes getLong throw IndexOutOfBoundsException.
        Long userId = buffer.getLong(9);
        Long expireTime = buffer.getLong(17);
        AuthTokenInfo authTokenInfo = new AuthTokenInfo();
        authTokenInfo.setId(userId);
        authTokenInfo.setExpireTime(new Date(expireTime));
        return authTokenInfo;
    }

    public AESCrypto getCrypto() {
        return crypto;
    }
}
