/*
 * Holds the security switches and settings that Spring Boot binds from properties under the
 * sys.security prefix, and exposes them through plain getters and setters. Defaults come from the
 * field initializers. The constructor then fills tokenSecret with a random hex value, and the
 * binder's setter calls, which run after construction, overwrite any field that has a configured
 * value. equals, hashCode and toString all cover the same 29 properties through their getters, so
 * a new field has to be added to all three by hand.
 */
package framework.config;

import framework.exceptions.BusinessException;

import java.security.SecureRandom;

import org.apache.commons.codec.binary.Hex;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * 系统安全相关开关及设置
 */
@Configuration
@ConfigurationProperties(prefix = "sys.security")
public class SecurityConfig {
    /**
     * Static logger, used here only by the constructor to warn that a generated secret is in use.
     */
    private static final Logger log = LoggerFactory.getLogger(SecurityConfig.class);

    /**
     * 用于身份验证的http请求header字段名
     */
    private String authIdentityHeader = "";

    /**
     * 使用指定登录用户作为当前登录用户（通常应该用作测试）
     */
    private Long debugAccountId;

    /**
     * 登录密码模式
     */
    private String passwordMode;

    /**
     * Token所使用的密钥（未配置时随机自动生成）
     */
    private String tokenSecret;

    /**
     * Token所使用的密钥下标，从0开始
     */
    private Integer tokenSecretIndex = 0;

    /**
     * Token的有效时间，时间单位：秒
     */
    private Integer tokenSeconds;

    /**
     * 登录请求路径
     */
    private String loginPath = "/auth/login";

    /**
     * 登出请求路径
     */
    private String logoutPath = "/auth/logout";

    /**
     * 开启Basic方式认证
     */
    private Boolean enableBasicAuth = false;

    /**
     * 开启使用Bearer-Token作为HTTP请求认证
     */
    private Boolean enableBearerToken = true;

    /**
     * 开启登陆授权认证
     */
    private Boolean enable = true;

    /**
     * 指定Cookie的路径
     */
    private String cookiePath = null;

    /**
     * 指定Cookie的域
     */
    private String cookieDomain = null;

    /**
     * 指定Cookie的secure参数
     */
    private Boolean cookieSecure = false;

    /**
     * 指定Cookie的httponly参数
     */
    private Boolean cookieHttpOnly = false;

    /**
     * 指定Cookie超期的时长，时间单位：秒
     */
    private Integer cookieMaxAge;

    /**
     * 指定Cookie的SameSite属性（Lax, Strict, None）
     */
    private String cookieSameSite;

    /**
     * Token保存到Cookie时的Cookie名
     */
    private String cookieTokenName;

    /**
     * 【记住我】登录时的Token时长，时间单位：秒（默认为0）
     */
    private Integer rememberMeMaxSeconds = 0;

    /**
     * 开启登录时必须验证码的功能
     */
    private Boolean enableLoginCaptcha = false;

    /**
     * 开启CSRF功能
     */
    private Boolean enableCsrf = false;

    /**
     * 必须授权登陆的URI路径列表
     */
    private String pathAuthList = null;

    /**
     * 绕过授权登陆的URI路径列表
     */
    private String pathAnonList = null;

    /**
     * 授权失败，跳转的URL
     */
    private String redirectOnAuthError = null;

    /**
     * 授权不合法，跳转的URL
     */
    private String redirectOnAuthFailed = null;

    /**
     * 授权成功，跳转的URL
     */
    private String redirectOnAuthSuccess = null;

    /**
     * 登出成功，跳转的URL
     */
    private String redirectOnLogoutSuccess = null;

    /**
     * 无授权跳转的URL
     */
    private String redirectOnNoAuth = null;

    /**
     * 无权限跳转的URL
     */
    private String redirectOnNoPermission = null;

    /**
     * 随机生成默认的Token密钥
     */
    public SecurityConfig() {
        // Nothing has been bound yet when the constructor runs, and the field has no initializer,
        // so this branch runs on each construction. A configured token-secret later replaces the
        // generated value through setTokenSecret. Without a configured value, the secret is
        // different for each new instance, and so for each application start.
        if (tokenSecret == null) {
            try {
                // Sixteen random bytes from SecureRandom are hex-encoded two characters per byte,
                // giving a 32-character lowercase string; for example, the bytes 0x0a and 0xff
                // encode as "0aff".
                byte[] secretBytes = new byte[16];
                new SecureRandom().nextBytes(secretBytes);
                tokenSecret = Hex.encodeHexString(secretBytes);
                // Logged at warn level so that startup logs show a generated, per-start secret is
                // in effect.
                log.warn("Generate dynamic security key, your can fixed config token-secret in application.yml");
            } catch (Exception exception) {
                // Any exception from the random source or the encoder is wrapped together with its
                // cause, so the constructor fails instead of leaving tokenSecret null.
                throw new BusinessException("Generate security.token-secret failed, your can config token-secret in application.yml", exception);
            }
        }
    }

