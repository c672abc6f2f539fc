/*
 * Encrypts and decrypts with AES under one hex-encoded key from AESCryptoConfig, laying out output
 * as IV followed by ciphertext. The constructor sets a GCM flag from the transformation string,
 * and that flag selects both the IV length and the parameter spec type. encode takes a newly
 * initialised cipher with a random IV and prepends that IV. decode hands the whole buffer to
 * getDecodeCipher, which reads the IV back from the front, then decrypts the bytes after it.
 */
package framework.crypto;

import framework.config.AESCryptoConfig;

import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import lombok.SneakyThrows;
import org.apache.commons.codec.binary.Hex;

/**
 * AES加密/解密实现类，单个密钥（十六进制文本）
 * 加密结果 = IV + 密文
 */
public class AESCryptoImpl implements AESCrypto {

    /**
     * A single shared SecureRandom gives every encryption a new IV, since reusing an IV with the
     * same key under GCM breaks its guarantees.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private final String        algorithm;
    private final String        cipherAlgorithm;
    private final String        secretKey;
    private final SecretKeySpec keySpec;
    private final boolean       gcm;

    @SneakyThrows
    public AESCryptoImpl(AESCryptoConfig config) {
        this.algorithm = config.getAlgorithm();
        this.cipherAlgorithm = config.getCipherAlgorithm();
        this.secretKey = config.getSecretKey();
        // The hex text becomes raw key bytes, so 32 hex characters give a 16-byte AES-128 key and
        // 64 give AES-256; malformed hex throws unchecked through @SneakyThrows.
        this.keySpec = new SecretKeySpec(Hex.decodeHex(this.secretKey), this.algorithm);
        // The match needs slashes on both sides, so "AES/GCM/NoPadding" sets the flag but a bare
        // "AES" does not.
        this.gcm = this.cipherAlgorithm.toUpperCase().contains("/GCM/");
    }

    private AlgorithmParameterSpec parameterSpec(byte[] iv) {
        // GCM uses a 128-bit tag, which adds 16 bytes to every ciphertext.
        return gcm ? new GCMParameterSpec(128, iv) : new IvParameterSpec(iv);
    }

    private int ivLength() {
        // GCM takes a 12-byte nonce, while the other modes take a 16-byte IV equal to the AES
        // block size.
        return gcm ? 12 : 16;
    }

    @SneakyThrows
    @Override
    public Cipher getEncodeCipher() {
        byte[] iv = new byte[ivLength()];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance(this.cipherAlgorithm);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, parameterSpec(iv));
        return cipher;
    }

    @SneakyThrows
    @Override
    public Cipher getDecodeCipher(byte[] encryptedData) {
        byte[] iv = new byte[ivLength()];
        // Input shorter than the IV length makes arraycopy throw.
        System.arraycopy(encryptedData, 0, iv, 0, iv.length);
        Cipher cipher = Cipher.getInstance(this.cipherAlgorithm);
        cipher.init(Cipher.DECRYPT_MODE, keySpec, parameterSpec(iv));
        return cipher;
    }

    @SneakyThrows
    @Override
    public byte[] encode(byte[] content) {
        Cipher cipher = getEncodeCipher();
        byte[] d = cipher.doFinal(content);
        byte[] iv = cipher.getIV();
        //开头放iv
        byte[] buf = new byte[iv.length + d.length];
        System.arraycopy(iv, 0, buf, 0, iv.length);
        System.arraycopy(d, 0, buf, iv.length, d.length);
        return buf;
    }

    @SneakyThrows
    @Override
    public byte[] decode(byte[] content) {
        Cipher cipher = getDecodeCipher(content);
        int ivLength = cipher.getIV().length;
        // The offset skips the IV, so for a 40-byte GCM input bytes 12 to 39 are decrypted.
        return cipher.doFinal(content, ivLength, content.length - ivLength);
    }

    @Override
    public String getAlgorithm() {
        return this.algorithm;
    }

    @Override
    public String getCipherAlgorithm() {
        return this.cipherAlgorithm;
    }

    @Override
    public String getSecretKey() {
        return this.secretKey;
    }
}
