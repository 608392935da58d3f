/*
 * Drives the goods SKU HTTP endpoints through the base class's get and post helpers and checks the
 * JSON reply each returns: a code field that reads 200 on success or an error code otherwise, plus
 * a data payload. Small helpers build request bodies, create SKUs and look them back up by code.
 * Most tests first add SKUs and then assert on detail, lookup or page results. The batch tests
 * share one fixture that changes two of three SKUs and proves the third is left alone.
 */
package com.tormeria.mall.server.mall.goods;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.tormeria.mall.server.MallTestBase;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** 商品SKU接口测试 */
class GoodsSkuControllerTest extends MallTestBase {

    static final String U = "/api/goodsSku/";

    /**
     * Pairs arguments as key, value, key, value. An odd count throws an index error, a non-String
     * key throws a cast error, and a later duplicate key replaces the earlier one.
     */
    Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /**
     * Starts from a valid body whose goodsName is "n" plus the code and whose retailPrice is 5,
     * then lets the extra pairs override it. Passing a null value therefore sends an explicit null
     * for that field.
     */
    Map<String, Object> body(String code, Object... kv) {
        Map<String, Object> b = map("goodsCode", code, "goodsName", "n" + code, "retailPrice", 5);
        b.putAll(map(kv));
        return b;
    }

    /**
     * Returns the new SKU's viewId by reading it back through getByCode, so each code used within
     * a test must be unique.
     */
    String add(String code, Object... kv) throws Exception {
        assertEquals("200", post(U + "save", body(code, kv)).path("code").asText());
        return byCode(code).path("viewId").asText();
    }

    JsonNode byCode(String code) throws Exception {
        return get(U + "getByCode?code=" + code).path("data");
    }

    JsonNode detail(String v) throws Exception {
        return get(U + "detail?viewId=" + v).path("data");
    }

    String err(JsonNode r) {
        return r.path("code").asText();
    }

    int total(Object... kv) throws Exception {
        return post(U + "page", map(kv)).path("data").path("total").asInt();
    }

    @Test
    void save() throws Exception {
        add("S1", "goodsType", 2);
        JsonNode d = byCode("S1");
        assertEquals(2, d.path("goodsType").asInt());
        assertEquals(5.0, d.path("retailPrice").asDouble());
    }

    @Test
    void update() throws Exception {
        String v = add("U1");
        // body sets goodsName to nU2 first and the extra pair replaces it with new, so detail must
        // show new and the changed code U2 together.
        post(U + "update", body("U2", "viewId", v, "goodsName", "new"));
        assertEquals("newU2", detail(v).path("goodsName").asText() + detail(v).path("goodsCode").asText());
    }

    @Test
    void getByCode() throws Exception {
        String v = add("G1");
        // Both endpoints must return identical JSON for the same SKU, and an unknown code yields a
        // null data node.
        assertEquals(detail(v), byCode("G1"));
        assertTrue(byCode("G2").isNull());
    }

    @Test
    void page() throws Exception {
        add("P1", "goodsName", "red apple", "brandViewId", "b1", "lifeCycle", 5);
        add("P2", "goodsStatus", 2, "categoryViewId", "c2");
        add("Q3", "goodsName", "apple");
        // Keyword apple matches P1 (red apple) and Q3 (apple), so total is 2 while pageSize 1
        // yields a single row. The test expects the later-added Q3 on that page.
        JsonNode p = post(U + "page", Map.of("keyword", "apple", "pageSize", 1)).path("data");
        assertEquals(2, p.path("total").asInt());
        assertEquals(1, p.path("list").size());
        assertEquals("Q3", p.path("list").get(0).path("goodsCode").asText());
        // An empty filter counts all three SKUs, which assumes the tenant has no other SKUs when
        // the test starts. Keyword P2 shows that the keyword also matches goods codes.
        assertEquals(3, total());
        assertEquals(1, total("keyword", "P2"));
        assertEquals(1, total("categoryViewId", "c2"));
        assertEquals(1, total("brandViewId", "b1"));
        assertEquals(1, total("lifeCycle", 5));
        assertEquals(1, total("goodsStatus", 2));
    }

    @Test
    void nextCode() throws Exception {
        String c1 = get(U + "nextCode").path("data").asText();
        add(c1);
        // The code is taken to end in an 8-digit number. For example, a code ending 00000041 makes
        // the expected next code end 00000042 with the same prefix.
        int n = c1.length() - 8;
        String next = c1.substring(0, n) + String.format("%08d", Long.parseLong(c1.substring(n)) + 1);
        assertEquals(next, get(U + "nextCode").path("data").asText());
        // A code with the same prefix but a non-numeric tail must leave the generated next code
        // unchanged.
        add(c1.substring(0, n) + "-5");
        assertEquals(next, get(U + "nextCode").path("data").asText());
    }

    @Test
    void checkCode() throws Exception {
        String q = U + "checkCode?goodsCode=K1";
        // data reads true when the code is free. That holds before K1 exists, and again once K1's
        // only holder is excluded by its own viewId.
        assertTrue(post(q, null).path("data").asBoolean());
        String v = add("K1");
        assertFalse(post(q, null).path("data").asBoolean());
        assertTrue(post(q + "&excludeViewId=" + v, null).path("data").asBoolean());
    }

    String[] batch(String op, String q) throws Exception {
        String a = add("A"), b = add("B"), c = add("C");
        // q names the parameter that receives 7, so a caller can prefix extra pairs:
        // reason=late&lifeCycle becomes reason=late&lifeCycle=7. Only A and B are listed, which
        // leaves C as the unchanged control.
        assertEquals("200", err(post(U + op + "?viewIdList=" + a + "," + b + "&" + q + "=7", null)));
        return new String[] {a, b, c};
    }

    void assertSet(String[] v, String field) throws Exception {
        assertEquals("7", detail(v[0]).path(field).asText());
        assertEquals("7", detail(v[1]).path(field).asText());
        assertNotEquals("7", detail(v[2]).path(field).asText());
    }

    @Test
    void updateLifeCycle() throws Exception {
        String[] v = batch("updateLifeCycle", "reason=late&lifeCycle");
        assertSet(v, "lifeCycle");
        assertEquals("late", detail(v[1]).path("reason").asText());
    }

    @Test
    void updateGoodsStatus() throws Exception {
        assertSet(batch("updateGoodsStatus", "goodsStatus"), "goodsStatus");
    }

    @Test
    void updateCategory() throws Exception {
        assertSet(batch("updateCategory", "categoryViewId"), "categoryViewId");
    }

    @Test
    void errors() throws Exception {
        String v = add("E1");
        add("E2");
        // A second save of E1 must fail with 40901, and a null goodsName or retailPrice must fail
        // validation with 40000.
        assertEquals("40901", err(post(U + "save", body("E1"))));
        assertEquals("40000", err(post(U + "save", body("E3", "goodsName", null))));
        assertEquals("40000", err(post(U + "save", body("E3", "retailPrice", null))));
        // The body reuses the existing code E1, yet the expected error is 40403. The missing
        // viewId must therefore be detected before any code clash; the next line shows that
        // renaming E1's SKU to E2 is rejected with 40901.
        assertEquals("40403", err(post(U + "update", body("E1", "viewId", "none"))));
        assertEquals("40901", err(post(U + "update", body("E2", "viewId", v))));
        assertEquals("40403", err(get(U + "detail?viewId=none")));
    }
}
