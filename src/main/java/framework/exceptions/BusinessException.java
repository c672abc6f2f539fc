/*
 * Runtime exception carrying a numeric code, an optional data payload and the message. getResult
 * copies these three values into a ResultInfo.
 */
package framework.exceptions;

import framework.vo.ResultInfo;

/**
 * 业务逻辑异常
 */
public class BusinessException extends RuntimeException {

    /**
     * Stays 1 for every constructor that takes no code argument.
     */
    private int code = 1;

    public int getCode() {
        return this.code;
    }

    private Object data;

    public ResultInfo getResult() {
        ResultInfo info = new ResultInfo();
        info.setCode(this.getCode());
        info.setMsg(this.getMessage());
        info.setData(this.getData());
        return info;
    }

    public BusinessException() {}

    public BusinessException(String message) {
        super(message);
    }

    public BusinessException(int code, String message) {
        super(message);
        this.code = code;
    }

    public BusinessException(Object data, String message) {
        super(message);
        this.setData(data);
    }

    public BusinessException(String message, Throwable cause) {
        super(message, cause);
    }

    public BusinessException(Object data, String message, Throwable cause) {
        super(message, cause);
        this.setData(data);
    }

    public BusinessException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    /**
     * The message comes from the cause, so a null cause throws NullPointerException here.
     */
    public BusinessException(int code, Throwable cause) {
        super(cause.getMessage(), cause);
        this.code = code;
    }

    /**
     * Throwable(Throwable) sets the message to cause.toString(), so getResult reports that text as
     * the message.
     */
    public BusinessException(Throwable cause) {
        super(cause);
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

}
