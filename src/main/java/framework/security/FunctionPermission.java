package framework.security;

/**
 * 功能权限，由宿主应用实现
 */
public interface FunctionPermission {
}
