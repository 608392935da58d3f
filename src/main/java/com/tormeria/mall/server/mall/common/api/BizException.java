/*
 * Unchecked exception that carries an ErrorCode, so the handler can answer with that code.
 */
package com.tormeria.mall.server.mall.common.api;

import lombok.Getter;

/**
 * 业务异常，携带错误码，由 GlobalExceptionHandler 转为 BaseResponse
 */
@Getter
public class BizException extends RuntimeException {

    private final ErrorCode errorCode;

    /**
     * Uses the ErrorCode's own message as the exception message.
     */
    public BizException(ErrorCode errorCode) {
        this(errorCode, errorCode.getMessage());
    }

    public BizException(ErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
