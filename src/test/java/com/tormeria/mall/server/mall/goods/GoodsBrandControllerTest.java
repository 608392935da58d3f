/*
 * Tests the goods-brand endpoints over HTTP. add saves a brand and then finds its viewId through
 * the name-filtered list. The tests cover save, update, delete, paging with per-brand goods
 * counts, and not-found codes.
 */
package com.tormeria.mall.server.mall.goods;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.tormeria.mall.server.MallTestBase;

import java.util.Map;

import org.junit.jupiter.api.Test;

/** 商品品牌接口测试 */
class GoodsBrandControllerTest extends MallTestBase {

    private static final String B = "/api/goodsBrand/";

    private String add(String name) throws Exception {
        post(B + "save", Map.of("brandName", name, "brandLogo", "L"));
        // The JSON pointer takes the first entry matching the name, so names in one test must not
        // overlap.
        return get(B + "list?name=" + name).at("/data/0/viewId").asText();
    }

    @Test
    void save() throws Exception {
        assertEquals("200", post(B + "save", Map.of("brandName", "Acme", "brandDescribe", "d")).at("/code").asText());
        // brandDescribe sent on save is read back unchanged from the list.
        assertEquals("d", get(B + "list").at("/data/0/brandDescribe").asText());
    }

    @Test
    void update() throws Exception {
        String v = add("Acme");
        // The update is made by viewId and only the name changes.
        post(B + "update", Map.of("viewId", v, "brandName", "Beta"));
        assertEquals("Beta", get(B + "detail?viewId=" + v).at("/data/brandName").asText());
    }

    @Test
    void delete() throws Exception {
        String v = add("Acme");
        assertEquals("200", post(B + "delete?viewId=" + v, null).at("/code").asText());
        // After deletion the page total drops to 0.
        assertEquals(0, get(B + "page").at("/data/total").asInt());
        // A missing brand gives code 40402.
        assertEquals("40402", get(B + "detail?viewId=" + v).at("/code").asText());
    }

    @Test
    void pageCountsSkus() throws Exception {
        add("ab1");
        String v = add("ab2");
        add("zz");
        // Two goods are created that reference ab2 through the extra brandViewId field.
        sku("c1", 1, "brandViewId", v);
        sku("c2", 1, "brandViewId", v);
        // "b" matches ab1 and ab2 but not zz, so the total is 2 while page 1 of size 1 holds one
        // brand.
        JsonNode p = get(B + "page?name=b&pageNum=1&pageSize=1").at("/data");
        assertEquals(2, p.at("/total").asInt());
        assertEquals(1, p.at("/list").size());
        // ab2 was created after ab1 and is listed first.
        assertEquals("ab2", p.at("/list/0/brandName").asText());
        // usedCountGoods counts the goods pointing at the brand: here the two goods created above.
        assertEquals(2, p.at("/list/0/usedCountGoods").asInt());
        p = get(B + "page?name=b&pageNum=2&pageSize=1").at("/data/list/0");
        assertEquals("ab1", p.at("/brandName").asText());
        // ab1 has no goods, so its count is 0, not missing.
        assertEquals(0, p.at("/usedCountGoods").asInt());
    }

    @Test
    void list() throws Exception {
        add("ab1");
        add("zz");
        // The list without a filter returns every brand of the tenant.
        assertEquals(2, get(B + "list").at("/data").size());
    }

    @Test
    void errors() throws Exception {
        // A blank brandName is rejected with 40000.
        assertEquals("40000", post(B + "save", Map.of("brandName", " ")).at("/code").asText());
        // Update, delete and detail on an unknown viewId all give 40402.
        assertEquals("40402", post(B + "update", Map.of("viewId", "x", "brandName", "n")).at("/code").asText());
        assertEquals("40402", post(B + "delete?viewId=x", null).at("/code").asText());
        assertEquals("40402", get(B + "detail?viewId=x").at("/code").asText());
    }
}
