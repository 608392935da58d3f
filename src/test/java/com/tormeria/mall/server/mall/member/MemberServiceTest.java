/*
 * Calls the member services directly for one tenant and checks the stored results for basic card
 * settings, card templates, card accounts and their generated numbers, member levels and member
 * users. Small builders fill only the DTO fields each test varies. err asserts that a call throws
 * BizException with a given error code. Several tests save a record twice, once to create it and
 * once with its viewId or key to update it, then check which fields changed.
 */
package com.tormeria.mall.server.mall.member;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tormeria.mall.server.MallTestBase;
import com.tormeria.mall.server.mall.common.api.BizException;
import com.tormeria.mall.server.mall.member.dto.MemberCardBasicSetInfoDTO;
import com.tormeria.mall.server.mall.member.dto.MemberCardListReq;
import com.tormeria.mall.server.mall.member.dto.MemberCardSetInfoDTO;
import com.tormeria.mall.server.mall.member.dto.MemberCardUserAccountVO;
import com.tormeria.mall.server.mall.member.dto.MemberLevelDTO;
import com.tormeria.mall.server.mall.member.dto.MemberUserDTO;
import com.tormeria.mall.server.mall.member.dto.OpenMemberCardDTO;
import com.tormeria.mall.server.mall.member.entity.MemberCardSetInfo;
import com.tormeria.mall.server.mall.member.entity.MemberLevel;
import com.tormeria.mall.server.mall.member.entity.MemberUser;
import com.tormeria.mall.server.mall.member.service.MemberCardBasicSetInfoService;
import com.tormeria.mall.server.mall.member.service.MemberCardSetInfoService;
import com.tormeria.mall.server.mall.member.service.MemberCardUserAccountService;
import com.tormeria.mall.server.mall.member.service.MemberLevelService;
import com.tormeria.mall.server.mall.member.service.MemberUserService;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/** 会员服务测试：卡基础设置、卡模板、卡账户、等级、会员用户 */
class MemberServiceTest extends MallTestBase {

    @Resource
    MemberCardBasicSetInfoService basics;
    @Resource
    MemberCardSetInfoService cards;
    @Resource
    MemberCardUserAccountService accounts;
    @Resource
    MemberLevelService levels;
    @Resource
    MemberUserService users;

    MemberCardSetInfoDTO card(String viewId, String name, Integer cardStatus) {
        MemberCardSetInfoDTO d = new MemberCardSetInfoDTO();
        d.setViewId(viewId);
        d.setCardName(name);
        d.setCardStatus(cardStatus);
        return d;
    }

    MemberLevelDTO level(String viewId, int level, String name) {
        MemberLevelDTO d = new MemberLevelDTO();
        d.setViewId(viewId);
        d.setLevel(level);
        d.setLevelName(name);
        d.setLevelDiscount(new BigDecimal("0.95"));
        return d;
    }

    MemberCardListReq req(String name, Integer status) {
        MemberCardListReq r = new MemberCardListReq();
        r.setCardName(name);
        r.setCardStatus(status);
        return r;
    }

    /**
     * Compares the code held in the thrown exception's error code rather than its message.
     */
    void err(String code, Executable e) {
        assertEquals(code, assertThrows(BizException.class, e).getErrorCode().getCode());
    }

    @Test
    void basicSettings() {
        MemberCardBasicSetInfoDTO d = new MemberCardBasicSetInfoDTO();
        d.setConditionType(1);
        // No settings exist at first. After saving conditionType 1, the stored weChatAuthStatus
        // reads 1 even though the DTO left it null.
        assertFalse(basics.existsByTenantId(tenant));
        basics.save(tenant, d);
        assertEquals(1, basics.getByTenantId(tenant).getWeChatAuthStatus());
        d.setConditionType(2);
        // Resaving with conditionType 2 and the status still null updates the same record, and the
        // status reads back null.
        basics.save(tenant, d);
        assertEquals(2, basics.getByTenantId(tenant).getConditionType());
        assertNull(basics.getByTenantId(tenant).getWeChatAuthStatus());
        assertTrue(basics.existsByTenantId(tenant));
    }

    @Test
    void cardTemplates() {
        cards.save(tenant, card(null, "金卡", null));
        MemberCardSetInfo c = cards.page(tenant, req(null, null)).getList().get(0);
        String v = c.getViewId();
        // A card saved with only a name gets cardStatus 1, ifCollectMultipleSheets 2,
        // onlineOrOffline 3, toWechatCardPackageStatus 6 and a 32-character viewId. Its
        // cardTemplateViewId equals its own viewId.
        assertEquals(List.of(1, 2, 3, 6, 32), List.of(c.getCardStatus(), c.getIfCollectMultipleSheets(),
                c.getOnlineOrOffline(), c.getToWechatCardPackageStatus(), v.length()));
        assertEquals(v, c.getCardTemplateViewId());
        // Saving with the existing viewId updates that card instead of adding one, even though the
        // name 金卡 is unchanged.
        cards.save(tenant, card(v, "金卡", 2));
        assertEquals(2, cards.getByViewId(tenant, v).getCardStatus());
        cards.save(tenant, card(null, "银卡", null));
        // Only 银卡 is listed, because 金卡 now has status 2 and is left out, so s is the 银卡 viewId.
        String s = cards.listCardNames(tenant).get(0).getViewId();
        assertEquals(1, cards.listCardNames(tenant).size());
        // validationName reads true when a card already holds the name, and false when the only
        // holder is the excluded viewId.
        assertTrue(cards.validationName(tenant, "银卡", null));
        assertFalse(cards.validationName(tenant, "银卡", s));
        // Name filter 卡 matches both cards, while status filter 2 returns only 金卡.
        assertEquals(2, cards.page(tenant, req("卡", null)).getTotal());
        assertEquals(v, cards.page(tenant, req(null, 2)).getList().get(0).getViewId());
        MemberCardListReq one = req(null, null);
        one.setPageSize(1);
        assertEquals(1, cards.page(tenant, one).getList().size());
        // After delete, the card can no longer be fetched and drops out of the page total.
        cards.delete(tenant, s);
        assertNull(cards.getByViewId(tenant, s));
        assertEquals(1, cards.page(tenant, req(null, null)).getTotal());
    }

