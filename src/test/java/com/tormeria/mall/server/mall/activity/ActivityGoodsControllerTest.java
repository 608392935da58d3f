/*
 * Tests the activity-goods endpoints. It inserts activity_goods and activity_info rows straight
 * through JDBC, bypassing the API, then checks the repeated-goods query and the per-activity goods
 * list for the test's tenant.
 */
package com.tormeria.mall.server.mall.activity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.tormeria.mall.server.MallTestBase;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/** 活动商品接口测试 */
class ActivityGoodsControllerTest extends MallTestBase {

    static final String U = "/api/activityGoods/";

    @Resource
    JdbcTemplate jdbc;

    void row(long t, String a, String g) {
        // The nanoTime id also forms the viewId "v"+id, so each row is distinct even when the
        // activity and goods repeat.
        long id = System.nanoTime();
        jdbc.update("INSERT INTO activity_goods (id, view_id, tenant_id, activity_view_id, goods_view_id, goods_name, status)"
                + " VALUES (?, ?, ?, ?, ?, ?, 1)", id, "v" + id, t, a, g, "名" + g);
    }

    @Test
    void repeatGoodsList() throws Exception {
        // g1 sits in both requested activities, a1 and a2, so it counts as repeated.
        row(tenant, "a1", "g1");
        row(tenant, "a2", "g1");
        // g2 appears twice but only within a1. Its other activity, a3, is not requested, and its
        // a2 row belongs to another tenant, so g2 must not be reported.
        row(tenant, "a1", "g2");
        row(tenant, "a1", "g2");
        row(tenant, "a3", "g2");
        row(tenant + 1, "a2", "g2");
        // a1 has a name and a2's name is NULL. The expected activityNames below therefore holds
        // only a1's name.
        jdbc.update("INSERT INTO activity_info (id, view_id, tenant_id, name, status) VALUES (?, 'a1', ?, '春促', 1), (?, 'a2', ?, NULL, 1)",
                System.nanoTime(), tenant, System.nanoTime() + 1, tenant);
        JsonNode l = post(U + "repeatGoodsList", Map.of("activityViewIds", List.of("a1", "a2"))).path("data");
        assertEquals(1, l.size());
        assertEquals("g1名g1", l.get(0).path("goodsViewId").asText() + l.get(0).path("goodsName").asText());
        // Both requested activity ids are listed for g1, while the NULL name of a2 is left out of
        // activityNames.
        assertEquals(2, l.get(0).path("activityViewIds").size());
        assertEquals("[\"春促\"]", l.get(0).path("activityNames").toString());
    }

    @Test
    void listGoodsViewIdsByActivity() throws Exception {
        row(tenant, "a1", "g1");
        row(tenant, "a1", "g2");
        row(tenant, "a1", "g1");
        row(tenant, "a2", "g3");
        // a1 holds g1, g2, g1, and the duplicate g1 must appear once, giving g1 then g2; a2's g3
        // is excluded.
        assertEquals("[\"g1\",\"g2\"]", get(U + "listGoodsViewIdsByActivity?activityViewId=a1").path("data").toString());
    }

    @Test
    void errors() throws Exception {
        // An empty activityViewIds list is rejected with code 40000.
        assertEquals("40000", post(U + "repeatGoodsList", Map.of("activityViewIds", List.of())).path("code").asText());
    }
}
