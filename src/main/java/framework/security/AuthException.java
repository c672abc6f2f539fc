/*
 * Login exception that adds an AuthCode to BusinessException.
 */
package framework.security;

import framework.exceptions.BusinessException;

/**
 * 登陆异常
 */
public class AuthException extends BusinessException {

    private AuthCode authCode;

    public AuthException(String msg) {
        super(msg);
        // The message-only form records SUCCESS as its code.
        this.authCode = AuthCode.SUCCESS;
    }

    public AuthException(AuthCode authCode, String msg) {
        // This resolves to BusinessException(Object data, String message), so the enum name
        // becomes the data payload and the numeric code stays 1.
        super(authCode.name(), msg);
        this.authCode = authCode;
    }

    public AuthCode getAuthCode() {
        return authCode;
    }
}