    public String getAuthIdentityHeader() {
        // Defaults to an empty string rather than null; it becomes null only through an explicit
        // setAuthIdentityHeader(null).
        return authIdentityHeader;
    }

    public Long getDebugAccountId() {
        // Has no default, so it is null until a value is configured.
        return debugAccountId;
    }

    public String getPasswordMode() {
        // Has no default and stays null unless configured; no set of allowed modes is checked
        // here.
        return passwordMode;
    }

    public String getTokenSecret() {
        // Is non-null right after construction because the constructor fills it; it can become
        // null only through setTokenSecret(null).
        return tokenSecret;
    }

    public Integer getTokenSecretIndex() {
        // Defaults to 0; no range check is done here, so any Integer, including a negative one or
        // null, passes through unchanged.
        return tokenSecretIndex;
    }

    public Integer getTokenSeconds() {
        // Has no default, so it is null until configured; a caller that unboxes it to int gets a
        // NullPointerException while it is null.
        return tokenSeconds;
    }

    public String getLoginPath() {
        // Defaults to "/auth/login" unless a value is bound.
        return loginPath;
    }

    public String getLogoutPath() {
        // Defaults to "/auth/logout" unless a value is bound.
        return logoutPath;
    }

    public Boolean getEnableBasicAuth() {
        // Defaults to false. Like every switch here, it is a Boolean wrapper, so a bound null is
        // returned as null.
        return enableBasicAuth;
    }

    public Boolean getEnableBearerToken() {
        // Defaults to true, so bearer tokens are on unless turned off in configuration.
        return enableBearerToken;
    }

    public Boolean getEnable() {
        // Defaults to true; unboxing a null value set through setEnable(null) throws a
        // NullPointerException in the caller.
        return enable;
    }

    public String getCookiePath() {
        // Defaults to null, as does cookieDomain below.
        return cookiePath;
    }

    public String getCookieDomain() {
        return cookieDomain;
    }

    public Boolean getCookieSecure() {
        // Defaults to false, as does cookieHttpOnly below.
        return cookieSecure;
    }

    public Boolean getCookieHttpOnly() {
        return cookieHttpOnly;
    }

    public Integer getCookieMaxAge() {
        // Has no default, so it is null until configured.
        return cookieMaxAge;
    }

    public String getCookieSameSite() {
        // Stored as the raw configured string; no check against the listed SameSite values is done
        // here.
        return cookieSameSite;
    }

    public String getCookieTokenName() {
        // Has no default, so it is null until configured.
        return cookieTokenName;
    }

    public Integer getRememberMeMaxSeconds() {
        // Integer wrapper; the 0 default holds only until a value or null is bound.
        return rememberMeMaxSeconds;
    }

    public Boolean getEnableLoginCaptcha() {
        // Defaults to false, as does enableCsrf below.
        return enableLoginCaptcha;
    }

    public Boolean getEnableCsrf() {
        return enableCsrf;
    }

    public String getPathAuthList() {
        // Kept as one unparsed string; no splitting into paths is done here. The default is null,
        // as for pathAnonList.
        return pathAuthList;
    }

    public String getPathAnonList() {
        return pathAnonList;
    }

    public String getRedirectOnAuthError() {
        // Defaults to null, like every redirect target in this class.
        return redirectOnAuthError;
    }

    public String getRedirectOnAuthFailed() {
        return redirectOnAuthFailed;
    }

    public String getRedirectOnAuthSuccess() {
        return redirectOnAuthSuccess;
    }

    public String getRedirectOnLogoutSuccess() {
        return redirectOnLogoutSuccess;
    }

    public String getRedirectOnNoAuth() {
        return redirectOnNoAuth;
    }

    public String getRedirectOnNoPermission() {
        return redirectOnNoPermission;
    }

