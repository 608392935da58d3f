/*
 * Receives asynchronous payment notifications as a JSON PaymentNotifyReq and hands them to
 * PayCallbackService.orderNotify. Unlike the other controllers it reads no tenant header. It
 * catches every exception from processing, logs it with the notification's outTradeNo, and answers
 * with an error body instead of letting the exception propagate.
 */
package com.tormeria.mall.server.mall.order.controller;

import com.tormeria.mall.server.mall.common.api.BaseResponse;
import com.tormeria.mall.server.mall.order.pay.PayCallbackService;
import com.tormeria.mall.server.mall.order.pay.dto.PaymentNotifyReq;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 支付回调接口（支付异步通知入口）
 *
 * 接口列表：
 *  - POST /api/payCallback/orderNotify  统一支付回调接口
 *
 * 处理逻辑：
 *  - 由 PayCallbackService.orderNotify() 处理
 */
@RestController
@RequestMapping("/api/payCallback")
public class PayCallbackController {

    /**
     * Used only to record failed callback processing.
     */
    private static final Logger log = LoggerFactory.getLogger(PayCallbackController.class);

    /**
     * 支付回调成功应答
     */
    public static final String SUCCESS = "success";

    /**
     * Does all the notification handling; the controller only translates its outcome.
     */
    @Resource
    private PayCallbackService payCallbackService;



    // ===================== 统一支付回调 =====================

    /**
     * 统一支付回调入口
     *
     * 处理异常时返回错误码 500 及异常信息。
     */
    @PostMapping("/orderNotify")
    public BaseResponse<String> orderNotify(@RequestBody PaymentNotifyReq req) {
        try {
            payCallbackService.orderNotify(req);
        } catch (Exception e) {
            // The null check on req keeps this log call from throwing while an exception is
            // already being handled.
            log.error("支付回调处理异常 outTradeNo={}", req != null ? req.getOutTradeNo() : null, e);
            // Any exception, checked or unchecked, becomes an error body with code "500" and the
            // exception's message.
            return BaseResponse.error("500", e.getMessage());
        }
        // Reached only when processing returned normally; the payload is the SUCCESS constant.
        return BaseResponse.success(SUCCESS);
    }
}
