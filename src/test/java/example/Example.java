/*
 * Starts a Spring context with no web server and no banner, then runs four demonstrations on the
 * config beans it reads from that context. An auth token is issued for the account id from the
 * command line, decoded again and printed. A short text is AES-encrypted and decrypted, two texts
 * are saved and read back through local file storage, and a captcha is issued for one session and
 * checked twice. Every bean is read inside the try block, while the context is still open.
 */
package example;

import framework.captcha.CaptchaBase;
import framework.captcha.CaptchaInfo;
import framework.config.AESCryptoConfig;
import framework.config.FileConfig;
import framework.config.SecurityConfig;
import framework.crypto.AESCryptoPlus;
import framework.security.token.AuthTokenBuilder;
import framework.security.token.AuthTokenInfo;
import framework.storage.FileStorageLocal;

import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.apache.commons.codec.binary.Base64;
import org.springframework.boot.Banner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.boot.logging.LoggingSystem;
import org.springframework.cache.concurrent.ConcurrentMapCache;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;

/**
 * The host's part: binds the sys.* settings from example.properties and joins the library's classes.
 * Usage: Example ACCOUNT_ID
 */
@Configuration
@ComponentScan("framework.config")
@EnableConfigurationProperties
@PropertySource("classpath:example.properties")
public class Example {

    public static void main(String[] args) throws Exception {
        // The account id is the only required argument: with no argument this throws
        // ArrayIndexOutOfBoundsException, and with non-numeric text it throws
        // NumberFormatException, before Spring starts.
        long accountId = Long.parseLong(args[0]);
        // the test classpath has logback 1.5 (from s3proxy), which Spring Boot 2.7's logging system can't drive
        System.setProperty(LoggingSystem.SYSTEM_PROPERTY, LoggingSystem.NONE);
        SpringApplication application = new SpringApplication(Example.class);
        application.setWebApplicationType(WebApplicationType.NONE);
        application.setBannerMode(Banner.Mode.OFF);
        // Try-with-resources closes the context once the demonstrations finish or one of them
        // throws.
        try (ConfigurableApplicationContext context = application.run(args)) {
            SecurityConfig security = context.getBean(SecurityConfig.class);
            // The builder takes both the secret and the index from SecurityConfig, so the same
            // builder decodes what it encoded just below.
            AuthTokenBuilder tokens = new AuthTokenBuilder(security.getTokenSecret(), security.getTokenSecretIndex());
            AuthTokenInfo issued = new AuthTokenInfo();
            issued.setId(accountId);
            // Seconds become milliseconds in long arithmetic because of the 1000L literal, so 7200
            // seconds gives an expiry 7,200,000 ms ahead of now.
            issued.setExpireTime(new Date(System.currentTimeMillis() + security.getTokenSeconds() * 1000L));
            String token = tokens.encode(issued);
            AuthTokenInfo read = tokens.decode(token);
            System.out.println("token:      " + token);
            System.out.println("account id: " + read.getId() + ", expires " + read.getExpireTime());

            AESCryptoPlus crypto = new AESCryptoPlus(context.getBean(AESCryptoConfig.class));
            // The result holds IV and ciphertext together, so the same crypto object can decode it
            // without any separate IV.
            byte[] encrypted = crypto.encode("a secret text".getBytes(StandardCharsets.UTF_8));
            System.out.println("encrypted:  " + Base64.encodeBase64String(encrypted));
            System.out.println("decrypted:  " + new String(crypto.decode(encrypted), StandardCharsets.UTF_8));

            FileStorageLocal storage = new FileStorageLocal(context.getBean(FileConfig.class));
            // Whether either file is stored compressed depends on the compress-path settings in
            // the bound FileConfig; getString reads both back as plain text.
            storage.save("saved gzipped under /logs/", "/logs/example.txt");
            storage.save("saved as it is under /docs/", "/docs/example.txt");
            System.out.println("compressed: " + storage.getString("/logs/example.txt"));
            System.out.println("plain:      " + storage.getString("/docs/example.txt"));

            CaptchaBase captcha = new CaptchaBase(new ConcurrentMapCache("captcha"));
            CaptchaInfo info = captcha.newCaptcha("session-1");
            // The wrong code is checked before the right one, so the right code is checked against
            // the stored code after a failed attempt.
            System.out.println("captcha wrong code: " + captcha.check("session-1", "????"));
            System.out.println("captcha right code: " + captcha.check("session-1", info.getCode()));
        }
    }
}
