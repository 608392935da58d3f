package com.tormeria.mall.server.mall.order.pay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpServer;
import com.tormeria.mall.server.MallTestBase;
import com.tormeria.mall.server.mall.common.config.MallPayProperties;
import com.tormeria.mall.server.mall.order.entity.OrderPayment;
import com.tormeria.mall.server.mall.order.enums.OrderBizStatusEnum;
import com.tormeria.mall.server.mall.order.mapper.OrderPaymentMapper;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** 支付：机构支付配置、创建支付（网关由测试内 HTTP 服务扮演，原样回显请求表单）、支付回调 */
class PayTest extends MallTestBase {

    @Resource
    MallPayProperties props;

    @Resource
    OrderPaymentMapper paymentMapper;

    HttpServer gw;
    String url;

    @BeforeEach
    void start() throws Exception {
        gw = serve("/pay/create", ex -> reply(ex, ex.getRequestBody().readAllBytes()));
        url = props.getPayUrl();
        props.setPayUrl("http://127.0.0.1:" + gw.getAddress().getPort() + "/pay/create");
    }

    @AfterEach
    void stop() {
        props.setPayUrl(url);
        gw.stop(0);
    }

    String order() throws Exception {
        return submit("u", 2, sku(1, "12.50")).getViewId();
    }

    OrderPayment payment(String orderId) {
        return paymentMapper.selectOne(new LambdaQueryWrapper<OrderPayment>().eq(OrderPayment::getOrderId, orderId));
    }

    void config(String mch) throws Exception {
        post("/api/organPayConfig/save", Map.of("appCode", "A", "organCode", "O", "payChannel", "WX", "mchCode", mch));
    }

    @Test
    void organConfig() throws Exception {
        config("M1");
        config("M2");
        assertEquals("M2", get("/api/organPayConfig/get?appCode=A&organCode=O&payChannel=WX").at("/data/mchCode").asText());
        assertEquals(1, get("/api/organPayConfig/list?organCode=O").get("data").size());
    }

    @Test
    void createPay() throws Exception {
        config("M9");
        String id = order();
        String data = post("/api/order/createPay", Map.of("orderId", id, "appCode", "A", "organCode", "O", "payChannel", "WX"))
                .get("data").asText();
        OrderPayment p = payment(id);
        assertEquals(0, p.getBizStatus());
        assertEquals(0, new BigDecimal("12.50").compareTo(p.getPrice()));
        for (String s : List.of("outTradeNo=" + p.getViewId(), "amount=12.50", "mchCode=M9", "sign=")) {
            assertTrue(data.contains(s), data);
        }
    }

    @Test
    void orderNotify() throws Exception {
        String id = order();
        post("/api/order/createPay", Map.of("orderId", id));
        String no = payment(id).getViewId();
        assertEquals("success", post("/api/payCallback/orderNotify", Map.of("outTradeNo", no, "tradeNo", "T1")).get("data").asText());
        post("/api/payCallback/orderNotify", Map.of("outTradeNo", no, "tradeNo", "T2"));
        OrderPayment p = payment(id);
        assertEquals(1, p.getBizStatus());
        assertEquals("T1", p.getTradeNo());
        assertNotNull(p.getSuccessTime());
        assertEquals(OrderBizStatusEnum.WAITING_TO_BE_SENT.getCode(), orders.getByViewId(id).getBizStatus());
        assertEquals("40000", post("/api/order/createPay", Map.of("orderId", id)).get("code").asText());
    }

    @Test
    void errors() throws Exception {
        assertEquals("40000", post("/api/organPayConfig/save", Map.of("appCode", "A", "organCode", "O", "payChannel", "WX")).get("code").asText());
        assertEquals("40404", post("/api/order/createPay", Map.of("orderId", "none")).get("code").asText());
        JsonNode r = post("/api/payCallback/orderNotify", Map.of("outTradeNo", "none", "tradeNo", "T"));
        assertEquals("500", r.get("code").asText());
        assertTrue(r.get("message").asText().contains("none"));
    }
}
