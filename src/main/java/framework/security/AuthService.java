package framework.security;

/**
 * 当前用户提供服务功能
 */
public interface AuthService {

    /**
     * 是否是超级用户管理员
     */
    boolean isSupperAdmin();

    /**
     * 账户ID
     */
    Long getAccountId();

    /**
     * 是否已经认证登陆
     */
    boolean isAuthenticated();

    /**
     * 获取密钥
     */
    String getSecret();
}
