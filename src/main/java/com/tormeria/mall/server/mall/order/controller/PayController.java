/*
 * Exposes one endpoint that starts payment for an order. It takes the tenant from X-Tenant-Id,
 * defaulting to 1, and a validated PayCreateOrderReq body. It returns, wrapped in
 * BaseResponse.success, the payment parameter string produced by PayService.createPayOrder.
 */
package com.tormeria.mall.server.mall.order.controller;

import com.tormeria.mall.server.mall.common.api.BaseResponse;
import com.tormeria.mall.server.mall.order.pay.PayService;
import com.tormeria.mall.server.mall.order.pay.dto.PayCreateOrderReq;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 订单支付接口
 *
 * 接口列表：
 *  - POST /api/order/createPay  创建支付订单（生成支付参数）
 */
@RestController
@RequestMapping("/api/order")
public class PayController {

    /**
     * Sole dependency; builds the payment parameters.
     */
    @Resource
    private PayService payService;



    // ======================== 支付下单 ========================

    /**
     * 创建支付订单，返回支付参数字符串
     */
    @PostMapping("/createPay")
    public BaseResponse<String> createPay(
            @RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId,
            @RequestBody @Valid PayCreateOrderReq req) {
        // The parameters come back as one opaque String and are passed to the client unchanged; an
        // invalid body is rejected by validation before this call.
        String payParams = payService.createPayOrder(tenantId, req);
        return BaseResponse.success(payParams);
    }
}