    public void setAuthIdentityHeader(String authIdentityHeader) {
        // Each setter stores its argument as given, with no validation. The Spring Boot binder
        // calls them after construction, one call per configured property.
        this.authIdentityHeader = authIdentityHeader;
    }

    public void setDebugAccountId(Long debugAccountId) {
        this.debugAccountId = debugAccountId;
    }

    public void setPasswordMode(String passwordMode) {
        this.passwordMode = passwordMode;
    }

    public void setTokenSecret(String tokenSecret) {
        // Replacing the generated secret here also changes what equals, hashCode and toString see
        // for this object.
        this.tokenSecret = tokenSecret;
    }

    public void setTokenSecretIndex(Integer tokenSecretIndex) {
        // Accepts any Integer, including null or a negative value, without checks.
        this.tokenSecretIndex = tokenSecretIndex;
    }

    public void setTokenSeconds(Integer tokenSeconds) {
        // Accepts null, which switches the value back to "not configured".
        this.tokenSeconds = tokenSeconds;
    }

    public void setLoginPath(String loginPath) {
        this.loginPath = loginPath;
    }

    public void setLogoutPath(String logoutPath) {
        this.logoutPath = logoutPath;
    }

    public void setEnableBasicAuth(Boolean enableBasicAuth) {
        this.enableBasicAuth = enableBasicAuth;
    }

    public void setEnableBearerToken(Boolean enableBearerToken) {
        this.enableBearerToken = enableBearerToken;
    }

    public void setEnable(Boolean enable) {
        // Storing null here makes getEnable return null instead of the default true.
        this.enable = enable;
    }

    public void setCookiePath(String cookiePath) {
        this.cookiePath = cookiePath;
    }

    public void setCookieDomain(String cookieDomain) {
        this.cookieDomain = cookieDomain;
    }

    public void setCookieSecure(Boolean cookieSecure) {
        this.cookieSecure = cookieSecure;
    }

    public void setCookieHttpOnly(Boolean cookieHttpOnly) {
        this.cookieHttpOnly = cookieHttpOnly;
    }

    public void setCookieMaxAge(Integer cookieMaxAge) {
        this.cookieMaxAge = cookieMaxAge;
    }

    public void setCookieSameSite(String cookieSameSite) {
        this.cookieSameSite = cookieSameSite;
    }

    public void setCookieTokenName(String cookieTokenName) {
        this.cookieTokenName = cookieTokenName;
    }

    public void setRememberMeMaxSeconds(Integer rememberMeMaxSeconds) {
        // Passing null replaces the 0 default with null.
        this.rememberMeMaxSeconds = rememberMeMaxSeconds;
    }

    public void setEnableLoginCaptcha(Boolean enableLoginCaptcha) {
        this.enableLoginCaptcha = enableLoginCaptcha;
    }

    public void setEnableCsrf(Boolean enableCsrf) {
        this.enableCsrf = enableCsrf;
    }

    public void setPathAuthList(String pathAuthList) {
        // The raw string is stored as is; no trimming or splitting happens.
        this.pathAuthList = pathAuthList;
    }

    public void setPathAnonList(String pathAnonList) {
        this.pathAnonList = pathAnonList;
    }

    public void setRedirectOnAuthError(String redirectOnAuthError) {
        this.redirectOnAuthError = redirectOnAuthError;
    }

    public void setRedirectOnAuthFailed(String redirectOnAuthFailed) {
        this.redirectOnAuthFailed = redirectOnAuthFailed;
    }

    public void setRedirectOnAuthSuccess(String redirectOnAuthSuccess) {
        this.redirectOnAuthSuccess = redirectOnAuthSuccess;
    }

    public void setRedirectOnLogoutSuccess(String redirectOnLogoutSuccess) {
        this.redirectOnLogoutSuccess = redirectOnLogoutSuccess;
    }

    public void setRedirectOnNoAuth(String redirectOnNoAuth) {
        this.redirectOnNoAuth = redirectOnNoAuth;
    }

    public void setRedirectOnNoPermission(String redirectOnNoPermission) {
        // Last setter; like the others, it accepts null and replaces the stored value.
        this.redirectOnNoPermission = redirectOnNoPermission;
    }

