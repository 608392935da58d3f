/*
 * Wraps every API reply in a code, message and data triple, using "200" for success and an
 * ErrorCode string for failures.
 */
package com.tormeria.mall.server.mall.common.api;

import lombok.Data;

/**
 * 统一响应体：code 为 "200" 表示成功，其余为 ErrorCode 的错误码
 */
@Data
public class BaseResponse<T> {

    /** 成功响应码 */
    public static final String SUCCESS_CODE = "200";

    private String code;

    private String message;

    private T data;

    /**
     * Delegates to success(null), so the reply carries code "200", message "success" and no data.
     */
    public static <T> BaseResponse<T> success() {
        return success(null);
    }

    public static <T> BaseResponse<T> success(T data) {
        BaseResponse<T> response = new BaseResponse<>();
        response.setCode(SUCCESS_CODE);
        response.setMessage("success");
        response.setData(data);
        return response;
    }

    /**
     * Leaves data null; GlobalExceptionHandler passes the code taken from an ErrorCode.
     */
    public static <T> BaseResponse<T> error(String code, String message) {
        BaseResponse<T> response = new BaseResponse<>();
        response.setCode(code);
        response.setMessage(message);
        return response;
    }
}
