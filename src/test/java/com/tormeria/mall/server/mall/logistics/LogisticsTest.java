/*
 * Checks the order logistics track endpoint against a local HTTP server that answers track
 * queries. Before each test the service's private trackUrl field is saved and pointed at that
 * server; after each test it is restored and the server is stopped. The server logs every query it
 * receives, so a test can prove that no call was made.
 */
package com.tormeria.mall.server.mall.logistics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpServer;
import com.tormeria.mall.server.MallTestBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.test.util.ReflectionTestUtils;

/** 物流轨迹：轨迹服务由测试内 HTTP 服务扮演，SF/SF123 有两条事件 */
class LogisticsTest extends MallTestBase {

    @Resource
    LogisticsService service;

    HttpServer track;
    Object url;
    /**
     * JUnit creates a fresh test instance per test method by default, so this list starts empty in
     * each test.
     */
    List<String> queries = new ArrayList<>();

    @BeforeEach
    void start() throws Exception {
        track = serve("/track", ex -> {
            String q = ex.getRequestURI().getQuery();
            queries.add(q);
            // Splitting the query on & and comparing the parts as a set accepts the two parameters
            // in either order. Any other query gets an empty array.
            reply(ex, (Set.of(q.split("&")).containsAll(List.of("expressCode=SF", "expressNo=SF123"))
                    ? "[{\"time\":\"2024-05-01 09:00:00\",\"text\":\"a\"},{\"time\":\"2024-05-01 12:00:00\",\"text\":\"b\"}]"
                    : "[]").getBytes());
        });
        url = ReflectionTestUtils.getField(service, "trackUrl");
        ReflectionTestUtils.setField(service, "trackUrl", "http://127.0.0.1:" + track.getAddress().getPort() + "/track");
    }

    @AfterEach
    void stop() {
        ReflectionTestUtils.setField(service, "trackUrl", url);
        track.stop(0);
    }

    String order() throws Exception {
        return submit("u", 2, sku(1, "5")).getViewId();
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
        // An unknown order yields 40404, and an order that was never shipped yields no events. The
        // empty query log then shows that neither case reached the track server.
        assertEquals(0, get("/api/orderScan/logisticsTrack?orderId=" + order()).at("/data/events").size());
        assertTrue(queries.isEmpty());
    }
}
