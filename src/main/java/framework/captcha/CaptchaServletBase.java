/*
 * Serves a captcha by having the inherited newCaptcha create one tied to the given id, then
 * streaming its image to the HTTP response as PNG.
 */
package framework.captcha;

import java.io.IOException;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.cache.Cache;

/**
 * 验证码生成器，将验证码图片以PNG输出到HTTP响应
 */
public class CaptchaServletBase extends CaptchaBase implements CaptchaServlet {

    public CaptchaServletBase(Cache cache) {
        super(cache);
    }

    public CaptchaServletBase(Cache cache, CaptchaGenerator generator) {
        super(cache, generator);
    }

    /**
     * 输出验证码
     * @param request 请求
     * @param response 响应
     * @param id 会话id
     */
    @Override
    public void output(HttpServletRequest request, HttpServletResponse response, String id) throws IOException {
        CaptchaInfo captchaInfo = newCaptcha(id);
        // The content type is set before anything is written, because headers cannot change once
        // the body is committed.
        response.setContentType("image/png");
        ImageIO.write(captchaInfo.getImage(), "png", response.getOutputStream());
    }
}
