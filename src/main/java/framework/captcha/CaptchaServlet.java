package framework.captcha;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 验证码生成器
 */
public interface CaptchaServlet extends Captcha {

    /**
     * 输出验证码
     * @param request 请求
     */
    void output(HttpServletRequest request, HttpServletResponse response, String id) throws IOException;

}