    @Test
    void errors() {
        cards.save(tenant, card(null, "金卡", null));
        // A second card with the same name fails with 40903, and opening an account on an unknown
        // template fails with 40405.
        err("40903", () -> cards.save(tenant, card(null, "金卡", null)));
        OpenMemberCardDTO o = new OpenMemberCardDTO();
        o.setCardTemplateViewId("nonexistent");
        err("40405", () -> accounts.openCard(tenant, "u1", o));
    }

    @Test
    void cardAccounts() throws Exception {
        cards.save(tenant, card(null, "储值卡", null));
        String t = cards.listCardNames(tenant).get(0).getViewId();
        OpenMemberCardDTO o = new OpenMemberCardDTO();
        o.setCardTemplateViewId(t);
        // A card number is C, the tenant id, an underscore, the first 8 characters of the template
        // viewId, an underscore and an 8-digit sequence. Appending 1 to the seven zeros gives
        // 00000001; this building method only holds for sequence values up to 9.
        String p = "C" + tenant + "_" + t.substring(0, 8) + "_0000000";
        assertEquals(p + 1, accounts.openCard(tenant, "u1", o).getCardNo());
        assertEquals(p + 2, accounts.openCard(tenant, "u1", o).getCardNo());
        List<MemberCardUserAccountVO> l = accounts.listByUserId(tenant, "u1");
        assertEquals(List.of("储值卡", "储值卡"), l.stream().map(MemberCardUserAccountVO::getCardName).collect(Collectors.toList()));
        assertEquals("u1", accounts.getByCardNo(tenant, p + 2).getUserId());
        // Setting a new default must clear the previous one, leaving only the second card with
        // isDefault 1.
        accounts.setDefault(tenant, "u1", p + 1);
        accounts.setDefault(tenant, "u1", p + 2);
        assertEquals(List.of(p + 2), accounts.listByUserId(tenant, "u1").stream().filter(a -> a.getIsDefault() == 1)
                .map(MemberCardUserAccountVO::getCardNo).collect(Collectors.toList()));
        // Four concurrent openings for another user must take sequence numbers 3 to 6, with no
        // repeat or gap. The sequence continues after u1's two cards, so it is not kept per user.
        // f.get rethrows any failure raised in a thread.
        ExecutorService pool = Executors.newFixedThreadPool(4);
        List<Callable<String>> opens = Collections.nCopies(4, () -> accounts.openCard(tenant, "u2", o).getCardNo());
        Set<String> nos = new HashSet<>();
        for (Future<String> f : pool.invokeAll(opens)) {
            nos.add(f.get());
        }
        pool.shutdown();
        assertEquals(Set.of(p + 3, p + 4, p + 5, p + 6), nos);
    }

    @Test
    void memberLevels() {
        levels.save(tenant, level(null, 2, "银"));
        levels.save(tenant, level(null, 1, "铜"));
        // The test expects 铜 (level 1) first even though it was saved second, so the second entry
        // is 银.
        List<MemberLevel> l = levels.listByTenantId(tenant);
        assertEquals("铜", l.get(0).getLevelName());
        String v = l.get(1).getViewId();
        // Resaving with that viewId turns the level into level 3 金 without adding a new level.
        levels.save(tenant, level(v, 3, "金"));
        assertEquals("金", levels.getByViewId(tenant, v).getLevelName());
        assertEquals(2, levels.listByTenantId(tenant).size());
        levels.delete(tenant, v);
        assertNull(levels.getByViewId(tenant, v));
        assertEquals(1, levels.listByTenantId(tenant).size());
    }

    @Test
    void memberUsers() {
        MemberUserDTO d = new MemberUserDTO();
        d.setUserPhone("13800000000");
        d.setUserName("张三");
        users.save(tenant, "u1", d);
        d = new MemberUserDTO();
        d.setMemberLevel(2);
        // The second save sets only memberLevel, and the name and phone saved earlier must remain.
        users.save(tenant, "u1", d);
        MemberUser u = users.getByUserId(tenant, "u1");
        assertEquals(List.of("张三", "13800000000", 2), List.of(u.getUserName(), u.getUserPhone(), u.getMemberLevel()));
    }
}
