package com.tormeria.mall.server.mall.order.service;

import com.tormeria.mall.server.mall.common.api.PageResult;
import com.tormeria.mall.server.mall.order.dto.CreateOrderDTO;
import com.tormeria.mall.server.mall.order.dto.MyOrderPageReq;
import com.tormeria.mall.server.mall.order.dto.OrderDetailVO;
import com.tormeria.mall.server.mall.order.dto.OrderListVO;
import com.tormeria.mall.server.mall.order.dto.OrderPageReq;
import com.tormeria.mall.server.mall.order.dto.OrderPaymentVO;
import com.tormeria.mall.server.mall.order.entity.Order;

import java.util.List;
import java.util.Map;

/**
 * Orders are addressed by the string orderViewId. Every method except getByViewId also takes the
 * acting userId.
 */
public interface OrderService {

    OrderDetailVO submit(Long userId, String tenantId, String appId, String openId, CreateOrderDTO dto);

    Order getByViewId(String orderViewId);

    PageResult<OrderListVO> page(Long userId, OrderPageReq query);

    PageResult<OrderListVO> myOrderList(Long userId, String bizType, MyOrderPageReq request);

    OrderDetailVO detail(Long userId, String orderViewId);

    List<OrderPaymentVO> orderPaymentList(Long userId, String orderViewId);

    /**
     * Returns a Long count for each Integer key. This one filters by bizType, while orderNum
     * filters by an OrderPageReq.
     */
    Map<Integer, Long> myOrderNum(Long userId, String bizType);

    Map<Integer, Long> orderNum(Long userId, OrderPageReq req);

    void cancel(Long userId, String orderViewId, String reason);

    /**
     * Takes an outBizNo instead of an orderViewId, unlike the other methods that change an order.
     */
    void onPaymentSuccess(Long userId, String outBizNo);

    void ship(Long userId, String orderViewId, String logisticsCompany, String logisticsNo);

    void confirmComplete(Long userId, String orderViewId, String remark);

    void verify(Long userId, String orderViewId, String verifyStaffCode, String channel, String remark);
}
