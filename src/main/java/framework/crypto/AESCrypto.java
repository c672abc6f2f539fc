package framework.crypto;

import javax.crypto.Cipher;

import org.apache.commons.codec.binary.Base64;

/**
 * AES加密/解密
 */
public interface AESCrypto {

    /**
     * 获取加密用的Cipher（使用新的随机IV）
     */
    Cipher getEncodeCipher();

    /**
     * 获取解密用的Cipher（IV从加密数据的开头读取）
     * @param encryptedData 加密后的数据
     */
    Cipher getDecodeCipher(byte[] encryptedData);

    /**
     * 加密
     * @param content 原始数据
     * @return IV + 密文
     */
    byte[] encode(byte[] content);

    /**
     * 解密
     * @param content IV + 密文
     * @return 原始数据
     */
    byte[] decode(byte[] content);

    String getAlgorithm();

    String getCipherAlgorithm();

    String getSecretKey();

    /**
     * 加密后进行URL安全的Base64编码
     */
    default String encodeUrlBase64(byte[] content) {
        return Base64.encodeBase64URLSafeString(encode(content));
    }

    /**
     * URL安全的Base64解码后解密
     */
    default byte[] decodeUrlBase64(String content) {
        return decode(Base64.decodeBase64(content));
    }
}
