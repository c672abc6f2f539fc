/*
 * Response body made of a numeric code, message text and an arbitrary data payload.
 */
package framework.vo;

import lombok.Data;

/**
 * 返回结果
 */
@Data
public class ResultInfo {

    private int code;

    private String msg;

    private Object data;

}
