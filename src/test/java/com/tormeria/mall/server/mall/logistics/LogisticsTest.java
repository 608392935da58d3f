package com.tormeria.mall.server.mall.logistics;

import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpServer;
import com.tormeria.mall.server.MallTestBase;
import com.tormeria.mall.server.mall.goods.service.GoodsSkuService;
import com.tormeria.mall.server.mall.order.dto.*;
import com.tormeria.mall.server.mall.order.service.OrderService;
import java.net.InetSocketAddress;
import java.util.*;
import javax.annotation.Resource;
import org.junit.jupiter.api.*;
import org.springframework.test.util.ReflectionTestUtils;

/** 物流轨迹：轨迹服务由测试内 HTTP 服务扮演，SF/SF123 有两条事件 */
class LogisticsTest extends MallTestBase {
    @Resource LogisticsService service;
    @Resource OrderService orders;
    @Resource GoodsSkuService skus;
    HttpServer track;
    Object url;
    List<String> queries = new ArrayList<>();

    @BeforeEach
    void start() throws Exception {
        track = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        track.createContext("/track", ex -> {
            String q = ex.getRequestURI().getQuery();
            queries.add(q);
            byte[] b = Set.of(q.split("&")).containsAll(List.of("expressCode=SF", "expressNo=SF123"))
                    ? "[{\"time\":\"2024-05-01 09:00:00\",\"text\":\"a\"},{\"time\":\"2024-05-01 12:00:00\",\"text\":\"b\"}]".getBytes()
                    : "[]".getBytes();
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        track.start();
        url = ReflectionTestUtils.getField(service, "trackUrl");
        ReflectionTestUtils.setField(service, "trackUrl", "http://127.0.0.1:" + track.getAddress().getPort() + "/track");
    }

    @AfterEach
    void stop() {
        ReflectionTestUtils.setField(service, "trackUrl", url);
        track.stop(0);
    }

    String order() throws Exception {
        String code = "L" + System.nanoTime();
        post("/api/goodsSku/save", Map.of("goodsCode", code, "goodsName", "g", "retailPrice", "5"));
        CreateOrderItemDTO i = new CreateOrderItemDTO();
        i.setBaseSkuId(skus.getByCode(tenant, code).getViewId());
        i.setNum(1);
        CreateOrderDTO d = new CreateOrderDTO();
        d.setDeliveryType(2);
        d.setItems(List.of(i));
        return orders.submit(tenant, "u", "139", "n", d).getViewId();
    }

    @Test
    void logisticsTrack() throws Exception {
        String id = order();
        orders.onPaymentSuccess(tenant, id);
        orders.ship(tenant, id, "SF", "SF123");
        JsonNode d = get("/api/orderScan/logisticsTrack?orderId=" + id).get("data");
        assertEquals("SF123", d.get("expressNo").asText());
        assertEquals(2, d.get("events").size());
        assertEquals("a", d.at("/events/0/text").asText());
        assertEquals("b", d.at("/events/1/text").asText());
    }

    @Test
    void errors() throws Exception {
        assertEquals("40404", get("/api/orderScan/logisticsTrack?orderId=none").get("code").asText());
        assertEquals(0, get("/api/orderScan/logisticsTrack?orderId=" + order()).at("/data/events").size());
        assertTrue(queries.isEmpty());
    }
}
