/*
 * Handles a payment-success notification. It finds the active payment row whose viewId equals the
 * notification's outTradeNo, the value PayService sent to the gateway. It then moves the payment
 * from bizStatus 0 to 1 with a conditional update. Only when that update changes a row does it
 * advance the order through OrderService, inside the same transaction.
 */
package com.tormeria.mall.server.mall.order.pay;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.tormeria.mall.server.mall.common.api.BizException;
import com.tormeria.mall.server.mall.common.api.ErrorCode;
import com.tormeria.mall.server.mall.order.entity.OrderPayment;
import com.tormeria.mall.server.mall.order.mapper.OrderPaymentMapper;
import com.tormeria.mall.server.mall.order.pay.dto.PaymentNotifyReq;
import com.tormeria.mall.server.mall.order.service.OrderService;

import java.util.Date;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 支付回调服务：支付单置为已支付（仅一次）并推进订单
 */
@Service
public class PayCallbackService {

    @Resource
    private OrderPaymentMapper orderPaymentMapper;
    @Resource
    private OrderService orderService;

    /**
     * 处理支付成功通知，outTradeNo 即支付单 viewId；重复通知不做任何改动
     */
    @Transactional(rollbackFor = Exception.class)
    public void orderNotify(PaymentNotifyReq req) {
        // The lookup has no tenant condition; the viewId alone identifies the payment.
        OrderPayment payment = orderPaymentMapper.selectOne(new LambdaQueryWrapper<OrderPayment>()
                .eq(OrderPayment::getViewId, req.getOutTradeNo())
                .eq(OrderPayment::getStatus, 1));
        // An unknown outTradeNo fails the call instead of being ignored.
        if (payment == null) {
            throw new BizException(ErrorCode.ORDER_NOT_FOUND, "支付单不存在: " + req.getOutTradeNo());
        }
        // A fresh entity is used so that only bizStatus, tradeNo and successTime are non-null and
        // get written; the other columns stay unchanged.
        OrderPayment paid = new OrderPayment();
        paid.setBizStatus(1);
        paid.setTradeNo(req.getTradeNo());
        paid.setSuccessTime(new Date());
        // 仅待支付的支付单可置为已支付，并发的重复通知只有一个会更新成功
        int updated = orderPaymentMapper.update(paid, new LambdaUpdateWrapper<OrderPayment>()
                .eq(OrderPayment::getId, payment.getId())
                .eq(OrderPayment::getBizStatus, 0));
        // Zero rows means bizStatus was no longer 0, so the payment was already marked paid, and
        // the order is left alone.
        if (updated == 0) {
            return;
        }
        // This runs in the same transaction, so an exception here also rolls back the payment
        // update.
        orderService.onPaymentSuccess(payment.getTenantId(), payment.getOrderId());
    }
}
