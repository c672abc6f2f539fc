/*
 * Outcomes of a login attempt: success, or a failure due to an invalid request, the failure limit,
 * the captcha, the credentials or the account status.
 */
package framework.security;

public enum AuthCode {
    /**
     * 成功
     */
    SUCCESS,
    /**
     * 请求无效
     */
    REQUEST_INVALID,
    /**
     * 登陆失败超过最大限制
     */
    FAILED_TO_LIMIT,
    /**
     * 验证码为空或者错误
     */
    CAPTCHA_ERROR,
    /**
     * 用户名或者密码错误
     */
    USERNAME_OR_PASSWORD_ERROR,
    /**
     * 用户状态不可用
     */
    STATUS_UNAVAILABLE
}
