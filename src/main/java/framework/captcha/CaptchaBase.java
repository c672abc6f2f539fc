/*
 * Issues captcha codes and checks them against a Spring Cache. newCaptcha stores the generated
 * code under a key built from the session id, check reads that entry back and compares it, and
 * remove evicts it. newCaptcha must run for an id before check can pass for it.
 */
package framework.captcha;

import framework.exceptions.ConfigurationException;

import org.springframework.cache.Cache;
import org.springframework.util.StringUtils;

/**
 * 验证码生成器
 */
public class CaptchaBase implements Captcha {

    private Cache cache;

    private CaptchaGenerator generator;

    /**
     * Defaults to true, so check compares codes case-insensitively unless this is turned off.
     */
    private Boolean ignoreCase=true;

    public CaptchaBase(Cache cache){
         generator=new CaptchaGenerator();
         this.cache=cache;
    }


    public CaptchaBase(Cache cache,CaptchaGenerator generator){
        this.generator=generator;
        this.cache=cache;
    }

    /**
     * 生成验证码
     * @param id 会话id
     * @return 验证码对象
     */
    @Override
    public CaptchaInfo newCaptcha(String id) {
        CaptchaInfo captchaInfo= getGenerator().generate();
        getCache().put(buildKey(id),captchaInfo.getCode());
        return captchaInfo;
    }
    /**
     * 核验验证码
     * @param id 会话id
     * @param code 验证码
     * @return 是否通过
     */
    @Override
    public boolean check(String id,String code) {
        // An empty id or a blank code fails before the cache is read.
        if(!StringUtils.hasLength(id)){
            return false;
        }
        if(!StringUtils.hasText(code)){
            return false;
        }
        if(getCache()==null){
            throw new ConfigurationException("not set cache");
        }
        String s=getCache().get(buildKey(id),String.class);
        // A missing entry reads as null, and comparing against null gives false, so an unknown or
        // evicted id fails.
        return this.getIgnoreCase()?code.equalsIgnoreCase(s):code.equals(s);
    }

    /**
     * 移除验证码
     * @param id 会话id
     */
    @Override
    public void remove(String id) {
        if(getCache()!=null){
            getCache().evict(buildKey(id));
        }
    }

    protected String buildKey(String id){
        // For id abc the key is captcha:abc.
        return "captcha:"+id;
    }

    @Override
    public Cache getCache() {
        return cache;
    }

    @Override
    public CaptchaGenerator getGenerator() {
        return generator;
    }

    public void setIgnoreCase(Boolean ignoreCase) {
        this.ignoreCase = ignoreCase;
    }

    public Boolean getIgnoreCase() {
        return ignoreCase;
    }
}
