/*
 * Business exception for invalid configuration, carrying only a message.
 */
package framework.exceptions;

/**
 * 配置错误异常
 */
public class ConfigurationException extends BusinessException {

    public ConfigurationException(String message) {
        super(message);
    }

}
