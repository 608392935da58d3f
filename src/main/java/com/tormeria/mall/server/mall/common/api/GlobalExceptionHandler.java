/*
 * Turns exceptions that escape controllers into BaseResponse bodies: business errors keep their
 * own code and message, and request-body validation failures become BAD_REQUEST.
 */
package com.tormeria.mall.server.mall.common.api;

import org.springframework.validation.FieldError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * 全局异常处理：业务异常与参数校验失败统一返回 BaseResponse
 */
@RestControllerAdvice
public class GlobalExceptionHandler {

    /**
     * 业务异常，返回其错误码与信息
     */
    @ExceptionHandler(BizException.class)
    public BaseResponse<Void> handleBizException(BizException e) {
        // Sends the exception message rather than the code's default, so a custom message given to
        // BizException reaches the client.
        return BaseResponse.error(e.getErrorCode().getCode(), e.getMessage());
    }

    /**
     * 请求体校验失败，返回第一条约束信息
     */
    @ExceptionHandler(MethodArgumentNotValidException.class)
    public BaseResponse<Void> handleNotValid(MethodArgumentNotValidException e) {
        FieldError fieldError = e.getBindingResult().getFieldError();
        // getFieldError gives the first field error, or null when only object-level errors exist,
        // in which case the generic BAD_REQUEST message is sent. For example, a blank name in
        // SaveActivityDTO returns that field's NotBlank message.
        String message = fieldError != null ? fieldError.getDefaultMessage() : ErrorCode.BAD_REQUEST.getMessage();
        return BaseResponse.error(ErrorCode.BAD_REQUEST.getCode(), message);
    }
}
