/*
 * Checks that a BusinessException carries its code, message and data into its ResultInfo, with the
 * two-string constructor defaulting the code to 1.
 */
package framework.exceptions;

import framework.vo.ResultInfo;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class BusinessExceptionTest {

    @Test
    void resultCarriesCodeMessageAndData() {
        ResultInfo result = new BusinessException(7, "bad input").getResult();
        assertEquals(7, result.getCode());
        assertEquals("bad input", result.getMsg());
        // With two strings, the first becomes the result data, not the message.
        BusinessException withData = new BusinessException("field", "missing");
        assertEquals(1, withData.getResult().getCode());
        assertEquals("field", withData.getResult().getData());
    }
}
