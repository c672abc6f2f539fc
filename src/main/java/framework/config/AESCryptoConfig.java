/*
 * AES settings bound from the sys.crypto.aes properties, with Lombok accessors; the algorithm and
 * cipher mode have defaults, while the key and its index start null.
 */
package framework.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConfigurationProperties("sys.crypto.aes")
@Data
public class AESCryptoConfig {

    public AESCryptoConfig() {

    }
    /**
     * Sets only the key, and the other fields keep their defaults.
     */
    public AESCryptoConfig(String secretKey) {
        this.secretKey = secretKey;
    }
    /**
     * 加密算法
     */
    private String algorithm="AES";

    /**
     * 算法模式
     */
    private String cipherAlgorithm="AES/GCM/NoPadding";
    /**
     * 密钥
     */
    private String secretKey;

    /**
     * 密钥编号
     */
    private Integer secretIndex;

}
