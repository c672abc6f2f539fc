package framework.security;

import java.util.List;

/**
 * Supplies accounts and permission codes by name or ID and receives login, failure and logout
 * events; the same secret string keys both the failure limit and the login events.
 */
public interface AccountLoader {

    /**
     * 根据用户名获取用户
     * @param username 用户名可以是 手机号码、邮箱或者用户名
     * @return Account 用户信息
     */
    Account loadUserByUsername(String username);

    /**
     * 根据ID获取用户
     * @param id 用户ID
     * @return Account 用户信息
     */
    Account loadUserById(Long id);

    /**
     * 获取用户有权限的权限代码
     * @param userId 用户ID
     * @return String
     */
    List<String> loadPermissions(Long userId);

    /**
     * 获取所有的功能权限代码
     * @return FunctionPermission
     */
    List<FunctionPermission> loadFunctionPermission();

    /**
     * 获取所有的权限代码
     * @return String
     */
    List<String> loadAllPermission();

    /**
     * 获取一个用户最多能够失败的次数
     * @param secret 用户名可以是 手机号码、邮箱或者用户名
     * @return int 最多失败次数
     */
    int loginFailLimit(String secret);

    /**
     * 登陆成功事件
     * @param secret 用户名可以是 手机号码、邮箱或者用户名
     * @param accountId 用户ID
     */
    void loginSuccessful(String secret, Long accountId);

    /**
     * 登陆失败事件
     * @param secret 用户名可以是 手机号码、邮箱或者用户名
     * @param reason 失败的原因
     */
    void loginUnsuccessful(String secret, String reason);

    /**
     * 退出登陆事件
     * @param accountId 用户ID
     */
    void logoutSuccessful(Long accountId);

}
