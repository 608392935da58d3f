/*
 * Declares the tenant-scoped operations on activity records: a write path that creates, updates,
 * deletes or changes status, and a read path of single lookups, paged search, per-type lists and
 * per-type counts. Each method takes the tenant id first, so an implementation can confine every
 * query to one tenant.
 */
package com.tormeria.mall.server.mall.activity.service;

import com.tormeria.mall.server.mall.activity.dto.ActivityListReq;
import com.tormeria.mall.server.mall.activity.dto.SaveActivityDTO;
import com.tormeria.mall.server.mall.activity.entity.ActivityInfo;
import com.tormeria.mall.server.mall.common.api.PageResult;

import java.util.List;
import java.util.Map;

public interface ActivityInfoService {

    void save(Long tenantId, SaveActivityDTO dto);

    ActivityInfo getByViewId(Long tenantId, String viewId);

    PageResult<ActivityInfo> page(Long tenantId, ActivityListReq req);

    void delete(Long tenantId, String viewId);

    /**
     * 修改活动业务状态。
     */
    void updateBizStatus(Long tenantId, String viewId, Integer bizStatus);

    List<ActivityInfo> listByType(Long tenantId, Integer activityType);

    Map<Integer, Long> groupByType(Long tenantId);
}
