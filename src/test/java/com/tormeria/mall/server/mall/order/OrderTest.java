package com.tormeria.mall.server.mall.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.fasterxml.jackson.databind.JsonNode;
import com.tormeria.mall.server.MallTestBase;
import com.tormeria.mall.server.mall.common.api.BizException;
import com.tormeria.mall.server.mall.order.dto.MyOrderPageReq;
import com.tormeria.mall.server.mall.order.dto.OrderDetailVO;
import com.tormeria.mall.server.mall.order.dto.OrderSkuVO;
import com.tormeria.mall.server.mall.order.entity.Order;
import com.tormeria.mall.server.mall.order.entity.OrderPayment;
import com.tormeria.mall.server.mall.order.entity.OrderVerifyRecord;
import com.tormeria.mall.server.mall.order.mapper.OrderMapper;
import com.tormeria.mall.server.mall.order.mapper.OrderPaymentMapper;
import com.tormeria.mall.server.mall.order.mapper.OrderVerifyRecordMapper;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/** 订单：下单、查询、支付推进、发货、完成、核销、我的订单与取消 */
class OrderTest extends MallTestBase {

    @Resource
    OrderMapper orderMapper;

    @Resource
    OrderPaymentMapper paymentMapper;

    @Resource
    OrderVerifyRecordMapper recordMapper;

    String paid(int delivery, String... skuIds) throws Exception {
        String id = submit("u", delivery, skuIds).getViewId();
        act("onPaymentSuccess", id);
        return id;
    }

    JsonNode act(String op, String query) throws Exception {
        return post("/api/orderScan/" + op + "?orderId=" + query, null);
    }

    JsonNode verify(String code) throws Exception {
        return post("/api/orderVerify/verify?verifyCode=" + code, null);
    }

    int biz(String id) {
        return orders.getByViewId(id).getBizStatus();
    }

    List<OrderSkuVO> lines(String id) {
        return orders.detail(tenant, id).getSkuList();
    }

    String err(Executable e) {
        return assertThrows(BizException.class, e).getErrorCode().getCode();
    }

    @Test
    void submit() throws Exception {
        OrderDetailVO o = submit("u", 2, sku(1, "10.50"), sku(1, "3"));
        assertEquals(100, o.getBizStatus());
        assertEquals(0, o.getPayStatus());
        assertEquals(0, new BigDecimal("16.50").compareTo(o.getPayPrice()));
        assertEquals(0, new BigDecimal("16.50").compareTo(o.getOriginalPrice()));
        assertEquals(3, o.getGoodsNum());
        assertEquals(2, lines(o.getViewId()).size());
    }

    @Test
    void pageOrderNumAndDetail() throws Exception {
        String s = sku(1, "5");
        String a = submit("u1", 1, s).getViewId();
        submit("u2", 2, s);
        JsonNode p = post("/api/orderScan/page", Map.of("userId", "u1"));
        assertEquals(1, p.at("/data/total").asInt());
        assertEquals(a, p.at("/data/list/0/viewId").asText());
        Map<String, Object> q = Map.of("bizStatus", 100, "timeType", 1, "startTime", 0, "endTime", System.currentTimeMillis() + 60000);
        assertEquals(2, post("/api/orderScan/page", q).at("/data/total").asInt());
        assertEquals(1, post("/api/orderScan/orderNum", Map.of("deliveryType", 1)).at("/data/100").asInt());
        assertEquals(1, get("/api/orderScan/detail?orderId=" + a).at("/data/skuList").size());
        assertTrue(get("/api/orderScan/detail?orderId=x").get("data").isNull());
    }

    @Test
    void onPaymentSuccess() throws Exception {
        String p = sku(1, "5");
        String pick = paid(1, p), del = paid(2, p), vir = paid(2, sku(2, "8"));
        assertEquals(310, biz(pick));
        assertEquals(320, biz(del));
        assertEquals(330, biz(vir));
        String code = lines(vir).get(0).getVerifyCode();
        assertEquals(8, code.length());
        assertEquals("200", act("onPaymentSuccess", vir).get("code").asText());
        assertEquals(code, lines(vir).get(0).getVerifyCode());
        assertEquals(330, biz(vir));
    }

    @Test
    void ship() throws Exception {
        String id = paid(2, sku(1, "5"));
        act("ship", id + "&expressCode=SF&expressNo=N1");
        Order o = orders.getByViewId(id);
        assertEquals(321, o.getBizStatus());
        assertEquals("SF", o.getExpressCode());
        assertEquals("N1", o.getExpressNo());
    }

    @Test
    void confirmComplete() throws Exception {
        String s = sku(1, "5");
        String pick = paid(1, s), del = paid(2, s);
        act("ship", del);
        act("confirmComplete", pick);
        act("confirmComplete", del);
        assertEquals(400, biz(pick));
        assertEquals(400, biz(del));
    }

    @Test
    void verify() throws Exception {
        String v = sku(2, "8");
        String id = paid(2, v, v);
        List<OrderSkuVO> l = lines(id);
        verify(l.get(0).getNum() == 1 ? l.get(0).getVerifyCode() : l.get(1).getVerifyCode());
        String two = l.get(0).getNum() == 2 ? l.get(0).getVerifyCode() : l.get(1).getVerifyCode();
        verify(two);
        assertEquals(330, biz(id));
        assertEquals("200", verify(two).get("code").asText());
        assertEquals(400, biz(id));
        assertEquals(3, recordMapper.selectCount(new LambdaQueryWrapper<OrderVerifyRecord>().eq(OrderVerifyRecord::getOrderId, id)));
    }

    @Test
    void myOrdersPaymentsAndCancel() throws Exception {
        String s = sku(1, "5");
        String a = submit("me", 2, s).getViewId();
        submit("other", 2, s);
        assertEquals(a, orders.myOrderList(tenant, "me", new MyOrderPageReq()).getList().get(0).getViewId());
        assertEquals(1, orders.myOrderNum(tenant, "me").get(100));
        paymentMapper.insert(new OrderPayment().setViewId("P" + tenant).setOrderId(a).setTenantId(tenant).setStatus(1));
        assertEquals("P" + tenant, orders.orderPaymentList(tenant, a).get(0).getViewId());
        orders.cancel(tenant, "me", a);
        assertEquals(500, biz(a));
    }

    @Test
    void serviceErrors() throws Exception {
        String p = sku(1, "5"), v = sku(2, "8");
        assertEquals("40403", err(() -> submit("u", 2, "nope")));
        assertEquals("40001", err(() -> submit("u", 2, p, v)));
        String a = submit("u", 2, p).getViewId();
        assertEquals("40000", err(() -> orders.cancel(tenant, "x", a)));
        act("onPaymentSuccess", a);
        assertEquals("40000", err(() -> orders.cancel(tenant, "u", a)));
    }

    @Test
    void scanErrors() throws Exception {
        assertEquals("40404", act("onPaymentSuccess", "nope").get("code").asText());
        assertEquals("40000", act("ship", submit("u", 2, sku(1, "5")).getViewId()).get("code").asText());
    }

    @Test
    void verifyErrors() throws Exception {
        String id = paid(2, sku(2, "8"));
        String code = lines(id).get(0).getVerifyCode();
        verify(code);
        assertEquals("40409", verify(code).get("code").asText());
        assertEquals("40409", verify("NOPE").get("code").asText());
        orderMapper.update(null, new LambdaUpdateWrapper<Order>().eq(Order::getViewId, id).set(Order::getPayStatus, 0));
        assertEquals("40408", verify(code).get("code").asText());
    }
}
