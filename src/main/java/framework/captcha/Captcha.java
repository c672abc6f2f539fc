package framework.captcha;

import org.springframework.cache.Cache;

/**
 * 验证码生成器
 */
public interface Captcha {

    /**
     * Holds generated codes keyed by session id.
     */
    Cache getCache();

    CaptchaGenerator getGenerator();

    /**
     * 生成验证码
     * @param id 会话id
     * @return 验证码对象
     */
    CaptchaInfo newCaptcha(String id);
    /**
     * 核验验证码
     * @param id 会话id
     * @param code 验证码
     * @return 是否通过
     */
    boolean check(String id, String code);

    /**
     * 移除验证码
     * @param id 会话id
     */
    void remove(String id);

}