    @Override
    public boolean equals(Object o) {
        // A same-reference shortcut skips the 29 property comparisons.
        if (o == this)
            return true;
        // instanceof also returns false for a null argument, so null is never equal.
        if (!(o instanceof SecurityConfig))
            return false;
        final SecurityConfig other = (SecurityConfig) o;
        // canEqual is asked of the other object, so a subclass that overrides canEqual to require
        // its own type makes equality fail in both directions, which keeps equals symmetric.
        if (!other.canEqual(this))
            return false;
        // Each property is compared through its getter, null-safely: two nulls match, exactly one
        // null fails, otherwise equals decides. A subclass that overrides a getter therefore
        // changes what is compared.
        final Object this$debugAccountId = this.getDebugAccountId();
        final Object other$debugAccountId = other.getDebugAccountId();
        if (this$debugAccountId == null ? other$debugAccountId != null : !this$debugAccountId.equals(other$debugAccountId))
            return false;
        final Object this$tokenSecretIndex = this.getTokenSecretIndex();
        final Object other$tokenSecretIndex = other.getTokenSecretIndex();
        // Integer.equals compares values, so two separately boxed Integer objects holding 0 still
        // match.
        if (this$tokenSecretIndex == null ? other$tokenSecretIndex != null : !this$tokenSecretIndex.equals(other$tokenSecretIndex))
            return false;
        final Object this$tokenSeconds = this.getTokenSeconds();
        final Object other$tokenSeconds = other.getTokenSeconds();
        if (this$tokenSeconds == null ? other$tokenSeconds != null : !this$tokenSeconds.equals(other$tokenSeconds))
            return false;
        final Object this$enableBasicAuth = this.getEnableBasicAuth();
        final Object other$enableBasicAuth = other.getEnableBasicAuth();
        if (this$enableBasicAuth == null ? other$enableBasicAuth != null : !this$enableBasicAuth.equals(other$enableBasicAuth))
            return false;
        final Object this$enableBearerToken = this.getEnableBearerToken();
        final Object other$enableBearerToken = other.getEnableBearerToken();
        if (this$enableBearerToken == null ? other$enableBearerToken != null : !this$enableBearerToken.equals(other$enableBearerToken))
            return false;
        final Object this$enable = this.getEnable();
        final Object other$enable = other.getEnable();
        // Same null-safe rule as the other checks, written on one line.
        if (this$enable == null ? other$enable != null : !this$enable.equals(other$enable)) return false;
        final Object this$cookieSecure = this.getCookieSecure();
        final Object other$cookieSecure = other.getCookieSecure();
        if (this$cookieSecure == null ? other$cookieSecure != null : !this$cookieSecure.equals(other$cookieSecure))
            return false;
        final Object this$cookieHttpOnly = this.getCookieHttpOnly();
        final Object other$cookieHttpOnly = other.getCookieHttpOnly();
        if (this$cookieHttpOnly == null ? other$cookieHttpOnly != null : !this$cookieHttpOnly.equals(other$cookieHttpOnly))
            return false;
        final Object this$cookieMaxAge = this.getCookieMaxAge();
        final Object other$cookieMaxAge = other.getCookieMaxAge();
        if (this$cookieMaxAge == null ? other$cookieMaxAge != null : !this$cookieMaxAge.equals(other$cookieMaxAge))
            return false;
        final Object this$rememberMeMaxSeconds = this.getRememberMeMaxSeconds();
        final Object other$rememberMeMaxSeconds = other.getRememberMeMaxSeconds();
        if (this$rememberMeMaxSeconds == null ? other$rememberMeMaxSeconds != null : !this$rememberMeMaxSeconds.equals(other$rememberMeMaxSeconds))
            return false;
        final Object this$enableLoginCaptcha = this.getEnableLoginCaptcha();
        final Object other$enableLoginCaptcha = other.getEnableLoginCaptcha();
        if (this$enableLoginCaptcha == null ? other$enableLoginCaptcha != null : !this$enableLoginCaptcha.equals(other$enableLoginCaptcha))
            return false;
        final Object this$enableCsrf = this.getEnableCsrf();
        final Object other$enableCsrf = other.getEnableCsrf();
        if (this$enableCsrf == null ? other$enableCsrf != null : !this$enableCsrf.equals(other$enableCsrf))
            return false;
        // String properties are compared after all the wrapper-typed ones. The order only affects
        // which mismatch stops the method first, not the result.
        final Object this$authIdentityHeader = this.getAuthIdentityHeader();
        final Object other$authIdentityHeader = other.getAuthIdentityHeader();
        if (this$authIdentityHeader == null ? other$authIdentityHeader != null : !this$authIdentityHeader.equals(other$authIdentityHeader))
            return false;
        final Object this$passwordMode = this.getPasswordMode();
        final Object other$passwordMode = other.getPasswordMode();
        if (this$passwordMode == null ? other$passwordMode != null : !this$passwordMode.equals(other$passwordMode))
            return false;
        final Object this$tokenSecret = this.getTokenSecret();
        final Object other$tokenSecret = other.getTokenSecret();
        // tokenSecret takes part in the comparison, so two instances created without a configured
        // secret almost surely differ, because each generated its own random value.
        if (this$tokenSecret == null ? other$tokenSecret != null : !this$tokenSecret.equals(other$tokenSecret))
            return false;
        final Object this$loginPath = this.getLoginPath();
        final Object other$loginPath = other.getLoginPath();
        // Same null-safe rule, written on one line.
        if (this$loginPath == null ? other$loginPath != null : !this$loginPath.equals(other$loginPath)) return false;
        final Object this$logoutPath = this.getLogoutPath();
        final Object other$logoutPath = other.getLogoutPath();
        if (this$logoutPath == null ? other$logoutPath != null : !this$logoutPath.equals(other$logoutPath))
            return false;
        final Object this$cookiePath = this.getCookiePath();
        final Object other$cookiePath = other.getCookiePath();
        if (this$cookiePath == null ? other$cookiePath != null : !this$cookiePath.equals(other$cookiePath))
            return false;
        final Object this$cookieDomain = this.getCookieDomain();
        final Object other$cookieDomain = other.getCookieDomain();
        if (this$cookieDomain == null ? other$cookieDomain != null : !this$cookieDomain.equals(other$cookieDomain))
            return false;
        final Object this$cookieSameSite = this.getCookieSameSite();
        final Object other$cookieSameSite = other.getCookieSameSite();
        if (this$cookieSameSite == null ? other$cookieSameSite != null : !this$cookieSameSite.equals(other$cookieSameSite))
            return false;
        final Object this$cookieTokenName = this.getCookieTokenName();
        final Object other$cookieTokenName = other.getCookieTokenName();
        if (this$cookieTokenName == null ? other$cookieTokenName != null : !this$cookieTokenName.equals(other$cookieTokenName))
            return false;
        final Object this$pathAuthList = this.getPathAuthList();
        final Object other$pathAuthList = other.getPathAuthList();
        if (this$pathAuthList == null ? other$pathAuthList != null : !this$pathAuthList.equals(other$pathAuthList))
            return false;
        final Object this$pathAnonList = this.getPathAnonList();
        final Object other$pathAnonList = other.getPathAnonList();
        if (this$pathAnonList == null ? other$pathAnonList != null : !this$pathAnonList.equals(other$pathAnonList))
            return false;
        final Object this$redirectOnAuthError = this.getRedirectOnAuthError();
        final Object other$redirectOnAuthError = other.getRedirectOnAuthError();
        if (this$redirectOnAuthError == null ? other$redirectOnAuthError != null : !this$redirectOnAuthError.equals(other$redirectOnAuthError))
            return false;
        final Object this$redirectOnAuthFailed = this.getRedirectOnAuthFailed();
        final Object other$redirectOnAuthFailed = other.getRedirectOnAuthFailed();
        if (this$redirectOnAuthFailed == null ? other$redirectOnAuthFailed != null : !this$redirectOnAuthFailed.equals(other$redirectOnAuthFailed))
            return false;
        final Object this$redirectOnAuthSuccess = this.getRedirectOnAuthSuccess();
        final Object other$redirectOnAuthSuccess = other.getRedirectOnAuthSuccess();
        if (this$redirectOnAuthSuccess == null ? other$redirectOnAuthSuccess != null : !this$redirectOnAuthSuccess.equals(other$redirectOnAuthSuccess))
            return false;
        final Object this$redirectOnLogoutSuccess = this.getRedirectOnLogoutSuccess();
        final Object other$redirectOnLogoutSuccess = other.getRedirectOnLogoutSuccess();
        if (this$redirectOnLogoutSuccess == null ? other$redirectOnLogoutSuccess != null : !this$redirectOnLogoutSuccess.equals(other$redirectOnLogoutSuccess))
            return false;
        final Object this$redirectOnNoAuth = this.getRedirectOnNoAuth();
        final Object other$redirectOnNoAuth = other.getRedirectOnNoAuth();
        if (this$redirectOnNoAuth == null ? other$redirectOnNoAuth != null : !this$redirectOnNoAuth.equals(other$redirectOnNoAuth))
            return false;
        final Object this$redirectOnNoPermission = this.getRedirectOnNoPermission();
        final Object other$redirectOnNoPermission = other.getRedirectOnNoPermission();
        if (this$redirectOnNoPermission == null ? other$redirectOnNoPermission != null : !this$redirectOnNoPermission.equals(other$redirectOnNoPermission))
            return false;
        // Reached only when all 29 properties matched.
        return true;
    }

