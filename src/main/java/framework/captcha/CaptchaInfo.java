package framework.captcha;

import java.awt.image.BufferedImage;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 验证码对象
 */
@Data
@AllArgsConstructor
public class CaptchaInfo {

    /**
     * 验证码
     */
    private String code;

    /**
     * 验证码图片
     */
    private BufferedImage image;

}
