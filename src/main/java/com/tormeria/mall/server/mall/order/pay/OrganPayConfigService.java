/*
 * Reads and writes merchant-number configurations in organ_pay_config through the mapper, always
 * scoped to one tenant and to rows with status 1. save works as an upsert on the tenant, appCode,
 * organCode and payChannel combination. get returns the earliest-created match, and when
 * payChannel is blank it accepts any channel. list drops every blank filter and returns newest
 * first. PayService calls get to pick the merchant number for a gateway request.
 */
package com.tormeria.mall.server.mall.order.pay;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.tormeria.mall.server.mall.order.entity.OrganPayConfig;
import com.tormeria.mall.server.mall.order.mapper.OrganPayConfigMapper;
import com.tormeria.mall.server.mall.order.pay.dto.OrganPayConfigSaveDTO;
import com.tormeria.mall.server.mall.order.pay.dto.OrganPayConfigVO;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 机构支付渠道配置服务：每个租户、appCode、organCode、payChannel 一条配置
 */
@Service
public class OrganPayConfigService {

    @Resource
    private OrganPayConfigMapper organPayConfigMapper;

    /**
     * 保存配置，同一机构同一渠道已有配置时更新商户号
     */
    @Transactional(rollbackFor = Exception.class)
    public void save(Long tenantId, OrganPayConfigSaveDTO dto) {
        // selectOne expects at most one active row for the four keys; MyBatis-Plus throws if the
        // query returns several.
        OrganPayConfig entity = organPayConfigMapper.selectOne(new LambdaQueryWrapper<OrganPayConfig>()
                .eq(OrganPayConfig::getTenantId, tenantId)
                .eq(OrganPayConfig::getAppCode, dto.getAppCode())
                .eq(OrganPayConfig::getOrganCode, dto.getOrganCode())
                .eq(OrganPayConfig::getPayChannel, dto.getPayChannel())
                .eq(OrganPayConfig::getStatus, 1));
        // On an existing row only mchCode changes; updateById also refreshes updateTime through
        // the fill handler.
        if (entity != null) {
            entity.setMchCode(dto.getMchCode());
            organPayConfigMapper.updateById(entity);
            return;
        }
        // No active row matched, so a fresh configuration row is inserted.
        entity = new OrganPayConfig();
        // The viewId is a 32-character hex UUID with no dashes.
        entity.setViewId(IdUtil.fastSimpleUUID());
        entity.setTenantId(tenantId);
        entity.setAppCode(dto.getAppCode());
        entity.setOrganCode(dto.getOrganCode());
        entity.setPayChannel(dto.getPayChannel());
        entity.setMchCode(dto.getMchCode());
        // Status 1 is the value that get and list filter on, so a row without it would never be
        // found.
        entity.setStatus(1);
        organPayConfigMapper.insert(entity);
    }

    /**
     * 查询机构配置，payChannel 为空时取该机构任一渠道的配置；没有时返回 null
     */
    public OrganPayConfigVO get(Long tenantId, String appCode, String organCode, String payChannel) {
        // A blank payChannel drops the channel condition, and ascending createTime puts the oldest
        // row first. For example, with channel A saved before channel B and payChannel null, the
        // result is A.
        List<OrganPayConfig> list = organPayConfigMapper.selectList(new LambdaQueryWrapper<OrganPayConfig>()
                .eq(OrganPayConfig::getTenantId, tenantId)
                .eq(OrganPayConfig::getAppCode, appCode)
                .eq(OrganPayConfig::getOrganCode, organCode)
                .eq(StrUtil.isNotBlank(payChannel), OrganPayConfig::getPayChannel, payChannel)
                .eq(OrganPayConfig::getStatus, 1)
                .orderByAsc(OrganPayConfig::getCreateTime));
        // An empty result gives null rather than throwing. The copy keeps only the properties the
        // VO shares, so tenantId, status and the timestamps are dropped.
        return list.isEmpty() ? null : BeanUtil.copyProperties(list.get(0), OrganPayConfigVO.class);
    }

    /**
     * 按 appCode、organCode、payChannel（均可选）查询配置列表
     */
    public List<OrganPayConfigVO> list(Long tenantId, String appCode, String organCode, String payChannel) {
        // The tenant and status conditions are always applied; with all three filters blank, every
        // active row of the tenant comes back, newest first.
        List<OrganPayConfig> list = organPayConfigMapper.selectList(new LambdaQueryWrapper<OrganPayConfig>()
                .eq(OrganPayConfig::getTenantId, tenantId)
                .eq(StrUtil.isNotBlank(appCode), OrganPayConfig::getAppCode, appCode)
                .eq(StrUtil.isNotBlank(organCode), OrganPayConfig::getOrganCode, organCode)
                .eq(StrUtil.isNotBlank(payChannel), OrganPayConfig::getPayChannel, payChannel)
                .eq(OrganPayConfig::getStatus, 1)
                .orderByDesc(OrganPayConfig::getCreateTime));
        // Each entity is copied the same way as in get, so the VO again carries no tenant, status
        // or time fields.
        return list.stream().map(e -> BeanUtil.copyProperties(e, OrganPayConfigVO.class)).collect(Collectors.toList());
    }
}