    protected boolean canEqual(final Object other) {
        // Subclasses can override this to narrow equality to their own type; here any
        // SecurityConfig, subclass instances included, qualifies.
        return other instanceof SecurityConfig;
    }

    @Override
    public int hashCode() {
        // Walks the same 29 properties as equals, in the same order, so equal objects get equal
        // hashes. Each step multiplies the running result by 59, then adds the property's hash, or
        // 43 for null.
        final int PRIME = 59;
        int result = 1;
        final Object $debugAccountId = this.getDebugAccountId();
        // Example: with debugAccountId null, result goes from 1 to 1*59+43 = 102.
        result = result * PRIME + ($debugAccountId == null ? 43 : $debugAccountId.hashCode());
        final Object $tokenSecretIndex = this.getTokenSecretIndex();
        // Integer.hashCode is the value itself, so the default 0 continues the example as 102*59+0
        // = 6018.
        result = result * PRIME + ($tokenSecretIndex == null ? 43 : $tokenSecretIndex.hashCode());
        final Object $tokenSeconds = this.getTokenSeconds();
        // With tokenSeconds null, the example continues as 6018*59+43 = 355105.
        result = result * PRIME + ($tokenSeconds == null ? 43 : $tokenSeconds.hashCode());
        final Object $enableBasicAuth = this.getEnableBasicAuth();
        // Boolean.hashCode is 1231 for true and 1237 for false, so a false flag adds 1237 after
        // the multiply.
        result = result * PRIME + ($enableBasicAuth == null ? 43 : $enableBasicAuth.hashCode());
        final Object $enableBearerToken = this.getEnableBearerToken();
        result = result * PRIME + ($enableBearerToken == null ? 43 : $enableBearerToken.hashCode());
        final Object $enable = this.getEnable();
        result = result * PRIME + ($enable == null ? 43 : $enable.hashCode());
        final Object $cookieSecure = this.getCookieSecure();
        result = result * PRIME + ($cookieSecure == null ? 43 : $cookieSecure.hashCode());
        final Object $cookieHttpOnly = this.getCookieHttpOnly();
        result = result * PRIME + ($cookieHttpOnly == null ? 43 : $cookieHttpOnly.hashCode());
        final Object $cookieMaxAge = this.getCookieMaxAge();
        result = result * PRIME + ($cookieMaxAge == null ? 43 : $cookieMaxAge.hashCode());
        final Object $rememberMeMaxSeconds = this.getRememberMeMaxSeconds();
        result = result * PRIME + ($rememberMeMaxSeconds == null ? 43 : $rememberMeMaxSeconds.hashCode());
        final Object $enableLoginCaptcha = this.getEnableLoginCaptcha();
        result = result * PRIME + ($enableLoginCaptcha == null ? 43 : $enableLoginCaptcha.hashCode());
        final Object $enableCsrf = this.getEnableCsrf();
        result = result * PRIME + ($enableCsrf == null ? 43 : $enableCsrf.hashCode());
        final Object $authIdentityHeader = this.getAuthIdentityHeader();
        result = result * PRIME + ($authIdentityHeader == null ? 43 : $authIdentityHeader.hashCode());
        final Object $passwordMode = this.getPasswordMode();
        result = result * PRIME + ($passwordMode == null ? 43 : $passwordMode.hashCode());
        final Object $tokenSecret = this.getTokenSecret();
        // Because the secret is random when not configured, the hash of such an instance differs
        // from start to start.
        result = result * PRIME + ($tokenSecret == null ? 43 : $tokenSecret.hashCode());
        final Object $loginPath = this.getLoginPath();
        result = result * PRIME + ($loginPath == null ? 43 : $loginPath.hashCode());
        final Object $logoutPath = this.getLogoutPath();
        result = result * PRIME + ($logoutPath == null ? 43 : $logoutPath.hashCode());
        final Object $cookiePath = this.getCookiePath();
        result = result * PRIME + ($cookiePath == null ? 43 : $cookiePath.hashCode());
        final Object $cookieDomain = this.getCookieDomain();
        result = result * PRIME + ($cookieDomain == null ? 43 : $cookieDomain.hashCode());
        final Object $cookieSameSite = this.getCookieSameSite();
        result = result * PRIME + ($cookieSameSite == null ? 43 : $cookieSameSite.hashCode());
        final Object $cookieTokenName = this.getCookieTokenName();
        result = result * PRIME + ($cookieTokenName == null ? 43 : $cookieTokenName.hashCode());
        final Object $pathAuthList = this.getPathAuthList();
        result = result * PRIME + ($pathAuthList == null ? 43 : $pathAuthList.hashCode());
        final Object $pathAnonList = this.getPathAnonList();
        result = result * PRIME + ($pathAnonList == null ? 43 : $pathAnonList.hashCode());
        final Object $redirectOnAuthError = this.getRedirectOnAuthError();
        result = result * PRIME + ($redirectOnAuthError == null ? 43 : $redirectOnAuthError.hashCode());
        final Object $redirectOnAuthFailed = this.getRedirectOnAuthFailed();
        result = result * PRIME + ($redirectOnAuthFailed == null ? 43 : $redirectOnAuthFailed.hashCode());
        final Object $redirectOnAuthSuccess = this.getRedirectOnAuthSuccess();
        result = result * PRIME + ($redirectOnAuthSuccess == null ? 43 : $redirectOnAuthSuccess.hashCode());
        final Object $redirectOnLogoutSuccess = this.getRedirectOnLogoutSuccess();
        result = result * PRIME + ($redirectOnLogoutSuccess == null ? 43 : $redirectOnLogoutSuccess.hashCode());
        final Object $redirectOnNoAuth = this.getRedirectOnNoAuth();
        result = result * PRIME + ($redirectOnNoAuth == null ? 43 : $redirectOnNoAuth.hashCode());
        final Object $redirectOnNoPermission = this.getRedirectOnNoPermission();
        result = result * PRIME + ($redirectOnNoPermission == null ? 43 : $redirectOnNoPermission.hashCode());
        // int overflow wraps silently over the 29 steps, so the result can be negative; only
        // agreement with equals matters.
        return result;
    }

