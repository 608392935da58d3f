/*
 * Starts a payment for an order. It loads the tenant's active order and requires it to be unpaid.
 * It then inserts a pending payment row whose viewId becomes the outTradeNo that
 * PayCallbackService later matches. It chooses a merchant number, signs a sorted form with
 * HMAC-SHA256 and posts it to the gateway, returning the response body unchanged. Everything runs
 * in one transaction, so a gateway failure thrown as BizException also removes the inserted
 * payment row.
 */
package com.tormeria.mall.server.mall.order.pay;

import cn.hutool.core.io.IORuntimeException;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.crypto.SecureUtil;
import cn.hutool.http.HttpException;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.tormeria.mall.server.mall.common.api.BizException;
import com.tormeria.mall.server.mall.common.api.ErrorCode;
import com.tormeria.mall.server.mall.common.config.MallPayProperties;
import com.tormeria.mall.server.mall.order.entity.Order;
import com.tormeria.mall.server.mall.order.entity.OrderPayment;
import com.tormeria.mall.server.mall.order.enums.OrderBizStatusEnum;
import com.tormeria.mall.server.mall.order.mapper.OrderMapper;
import com.tormeria.mall.server.mall.order.mapper.OrderPaymentMapper;
import com.tormeria.mall.server.mall.order.pay.dto.OrganPayConfigVO;
import com.tormeria.mall.server.mall.order.pay.dto.PayCreateOrderReq;

import java.util.Map;
import java.util.TreeMap;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 支付下单服务：为待支付订单生成支付单，并向支付网关换取支付参数
 */
@Service
public class PayService {

    /** 支付网关请求超时（毫秒） */
    private static final int GATEWAY_TIMEOUT = 10000;

    @Resource
    private OrderMapper orderMapper;
    @Resource
    private OrderPaymentMapper orderPaymentMapper;
    @Resource
    private OrganPayConfigService organPayConfigService;
    @Resource
    private MallPayProperties mallPayProperties;

    /**
     * 创建支付单，返回支付网关应答的支付参数
     */
    @Transactional(rollbackFor = Exception.class)
    public String createPayOrder(Long tenantId, PayCreateOrderReq req) {
        // Both the tenant and status 1 conditions apply, so another tenant's order or a deleted
        // order counts as not found.
        Order order = orderMapper.selectOne(new LambdaQueryWrapper<Order>()
                .eq(Order::getTenantId, tenantId)
                .eq(Order::getViewId, req.getOrderId())
                .eq(Order::getStatus, 1));
        if (order == null) {
            throw new BizException(ErrorCode.ORDER_NOT_FOUND);
        }
        // Comparing through Integer.valueOf(...).equals also treats a null bizStatus as not
        // unpaid, so such an order is rejected.
        if (!Integer.valueOf(OrderBizStatusEnum.UNPAID.getCode()).equals(order.getBizStatus())) {
            throw new BizException(ErrorCode.BAD_REQUEST, "仅待支付订单可发起支付");
        }
        // A new payment row is created on every call; earlier pending rows for the same order are
        // left as they are.
        OrderPayment payment = new OrderPayment();
        payment.setViewId(IdUtil.fastSimpleUUID());
        payment.setTenantId(tenantId);
        payment.setOrderId(order.getViewId());
        // payCode copies payChannel, which is optional and may be null.
        payment.setPayCode(req.getPayChannel());
        payment.setPrice(order.getPayPrice());
        payment.setBizType(1);
        // bizStatus 0 is the pending state that PayCallbackService's conditional update requires
        // before it marks the payment paid.
        payment.setBizStatus(0);
        payment.setStatus(1);
        // The insert comes before the gateway call because the payment's viewId must already exist
        // as outTradeNo when the gateway is asked.
        orderPaymentMapper.insert(payment);

        // The configured default is replaced only when appCode, organCode and payChannel are all
        // non-blank and an active configuration exists; get then supplies the earliest one.
        String mchCode = mallPayProperties.getMchCode();
        if (StrUtil.isAllNotBlank(req.getAppCode(), req.getOrganCode(), req.getPayChannel())) {
            OrganPayConfigVO config = organPayConfigService.get(tenantId, req.getAppCode(), req.getOrganCode(), req.getPayChannel());
            if (config != null) {
                mchCode = config.getMchCode();
            }
        }
        // The TreeMap sorts the keys, so the signed string lists them as amount, applyCode,
        // mchCode, notifyUrl, outTradeNo, serviceCode.
        Map<String, Object> params = new TreeMap<>();
        params.put("outTradeNo", payment.getViewId());
        // toPlainString avoids exponent notation, so a price of 1E+2 is sent as "100".
        params.put("amount", payment.getPrice().toPlainString());
        params.put("notifyUrl", mallPayProperties.getNotifyUrl());
        params.put("mchCode", mchCode);
        params.put("serviceCode", mallPayProperties.getServiceCode());
        params.put("applyCode", mallPayProperties.getApplyCode());
        // The digest is computed before sign is put, so sign is not part of the signed string. The
        // true flag skips null values, giving a string such as amount=12.50&applyCode=...
        params.put("sign", SecureUtil.hmacSha256(mallPayProperties.getApplyKey())
                .digestHex(MapUtil.join(params, "&", "=", true)));
        // try-with-resources closes the response. The parameters go as a form body with a
        // 10-second timeout.
        try (HttpResponse res = HttpRequest.post(mallPayProperties.getPayUrl())
                .form(params).timeout(GATEWAY_TIMEOUT).execute()) {
            // Any non-2xx status becomes an internal error that carries the status code.
            if (!res.isOk()) {
                throw new BizException(ErrorCode.INTERNAL_ERROR, "支付网关下单失败: HTTP " + res.getStatus());
            }
            // The gateway body is returned as-is, with no parsing.
            return res.body();
        } catch (IORuntimeException | HttpException e) {
            // Connection and timeout failures surface as these Hutool exceptions and are wrapped
            // so the transaction rolls back.
            throw new BizException(ErrorCode.INTERNAL_ERROR, "支付网关请求失败: " + e.getMessage());
        }
    }
}
