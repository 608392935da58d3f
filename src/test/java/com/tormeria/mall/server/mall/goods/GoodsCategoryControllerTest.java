/*
 * Tests the goods-category endpoints over HTTP. add saves a category under a parent, with an empty
 * parentViewId meaning top level, and then finds its viewId through the name-filtered tree. The
 * tests cover moving a category, deletion, tree nesting and filtering, and duplicate-name and
 * not-found codes.
 */
package com.tormeria.mall.server.mall.goods;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.tormeria.mall.server.MallTestBase;

import java.util.Map;

import org.junit.jupiter.api.Test;

/** 商品分类接口测试 */
class GoodsCategoryControllerTest extends MallTestBase {

    private static final String C = "/api/goodsCategory/";

    private JsonNode save(String name, String parent) throws Exception {
        return post(C + "save", Map.of("categoryName", name, "parentViewId", parent));
    }

    private String add(String name, String parent) throws Exception {
        save(name, parent);
        // The first root of the filtered tree is taken as the new category, which holds because a
        // matching node comes back as a root.
        return get(C + "tree?name=" + name).at("/data/0/viewId").asText();
    }

    @Test
    void saveAndUpdate() throws Exception {
        String a = add("fruit", "");
        String b = add("apple", a);
        // The update renames apple to pear and moves it to the top level by giving an empty
        // parentViewId.
        post(C + "save", Map.of("viewId", b, "categoryName", "pear", "parentViewId", ""));
        JsonNode t = get(C + "tree").at("/data");
        assertEquals(2, t.size());
        // fruit, listed first, no longer has children after the move.
        assertEquals(0, t.at("/0/children").size());
        // pear is listed second among the roots, after fruit.
        assertEquals("pear", t.at("/1/categoryName").asText());
    }

    @Test
    void delete() throws Exception {
        String a = add("fruit", "");
        assertEquals("200", post(C + "delete?viewId=" + a, null).at("/code").asText());
        // After deleting the only category the tree is empty.
        assertEquals(0, get(C + "tree").at("/data").size());
    }

    @Test
    void tree() throws Exception {
        String a = add("fruit", "");
        String b = add("apple", a);
        // This builds three levels, fruit > apple > pineapple, plus a separate root, nut.
        add("pineapple", b);
        add("nut", "");
        JsonNode t = get(C + "tree").at("/data");
        assertEquals(2, t.size());
        // The unfiltered tree nests two levels deep under fruit.
        assertEquals("pineapple", t.at("/0/children/0/children/0/categoryName").asText());
        // Filtering by "apple" returns one root, apple itself, with pineapple as its child, rather
        // than listing pineapple as a second root.
        t = get(C + "tree?name=apple").at("/data");
        assertEquals(1, t.size());
        assertEquals(b, t.at("/0/viewId").asText());
        assertEquals("pineapple", t.at("/0/children/0/categoryName").asText());
    }

    @Test
    void errors() throws Exception {
        String a = add("fruit", "");
        add("apple", a);
        // Saving apple again under the same parent, fruit, gives 40902.
        assertEquals("40902", save("apple", a).at("/code").asText());
        // Deleting an unknown viewId gives 40401, a different not-found code from brands.
        assertEquals("40401", post(C + "delete?viewId=x", null).at("/code").asText());
    }
}
