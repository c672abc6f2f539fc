package framework.security.token;

import java.util.Date;

import lombok.Data;

/**
 * Token中的信息
 */
@Data
public class AuthTokenInfo {

    /**
     * 用户ID
     */
    private Long id;

    /**
     * 过期时间
     */
    private Date expireTime;

}
