package com.tormeria.mall.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import javax.annotation.Resource;

import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * 测试基类：启动整个应用（注册中心关闭），每个测试方法使用独立的租户ID
 */
@SpringBootTest(properties = "eureka.client.enabled=false")
@AutoConfigureMockMvc
public abstract class MallTestBase {

    protected static final ObjectMapper JSON = new ObjectMapper();

    @Resource
    protected MockMvc mvc;

    /** 每个测试方法一个新租户，数据互不干扰 */
    protected final long tenant = System.nanoTime();

    /** GET 请求，返回响应体 */
    protected JsonNode get(String url) throws Exception {
        return call(MockMvcRequestBuilders.get(url));
    }

    /** POST 请求，body 为 null 时不带请求体 */
    protected JsonNode post(String url, Object body) throws Exception {
        MockHttpServletRequestBuilder req = MockMvcRequestBuilders.post(url);
        if (body != null) {
            req.contentType(MediaType.APPLICATION_JSON).content(JSON.writeValueAsString(body));
        }
        return call(req);
    }

    private JsonNode call(MockHttpServletRequestBuilder req) throws Exception {
        String body = mvc.perform(req.header("X-Tenant-Id", tenant).characterEncoding("UTF-8"))
                .andReturn().getResponse().getContentAsString(java.nio.charset.StandardCharsets.UTF_8);
        return JSON.readTree(body);
    }
}
