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
 * tenantId.
 */
public interface OrderService {

    OrderDetailVO submit(Long tenantId, String userId, String userPhone, String userName, CreateOrderDTO dto);

    Order getByViewId(String orderViewId);

    PageResult<OrderListVO> page(Long tenantId, OrderPageReq req);

    PageResult<OrderListVO> myOrderList(Long tenantId, String userId, MyOrderPageReq req);

    OrderDetailVO detail(Long tenantId, String orderViewId);

    List<OrderPaymentVO> orderPaymentList(Long tenantId, String orderViewId);

    /**
     * Returns a Long count for each Integer key. This one filters by userId, while orderNum
     * filters by an OrderPageReq.
     */
    Map<Integer, Long> myOrderNum(Long tenantId, String userId);

    Map<Integer, Long> orderNum(Long tenantId, OrderPageReq req);

    void cancel(Long tenantId, String userId, String orderViewId);

    void onPaymentSuccess(Long tenantId, String orderId);

    void ship(Long tenantId, String orderId, String expressCode, String expressNo);

    void confirmComplete(Long tenantId, String orderId, String userId);

    void verify(Long tenantId, String verifyCode, String verifyUserId, String verifyShopId, String verifyShopName);
}
