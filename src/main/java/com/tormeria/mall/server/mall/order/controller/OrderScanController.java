/*
 * Exposes the scan-side order endpoints under /api/orderScan: paged listing, detail, per-status
 * counts, manually marking an order paid, shipping, completing, and fetching its logistics track.
 * Each handler reads the tenant from the X-Tenant-Id header, falling back to tenant 1 when the
 * header is absent. It then passes that tenant and the request values straight to OrderService, or
 * to LogisticsService for tracks, and wraps the return in BaseResponse.success. The controller
 * holds no state beyond the two injected services and enforces no call order itself; moving an
 * order through paid, shipped and completed is left to the service.
 */
package com.tormeria.mall.server.mall.order.controller;

import com.tormeria.mall.server.mall.common.api.BaseResponse;
import com.tormeria.mall.server.mall.common.api.PageResult;
import com.tormeria.mall.server.mall.logistics.LogisticsService;
import com.tormeria.mall.server.mall.logistics.dto.LogisticsTrackRes;
import com.tormeria.mall.server.mall.order.dto.OrderDetailVO;
import com.tormeria.mall.server.mall.order.dto.OrderListVO;
import com.tormeria.mall.server.mall.order.dto.OrderPageReq;
import com.tormeria.mall.server.mall.order.service.OrderService;

import java.util.Map;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 扫码核销端订单接口（订单查询、发货、确认完成、物流轨迹）
 *
 * 主要功能：
 *  - POST /api/orderScan/page              分页查询订单
 *  - GET  /api/orderScan/detail            查询订单详情
 *  - POST /api/orderScan/orderNum          统计各状态订单数量
 *  - POST /api/orderScan/onPaymentSuccess  手动推进支付成功
 *  - POST /api/orderScan/ship              确认发货
 *  - POST /api/orderScan/confirmComplete   确认完成订单
 *  - GET  /api/orderScan/logisticsTrack    查询物流轨迹
 */
@RestController
@RequestMapping("/api/orderScan")
public class OrderScanController {

    @Resource
    private OrderService orderService;

    /**
     * Used only by logisticsTrack, so track lookups bypass OrderService entirely.
     */
    @Resource
    private LogisticsService logisticsService;

    // ======================== 订单查询 ========================

    /**
     * 分页查询订单列表
     */
    @PostMapping("/page")
    public BaseResponse<PageResult<OrderListVO>> page(
            @RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId,
            @RequestBody OrderPageReq req) {
        // Paging criteria arrive as a JSON body on POST rather than query parameters; the same
        // OrderPageReq type also drives orderNum, so a filter field added there affects both
        // endpoints.
        PageResult<OrderListVO> result = orderService.page(tenantId, req);
        // The page result is returned as-is inside the success wrapper; an exception from the
        // service skips this line and the wrapper is never built.
        return BaseResponse.success(result);
    }

    /**
     * 查询订单详情
     */
    @GetMapping("/detail")
    public BaseResponse<OrderDetailVO> detail(
            @RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId,
            @RequestParam String orderId) {
        // orderId is a required query parameter, so Spring rejects a request without it before
        // this call runs.
        OrderDetailVO detail = orderService.detail(tenantId, orderId);
        return BaseResponse.success(detail);
    }

    /**
     * 统计各状态订单数量
     */
    @PostMapping("/orderNum")
    public BaseResponse<Map<Integer, Long>> orderNum(
            @RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId,
            @RequestBody OrderPageReq req) {
        // Keys are the Integer order status values and values their Long counts, computed under
        // the same filters the page endpoint accepts.
        Map<Integer, Long> map = orderService.orderNum(tenantId, req);
        return BaseResponse.success(map);
    }

    // ======================== 发货 / 完成 / 物流 ========================

    /**
     * 手动推进订单支付成功
     */
    @PostMapping("/onPaymentSuccess")
    public BaseResponse<Void> onPaymentSuccess(
            @RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId,
            @RequestParam String orderId) {
        // Only tenant and order ID are passed, and the response carries no body; a failure
        // surfaces only as an exception thrown by the service.
        orderService.onPaymentSuccess(tenantId, orderId);
        return BaseResponse.success();
    }

    /**
     * 确认发货
     *
     * @param tenantId    租户 ID
     * @param orderId     订单 ID
     * @param expressCode 快递公司编码（可选）
     * @param expressNo   快递运单号（可选）
     */
    @PostMapping("/ship")
    public BaseResponse<Void> ship(
            @RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId,
            @RequestParam String orderId,
            @RequestParam(required = false) String expressCode,
            @RequestParam(required = false) String expressNo) {
        // expressCode and expressNo are optional and reach the service as null when omitted, so a
        // shipment can be recorded without courier details.
        orderService.ship(tenantId, orderId, expressCode, expressNo);
        return BaseResponse.success();
    }

    /**
     * 确认完成订单
     *
     * @param tenantId 租户 ID
     * @param orderId  订单 ID
     * @param userId   操作人 ID（请求头 X-User-Id，可选）
     */
    @PostMapping("/confirmComplete")
    public BaseResponse<Void> confirmComplete(
            @RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId,
            @RequestParam String orderId,
            @RequestHeader(value = "X-User-Id", required = false) String userId) {
        // The operator ID comes from the optional X-User-Id header, not a request parameter, and
        // is null when that header is missing.
        orderService.confirmComplete(tenantId, orderId, userId);
        return BaseResponse.success();
    }

    /**
     * 查询订单物流轨迹
     *
     * @param tenantId 租户 ID
     * @param orderId  订单 ID
     */
    @GetMapping("/logisticsTrack")
    public BaseResponse<LogisticsTrackRes> logisticsTrack(
            @RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId,
            @RequestParam String orderId) {
        // The track is looked up by order ID, not by courier number, so the caller never supplies
        // express details here.
        LogisticsTrackRes res = logisticsService.queryByOrderId(tenantId, orderId);
        // The track result is wrapped unchanged.
        return BaseResponse.success(res);
    }

}
