/*
 * Reads goods-to-activity links for one tenant. repeatGoodsList loads the links of the requested
 * activities and groups them by goods viewId. It keeps goods tied to two or more distinct
 * activities and attaches activity names fetched by a second query. listGoodsViewIdsByActivity
 * returns the distinct goods of one activity. Neither method writes, and no state is kept beyond
 * the two injected mappers.
 */
package com.tormeria.mall.server.mall.activity.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.tormeria.mall.server.mall.activity.dto.GoodsActivityVO;
import com.tormeria.mall.server.mall.activity.dto.RepeatGoodsReq;
import com.tormeria.mall.server.mall.activity.entity.ActivityGoods;
import com.tormeria.mall.server.mall.activity.entity.ActivityInfo;
import com.tormeria.mall.server.mall.activity.entity.BaseActivityEntity;
import com.tormeria.mall.server.mall.activity.mapper.ActivityGoodsMapper;
import com.tormeria.mall.server.mall.activity.mapper.ActivityInfoMapper;
import com.tormeria.mall.server.mall.activity.service.ActivityGoodsService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ActivityGoodsServiceImpl implements ActivityGoodsService {

    @Resource
    private ActivityGoodsMapper activityGoodsMapper;

    @Resource
    private ActivityInfoMapper activityInfoMapper;

    @Override
    public List<GoodsActivityVO> repeatGoodsList(Long tenantId, RepeatGoodsReq req) {
        // The early return also skips both queries when the id list is empty. req itself must be
        // non-null.
        if (req.getActivityViewIds() == null || req.getActivityViewIds().isEmpty()) {
            return Collections.emptyList();
        }
        // 拉取这些活动下的所有商品-活动关联关系
        List<ActivityGoods> all = activityGoodsMapper.selectList(new LambdaQueryWrapper<ActivityGoods>()
                .eq(BaseActivityEntity::getTenantId, tenantId)
                .in(ActivityGoods::getActivityViewId, req.getActivityViewIds()));
        // A goods item linked twice to the same activity forms one group with a repeated activity
        // id, which the set below collapses.
        Map<String, List<ActivityGoods>> byGoods = all.stream()
                .collect(Collectors.groupingBy(ActivityGoods::getGoodsViewId));

        List<GoodsActivityVO> result = new ArrayList<>();
        // 提前取出活动名称（用于展示）
        List<ActivityInfo> activities = activityInfoMapper.selectList(
                new LambdaQueryWrapper<ActivityInfo>()
                        .eq(BaseActivityEntity::getTenantId, tenantId)
                        .in(BaseActivityEntity::getViewId, req.getActivityViewIds()));
        // Activities with a null name are filtered out because Collectors.toMap rejects null
        // values. If a viewId appears twice, the first name is kept.
        Map<String, String> activityNameMap = activities.stream()
                .filter(a -> a.getName() != null)
                .collect(Collectors.toMap(
                        BaseActivityEntity::getViewId,
                        ActivityInfo::getName,
                        (a, b) -> a));

        for (Map.Entry<String, List<ActivityGoods>> e : byGoods.entrySet()) {
            List<ActivityGoods> items = e.getValue();
            // 必须覆盖到至少 2 个不同活动中
            Set<String> actIds = items.stream().map(ActivityGoods::getActivityViewId).collect(Collectors.toSet());
            // Example: goods G linked to A1, A1 and A2 gives actIds {A1, A2}, size 2, so G is
            // kept. Links only to A1 give size 1, and G is skipped.
            if (actIds.size() < 2) continue;
            GoodsActivityVO vo = new GoodsActivityVO();
            vo.setGoodsViewId(e.getKey());
            // The name comes from whichever link row is first in the group; names on other rows
            // are ignored.
            vo.setGoodsName(items.get(0).getGoodsName());
            vo.setActivityViewIds(new ArrayList<>(actIds));
            // Both lists come from iterating the same set, so they share its order rather than the
            // request order. Ids without a named activity are dropped, so activityNames can be
            // shorter than activityViewIds.
            vo.setActivityNames(actIds.stream().map(activityNameMap::get).filter(Objects::nonNull).collect(Collectors.toList()));
            result.add(vo);
        }
        return result;
    }

    @Override
    public List<String> listGoodsViewIdsByActivity(Long tenantId, String activityViewId) {
        List<ActivityGoods> list = activityGoodsMapper.selectList(new LambdaQueryWrapper<ActivityGoods>()
                .eq(BaseActivityEntity::getTenantId, tenantId)
                .eq(ActivityGoods::getActivityViewId, activityViewId));
        // distinct() removes goods linked more than once to this activity while keeping first-seen
        // order. An activity with no links yields an empty list.
        return list.stream()
                .map(ActivityGoods::getGoodsViewId)
                .distinct()
                .collect(Collectors.toList());
    }
}
