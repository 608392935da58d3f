/*
 * Stores and queries activity records through ActivityInfoMapper, and every select filters by
 * tenant id. save is an upsert keyed on tenant and viewId, generating a viewId when none is given.
 * delete and updateBizStatus first resolve the record via getByViewId, so a missing activity
 * raises ACTIVITY_NOT_FOUND before any write. page adds optional filters and has PageHelper
 * paginate the next select. The write methods run in transactions that roll back on any exception.
 */
package com.tormeria.mall.server.mall.activity.service.impl;

import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.tormeria.mall.server.mall.activity.dto.ActivityListReq;
import com.tormeria.mall.server.mall.activity.dto.SaveActivityDTO;
import com.tormeria.mall.server.mall.activity.entity.ActivityInfo;
import com.tormeria.mall.server.mall.activity.entity.BaseActivityEntity;
import com.tormeria.mall.server.mall.activity.mapper.ActivityInfoMapper;
import com.tormeria.mall.server.mall.activity.service.ActivityInfoService;
import com.tormeria.mall.server.mall.common.api.BizException;
import com.tormeria.mall.server.mall.common.api.ErrorCode;
import com.tormeria.mall.server.mall.common.api.PageResult;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ActivityInfoServiceImpl implements ActivityInfoService {

    @Resource
    private ActivityInfoMapper activityInfoMapper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void save(Long tenantId, SaveActivityDTO dto) {
        // A blank or null viewId means create: a fresh dash-free UUID is generated, so the lookup
        // below finds nothing and a new entity is built.
        String viewId = StrUtil.isNotBlank(dto.getViewId()) ? dto.getViewId() : IdUtil.fastSimpleUUID();
        ActivityInfo entity = activityInfoMapper.selectOne(new LambdaQueryWrapper<ActivityInfo>()
                .eq(BaseActivityEntity::getTenantId, tenantId)
                .eq(BaseActivityEntity::getViewId, viewId));
        // Tenant, viewId and status 1 are set only for a new entity; an existing row keeps its
        // stored values for these.
        if (entity == null) {
            entity = new ActivityInfo();
            entity.setViewId(viewId);
            entity.setTenantId(tenantId);
            entity.setStatus(1);
        }
        // These fields are copied from the DTO unconditionally, nulls included. bizStatus below is
        // copied only when the DTO supplies one.
        entity.setName(dto.getName());
        entity.setType(dto.getType());
        entity.setTimeType(dto.getTimeType());
        entity.setStartTime(dto.getStartTime());
        entity.setEndTime(dto.getEndTime());
        entity.setCycleValue(dto.getCycleValue());
        entity.setRule(dto.getRule());
        entity.setDescription(dto.getDescription());
        entity.setJsonObject(dto.getJsonObject());
        entity.setPlatform(dto.getPlatform());
        if (dto.getBizStatus() != null) entity.setBizStatus(dto.getBizStatus());
        // A null id marks an entity built in the branch above, so it is inserted. An entity loaded
        // by selectOne carries its id and is updated.
        if (entity.getId() == null) {
            activityInfoMapper.insert(entity);
        } else {
            activityInfoMapper.updateById(entity);
        }
    }

    @Override
    public ActivityInfo getByViewId(Long tenantId, String viewId) {
        // This is the shared lookup behind delete and updateBizStatus. A missing record throws
        // BizException(ACTIVITY_NOT_FOUND) instead of returning null.
        ActivityInfo one = activityInfoMapper.selectOne(new LambdaQueryWrapper<ActivityInfo>()
                .eq(BaseActivityEntity::getTenantId, tenantId)
                .eq(BaseActivityEntity::getViewId, viewId));
        if (one == null) {
            throw new BizException(ErrorCode.ACTIVITY_NOT_FOUND);
        }
        return one;
    }

    @Override
    public PageResult<ActivityInfo> page(Long tenantId, ActivityListReq req) {
        LambdaQueryWrapper<ActivityInfo> q = new LambdaQueryWrapper<ActivityInfo>()
                .eq(BaseActivityEntity::getTenantId, tenantId);
        // Each filter is added only when it is set. The name filter is a substring LIKE match, so
        // "sale" matches "summer sale".
        if (StrUtil.isNotBlank(req.getName())) {
            q.like(ActivityInfo::getName, req.getName());
        }
        if (req.getType() != null) {
            q.eq(ActivityInfo::getType, req.getType());
        }
        if (req.getBizStatus() != null) {
            q.eq(ActivityInfo::getBizStatus, req.getBizStatus());
        }
        if (req.getTimeType() != null) {
            q.eq(ActivityInfo::getTimeType, req.getTimeType());
        }
        // Results are sorted newest first by create time.
        q.orderByDesc(BaseActivityEntity::getCreateTime);

        // PageHelper applies to the next query on this thread, so startPage must stay directly
        // before selectList. PageInfo then reads the total count collected for that query.
        PageHelper.startPage(req.getPageNum(), req.getPageSize());
        List<ActivityInfo> list = activityInfoMapper.selectList(q);
        PageInfo<ActivityInfo> pageInfo = new PageInfo<>(list);
        return PageResult.of(pageInfo.getList(), pageInfo.getTotal());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(Long tenantId, String viewId) {
        ActivityInfo one = getByViewId(tenantId, viewId);
        // The delete uses the id of the record found under this tenant, so a viewId belonging to
        // another tenant fails the lookup instead of deleting anything.
        activityInfoMapper.deleteById(one.getId());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateBizStatus(Long tenantId, String viewId, Integer bizStatus) {
        ActivityInfo one = getByViewId(tenantId, viewId);
        // The status is stored exactly as given, with no transition rules applied here.
        one.setBizStatus(bizStatus);
        activityInfoMapper.updateById(one);
    }

    @Override
    public List<ActivityInfo> listByType(Long tenantId, Integer activityType) {
        // Only activities with bizStatus 1 are returned, in addition to the tenant and type match.
        LambdaQueryWrapper<ActivityInfo> q = new LambdaQueryWrapper<ActivityInfo>()
                .eq(BaseActivityEntity::getTenantId, tenantId)
                .eq(ActivityInfo::getType, activityType)
                .eq(ActivityInfo::getBizStatus, 1);
        return activityInfoMapper.selectList(q);
    }

    @Override
    public Map<Integer, Long> groupByType(Long tenantId) {
        List<ActivityInfo> list = activityInfoMapper.selectList(new LambdaQueryWrapper<ActivityInfo>()
                .eq(BaseActivityEntity::getTenantId, tenantId));
        // Counts are computed in memory after loading all of the tenant's activities. For example,
        // types [1, 1, 6] give {1=2, 6=1}. groupingBy throws if any activity has a null type.
        return list.stream()
                .collect(Collectors.groupingBy(ActivityInfo::getType, Collectors.counting()));
    }
}
