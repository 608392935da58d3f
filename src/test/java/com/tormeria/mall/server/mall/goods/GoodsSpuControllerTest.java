/*
 * Exercises the SPU HTTP endpoints for create, edit, delete, paging and keyword listing, checking
 * the code and data fields of each JSON reply. Each SPU is found again by name through the list
 * endpoint. The page test also creates a SKU linked to one SPU to check the per-SPU SKU count.
 */
package com.tormeria.mall.server.mall.goods;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.tormeria.mall.server.MallTestBase;

import java.util.Map;

import org.junit.jupiter.api.Test;

/** 商品SPU接口测试 */
class GoodsSpuControllerTest extends MallTestBase {

    static final String U = "/api/goodsSpu/";

    /**
     * Map.of rejects null values and duplicate keys, so k must differ from spuName; tests that
     * need no extra field pass images with an empty string. The viewId comes from the first list
     * hit for the name. A name must therefore not be contained in a name added earlier in the same
     * test, or the wrong SPU may come first.
     */
    String add(String name, String k, String v) throws Exception {
        assertEquals("200", post(U + "save", Map.of("spuName", name, k, v)).path("code").asText());
        return list(name).get(0).path("viewId").asText();
    }

    JsonNode list(String kw) throws Exception {
        return get(U + "list?keyword=" + kw).path("data");
    }

    JsonNode detail(String v) throws Exception {
        return get(U + "detail?viewId=" + v);
    }

    JsonNode pg(String k, String v) throws Exception {
        return post(U + "page", Map.of(k, v)).path("data");
    }

    @Test
    void save() throws Exception {
        add("vit", "mainImage", "m.png");
        assertEquals("m.png", list("vit").get(0).path("mainImage").asText());
    }

    @Test
    void update() throws Exception {
        String v = add("old", "brandViewId", "b1");
        post(U + "update", Map.of("viewId", v, "spuName", "new", "brandViewId", "b2"));
        JsonNode d = detail(v).path("data");
        assertEquals("new", d.path("spuName").asText());
        assertEquals("b2", d.path("brandViewId").asText());
    }

    @Test
    void delete() throws Exception {
        String v = add("gone", "images", "");
        assertEquals("200", post(U + "delete?viewId=" + v, null).path("code").asText());
        assertEquals("40407", detail(v).path("code").asText());
        // A deleted SPU must return 40407 from detail and must also disappear from the keyword
        // list.
        assertEquals(0, list("gone").size());
    }

    @Test
    void page() throws Exception {
        String a = add("alpha", "categoryViewId", "c1");
        add("beta", "brandViewId", "b1");
        add("alphabet", "images", "");
        // Links one SKU to alpha through spuViewId, so alpha should report skuCount 1 and the
        // other SPUs 0.
        sku("K1", 1, "spuViewId", a);
        // Keyword alpha matches both alpha and alphabet, giving a total of 2. With pageSize 1 the
        // test expects alphabet, the later one, which has no SKUs.
        JsonNode p = post(U + "page", Map.of("keyword", "alpha", "pageSize", 1)).path("data");
        assertEquals(2, p.path("total").asInt());
        assertEquals("alphabet", p.path("list").get(0).path("spuName").asText());
        assertEquals(0, p.path("list").get(0).path("skuCount").asInt());
        p = pg("categoryViewId", "c1");
        assertEquals(1, p.path("total").asInt());
        assertEquals(1, p.path("list").get(0).path("skuCount").asInt());
        assertEquals("beta", pg("brandViewId", "b1").path("list").get(0).path("spuName").asText());
    }

    @Test
    void list() throws Exception {
        add("x1", "images", "");
        add("y1", "images", "");
        assertEquals(1, list("x").size());
        assertEquals(2, get(U + "list").path("data").size());
    }

    @Test
    void errors() throws Exception {
        // A name made of a single space must fail validation with 40000.
        assertEquals("40000", post(U + "save", Map.of("spuName", " ")).path("code").asText());
        assertEquals("40407", post(U + "update", Map.of("viewId", "none", "spuName", "n")).path("code").asText());
        assertEquals("40407", post(U + "delete?viewId=none", null).path("code").asText());
        assertEquals("40407", detail("none").path("code").asText());
    }
}
