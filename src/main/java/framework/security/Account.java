package framework.security;

/**
 * 用户信息，由宿主应用实现
 */
public interface Account {
}
