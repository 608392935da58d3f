/*
 * Tests the activity endpoints over HTTP. add saves an activity and then finds its viewId by
 * paging on its name, page and detail wrap the query endpoints, and each test checks filters,
 * updates, deletes and error codes for the test's tenant.
 */
package com.tormeria.mall.server.mall.activity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.tormeria.mall.server.MallTestBase;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/** 活动接口测试 */
class ActivityInfoControllerTest extends MallTestBase {

    static final String U = "/api/activityInfo/";

    String add(Map<String, ?> body) throws Exception {
        assertEquals("200", post(U + "save", body).path("code").asText());
        // The new viewId is taken from the first page entry matching the name. Because the name
        // filter also matches partially, names within one test must not be prefixes of each other.
        return page(Map.of("name", body.get("name"))).path("list").get(0).path("viewId").asText();
    }

    /**
     * Builds the body from name, type and bizStatus only; other fields stay unset.
     */
    String add(String name, int type, int bizStatus) throws Exception {
        return add(Map.of("name", name, "type", type, "bizStatus", bizStatus));
    }

    JsonNode page(Map<String, ?> q) throws Exception {
        return post(U + "page", q).path("data");
    }

    JsonNode detail(String v) throws Exception {
        return get(U + "detail?viewId=" + v);
    }

    @Test
    void saveCreatesAndUpdates() throws Exception {
        String v = add(Map.of("name", "春季", "type", 1, "rule", "r"));
        // A viewId is expected to be 32 characters long.
        assertEquals(32, v.length());
        // Saving with the viewId updates the existing activity rather than creating a new one, and
        // this body omits rule.
        post(U + "save", Map.of("viewId", v, "name", "夏季", "type", 2));
        JsonNode d = detail(v).path("data");
        assertEquals("夏季2", d.path("name").asText() + d.path("type").asInt());
        // rule was sent on create but not on update, and it reads back as null, so save replaces
        // the omitted fields.
        assertTrue(d.path("rule").isNull());
        // The update left one activity in total, not two.
        assertEquals(1, page(Map.of()).path("total").asInt());
    }

    @Test
    void pageFilters() throws Exception {
        add(Map.of("name", "甲一", "type", 1, "bizStatus", 1, "timeType", 1));
        add(Map.of("name", "甲二", "type", 2, "bizStatus", 2, "timeType", 2));
        add(Map.of("name", "乙三", "type", 2, "bizStatus", 1, "timeType", 2));
        JsonNode p = page(Map.of("name", "甲"));
        // "甲" matches 甲一 and 甲二, total 2, and the later-created 甲二 comes first, so the order is
        // newest first.
        assertEquals("2甲二", p.path("total").asText() + p.path("list").get(0).path("name").asText());
        // All three filters apply together, leaving only 乙三.
        p = page(Map.of("type", 2, "bizStatus", 1, "timeType", 2));
        assertEquals("1乙三", p.path("total").asText() + p.path("list").get(0).path("name").asText());
        assertEquals(1, page(Map.of("timeType", 1)).path("total").asInt());
        // With a page size of 1 the total is still 2 while the list holds one item, giving "2"
        // followed by "1".
        p = page(Map.of("pageSize", 1, "type", 2));
        assertEquals("21", p.path("total").asText() + p.path("list").size());
    }

    @Test
    void delete() throws Exception {
        String v = add("春季", 1, 0);
        assertEquals("200", post(U + "delete?viewId=" + v, null).path("code").asText());
        // A deleted activity reads as not found, code 40406.
        assertEquals("40406", detail(v).path("code").asText());
    }

    @Test
    void updateBizStatus() throws Exception {
        String v = add("春季", 1, 0);
        // The new bizStatus is passed as a query parameter with no body.
        post(U + "updateBizStatus?viewId=" + v + "&bizStatus=3", null);
        assertEquals(3, detail(v).path("data").path("bizStatus").asInt());
    }

    @Test
    void listByType() throws Exception {
        // Of the two type-1 activities only 甲, with bizStatus 1, is expected back from listByType.
        add("甲", 1, 1);
        add("乙", 1, 2);
        add("丙", 2, 1);
        JsonNode l = get(U + "listByType?activityType=1").path("data");
        assertEquals("1甲", l.size() + l.get(0).path("name").asText());
    }

    @Test
    void groupByType() throws Exception {
        add("甲", 1, 1);
        add("乙", 1, 2);
        add("丙", 3, 1);
        // Counts are keyed by type as strings: type 1 has 2 activities regardless of bizStatus and
        // type 3 has 1; types with no activities are absent.
        assertEquals("{\"1\":2,\"3\":1}", get(U + "groupByType").path("data").toString());
    }

    @Test
    void errors() throws Exception {
        // A blank name is rejected with 40000.
        assertEquals("40000", post(U + "save", Map.of("name", " ", "type", 1)).path("code").asText());
        // A missing type is rejected with 40000.
        assertEquals("40000", post(U + "save", Map.of("name", "甲")).path("code").asText());
        // An unknown viewId gives 40406 for detail.
        assertEquals("40406", detail("nonexistent").path("code").asText());
        // An unknown viewId gives 40406 for delete.
        assertEquals("40406", post(U + "delete?viewId=nonexistent", null).path("code").asText());
        String v = add("甲", 1, 1);
        // The request is built directly on mvc because call() always sends this test's tenant;
        // here the tenant is tenant+1.
        String other = mvc.perform(MockMvcRequestBuilders.get(U + "detail?viewId=" + v).header("X-Tenant-Id", tenant + 1))
                .andReturn().getResponse().getContentAsString();
        // The other tenant cannot see the activity and gets 40406.
        assertEquals("40406", JSON.readTree(other).path("code").asText());
    }
}
