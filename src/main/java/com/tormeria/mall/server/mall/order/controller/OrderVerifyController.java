/*
 * Exposes a single endpoint that redeems an order by its verification code rather than by order
 * ID. It takes the tenant from the X-Tenant-Id header, defaulting to 1, and the operator from the
 * optional X-User-Id header. It forwards these with the optional shop ID and name to
 * OrderService.verify and returns an empty success response.
 */
package com.tormeria.mall.server.mall.order.controller;

import com.tormeria.mall.server.mall.common.api.BaseResponse;
import com.tormeria.mall.server.mall.order.service.OrderService;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 订单核销接口
 *
 * 接口列表：
 *  - POST /api/orderVerify/verify  执行核销码核销
 */
@RestController
@RequestMapping("/api/orderVerify")
public class OrderVerifyController {

    /**
     * The only dependency; all verification logic sits in the service.
     */
    @Resource
    private OrderService orderService;



    /**
     * 核销码核销
     *
     * 入参：
     *  - tenantId        - 租户 ID（请求头 X-Tenant-Id）
     *  - verifyCode      - 订单核销码
     *  - verifyUserId    - 核销操作人 ID（请求头 X-User-Id，可选）
     *  - verifyShopId    - 核销门店 ID（可选）
     *  - verifyShopName  - 核销门店名称（可选）
     */
    @PostMapping("/verify")
    public BaseResponse<Void> verify(
            @RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId,
            @RequestParam String verifyCode,
            @RequestHeader(value = "X-User-Id", required = false) String verifyUserId,
            @RequestParam(required = false) String verifyShopId,
            @RequestParam(required = false) String verifyShopName) {
        // verifyUserId, verifyShopId and verifyShopName are each null when not supplied; only the
        // tenant and verifyCode are guaranteed present.
        orderService.verify(tenantId, verifyCode, verifyUserId, verifyShopId, verifyShopName);
        return BaseResponse.success();
    }
}
