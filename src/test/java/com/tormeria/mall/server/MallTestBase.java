/*
 * Base for integration tests. It boots the whole application with Eureka disabled and drives the
 * controllers through MockMvc. Each test instance takes its tenant id from System.nanoTime, and
 * every request sends it in X-Tenant-Id, so rows from different tests never meet. The helpers
 * parse each response body as JSON, create goods through the save endpoint and read them back,
 * place orders directly through OrderService, and start small local HTTP servers to stand in for
 * outside services.
 */
package com.tormeria.mall.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.tormeria.mall.server.mall.goods.service.GoodsSkuService;
import com.tormeria.mall.server.mall.order.dto.CreateOrderDTO;
import com.tormeria.mall.server.mall.order.dto.CreateOrderItemDTO;
import com.tormeria.mall.server.mall.order.dto.OrderDetailVO;
import com.tormeria.mall.server.mall.order.service.OrderService;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * 测试基类：启动整个应用（注册中心关闭），每个测试方法使用独立的租户ID；
 * 另有下单与扮演外部 HTTP 服务的公共步骤
 */
@SpringBootTest(properties = "eureka.client.enabled=false")
@AutoConfigureMockMvc
public abstract class MallTestBase {

    /**
     * A single shared ObjectMapper is used for both serialising request bodies and parsing
     * response bodies.
     */
    protected static final ObjectMapper JSON = new ObjectMapper();

    @Resource
    protected MockMvc mvc;

    @Resource
    protected OrderService orders;

    @Resource
    protected GoodsSkuService skus;

    /** 每个测试方法一个新租户，数据互不干扰 */
    protected final long tenant = System.nanoTime();

    /** GET 请求，返回响应体 */
    protected JsonNode get(String url) throws Exception {
        // Shares call() so that GET requests also carry the tenant header.
        return call(MockMvcRequestBuilders.get(url));
    }

    /** POST 请求，body 为 null 时不带请求体 */
    protected JsonNode post(String url, Object body) throws Exception {
        MockHttpServletRequestBuilder req = MockMvcRequestBuilders.post(url);
        // With a null body no content type or content is set; this suits endpoints that take only
        // query parameters.
        if (body != null) {
            req.contentType(MediaType.APPLICATION_JSON).content(JSON.writeValueAsString(body));
        }
        return call(req);
    }

    private JsonNode call(MockHttpServletRequestBuilder req) throws Exception {
        // The tenant header goes on every request. UTF-8 is set on the request and used to read
        // the response so that Chinese text survives. The body is returned whatever the HTTP
        // status, so tests check the body's code field.
        String body = mvc.perform(req.header("X-Tenant-Id", tenant).characterEncoding("UTF-8"))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        return JSON.readTree(body);
    }

    /** 经 /api/goodsSku/save 新增商品，另带字段 key 的值 value */
    protected void sku(String code, Object price, String key, Object value) throws Exception {
        // Map.of rejects null values and duplicate keys, so value must be non-null and key must
        // not be goodsCode, goodsName or retailPrice.
        post("/api/goodsSku/save", Map.of("goodsCode", code, "goodsName", "g", "retailPrice", price, key, value));
    }

    /** 新增商品（goodsType 1 实物、2 虚拟），返回其 viewId */
    protected String sku(int goodsType, String price) throws Exception {
        // The nanoTime-based code is unique, so getByCode finds exactly the goods just saved.
        String code = "C" + System.nanoTime();
        sku(code, price, "goodsType", goodsType);
        // The viewId is read through the service by code under this test's tenant.
        return skus.getByCode(tenant, code).getViewId();
    }

    /** 用户下单，第 n 个商品买 n 件 */
    protected OrderDetailVO submit(String user, int delivery, String... skuIds) {
        CreateOrderDTO d = new CreateOrderDTO();
        d.setDeliveryType(delivery);
        d.setItems(new ArrayList<>());
        for (String s : skuIds) {
            CreateOrderItemDTO i = new CreateOrderItemDTO();
            i.setBaseSkuId(s);
            // The quantity is the list size before adding, plus one, so three skuIds are bought 1,
            // 2 and 3 times.
            i.setNum(d.getItems().size() + 1);
            d.getItems().add(i);
        }
        // This calls the service directly and skips HTTP, using a fixed phone number and name.
        return orders.submit(tenant, user, "13900000000", "n", d);
    }

    /** 在本机随机端口启动 HTTP 服务，扮演外部服务 */
    protected static HttpServer serve(String path, HttpHandler handler) throws IOException {
        // Port 0 lets the system choose a free port; callers read it from server.getAddress().
        // Backlog 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(path, handler);
        // The server keeps running until the caller stops it.
        server.start();
        return server;
    }

    /** 以 200 应答 */
    protected static void reply(HttpExchange ex, byte[] body) throws IOException {
        // For an empty array, a length of 0 makes HttpServer use chunked encoding instead of
        // sending no body.
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        // Closing the exchange ends the response; without it the client would wait for more data.
        ex.close();
    }
}