    @Override
    public String toString() {
        // Concatenates every property through its getter, in declaration order. Null values print
        // as "null", and the tokenSecret value is written out in full.
        return "SecurityConfig(authIdentityHeader=" + this.getAuthIdentityHeader() + ", debugAccountId=" + this.getDebugAccountId() + ", passwordMode=" + this.getPasswordMode() + ", tokenSecret=" + this.getTokenSecret() + ", tokenSecretIndex=" + this.getTokenSecretIndex() + ", tokenSeconds=" + this.getTokenSeconds() + ", loginPath=" + this.getLoginPath() + ", logoutPath=" + this.getLogoutPath() + ", enableBasicAuth=" + this.getEnableBasicAuth() + ", enableBearerToken=" + this.getEnableBearerToken() + ", enable=" + this.getEnable() + ", cookiePath=" + this.getCookiePath() + ", cookieDomain=" + this.getCookieDomain() + ", cookieSecure=" + this.getCookieSecure() + ", cookieHttpOnly=" + this.getCookieHttpOnly() + ", cookieMaxAge=" + this.getCookieMaxAge() + ", cookieSameSite=" + this.getCookieSameSite() + ", cookieTokenName=" + this.getCookieTokenName() + ", rememberMeMaxSeconds=" + this.getRememberMeMaxSeconds() + ", enableLoginCaptcha=" + this.getEnableLoginCaptcha() + ", enableCsrf=" + this.getEnableCsrf() + ", pathAuthList=" + this.getPathAuthList() + ", pathAnonList=" + this.getPathAnonList() + ", redirectOnAuthError=" + this.getRedirectOnAuthError() + ", redirectOnAuthFailed=" + this.getRedirectOnAuthFailed() + ", redirectOnAuthSuccess=" + this.getRedirectOnAuthSuccess() + ", redirectOnLogoutSuccess=" + this.getRedirectOnLogoutSuccess() + ", redirectOnNoAuth=" + this.getRedirectOnNoAuth() + ", redirectOnNoPermission=" + this.getRedirectOnNoPermission() + ")";
    }

}
