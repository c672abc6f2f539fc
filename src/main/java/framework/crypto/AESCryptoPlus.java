/*
 * Combines several AES keys, taken from one comma-separated config value, into a single AESCrypto.
 * Each key gets its own delegate built through createAESCrypto. Encryption always uses the
 * delegate at the configured index and appends that index as the last byte of the output.
 * Decryption reads that trailing byte to pick the delegate. The constructor validates the whole
 * config before building any delegate, so both cipher getters can rely on a filled list. Encoded
 * layout is IV, then ciphertext, then one index byte.
 */
package framework.crypto;

import framework.config.AESCryptoConfig;
import framework.exceptions.ConfigurationException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;

import lombok.SneakyThrows;
import org.apache.commons.lang3.StringUtils;

/**
 * AES加密/解密增强实现类，支持多个密钥
 */
public class AESCryptoPlus implements AESCrypto {

    /**
     * Holds one delegate per key, in key order, so a list position equals the secret index stored
     * in encoded data.
     */
    private final List<AESCrypto> cryptoList  = new CopyOnWriteArrayList<AESCrypto>();
    private final String          algorithm;
    private final String          cipherAlgorithm;
    private final String          secretKey;
    private Integer               secretIndex = 0;

    @SneakyThrows
    public AESCryptoPlus(AESCryptoConfig config) {

        if(StringUtils.isBlank(config.getAlgorithm())){
            throw new ConfigurationException("Not config algorithm");
        }
        if(StringUtils.isBlank(config.getCipherAlgorithm())){
            throw new ConfigurationException("Not config cipher algorithm");
        }
        if(StringUtils.isBlank(config.getSecretKey())){
            throw new ConfigurationException("Not config secret key");
        }
        // The index must lie in 0..99 and inside the key count, so it fits the single trailing
        // byte that encode writes. For example, "k0,k1,k2" allows indexes 0 to 2 only.
        if(config.getSecretIndex() == null){
            throw new ConfigurationException("Not config secret index, please use AESCryptoImpl instead of AESCryptoPlus");
        }
        if(config.getSecretIndex() < 0){
            throw new ConfigurationException("Secret index min allow 0");
        }
        if(config.getSecretIndex() > 99){
            throw new ConfigurationException("Secret index max allow 99");
        }
        // String.split drops trailing empty strings, so "a,b," gives two keys, not three.
        String[] keys = config.getSecretKey().split(",");
        if(config.getSecretIndex() > (keys.length-1)){
            throw new ConfigurationException("Secret index exceeds Secret key length");
        }
        this.secretIndex = config.getSecretIndex();
        this.algorithm = config.getAlgorithm();
        this.cipherAlgorithm = config.getCipherAlgorithm();
        this.secretKey = config.getSecretKey();

        for(String k : keys){
            AESCryptoConfig cryptoConfig = new AESCryptoConfig();
            cryptoConfig.setAlgorithm(this.algorithm);
            cryptoConfig.setCipherAlgorithm(this.cipherAlgorithm);
            cryptoConfig.setSecretKey(k);
            cryptoList.add(createAESCrypto(cryptoConfig));
        }
    }

    /**
     * Factory hook called once per key; a subclass can override it to supply a different delegate
     * type.
     */
    protected  AESCrypto createAESCrypto(AESCryptoConfig cryptoConfig) {
        return new AESCryptoImpl(cryptoConfig);
    }

    @Override
    public Cipher getEncodeCipher() {
        List<AESCrypto> cryptoList = getCryptoList();
        // New output always uses the configured index's key; the other keys stay available only
        // for decoding data written under them.
        AESCrypto crypto = cryptoList.get(this.secretIndex);
        return crypto.getEncodeCipher();
    }

    @Override
    public Cipher getDecodeCipher(byte[] encryptedData) {
        if(encryptedData.length < 2){
            throw new IllegalArgumentException("encryptedData invalid");
        }
        List<AESCrypto> cryptoList = getCryptoList();
        // Reads the index byte that encode appended. Bytes are signed, so stored values of 128 or
        // more read as negative and are rejected. A value within 0..99 but beyond the key count
        // makes cryptoList.get throw IndexOutOfBoundsException.
        int index = encryptedData[encryptedData.length -1];
        if(index < 0 || index > 99){
            throw new IllegalArgumentException("encryptedData invalid");
        }
        AESCrypto crypto = cryptoList.get(index);
        return crypto.getDecodeCipher(encryptedData);
    }

    @SneakyThrows
    @Override
    public byte[] encode(byte[] content) {
        Cipher cipher = getEncodeCipher();
        byte[] d = cipher.doFinal(content);
        byte[] iv = cipher.getIV();
        //添加1个字节的密钥索引
        byte[] buf = new byte[d.length + iv.length + 1];
        //开头放iv
        System.arraycopy(iv, 0, buf, 0, iv.length);
        //增加加密后的内容
        System.arraycopy(d, 0, buf, iv.length, d.length);
        // Example: a 16-byte IV and 32 bytes of ciphertext give a 49-byte buffer, with the index
        // at position 48.
        buf[buf.length -1] = secretIndex.byteValue();
        return buf;
    }

    @SneakyThrows
    @Override
    public byte[] decode(byte[] content) {
        Cipher cipher = getDecodeCipher(content);
        byte[] iv = cipher.getIV();
        // Strips the leading IV and the trailing index byte; with the example above, 49 - 16 - 1
        // leaves the 32 ciphertext bytes.
        byte[] data = new byte[content.length - iv.length - 1];
        System.arraycopy(content, iv.length, data, 0, data.length);
        return cipher.doFinal(data);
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

    /**
     * Returns the field itself, so any change a caller makes to this list changes which keys
     * decoding can reach.
     */
    public List<AESCrypto> getCryptoList() {
        return cryptoList;
    }
}
