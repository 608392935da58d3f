package com.tormeria.mall.server.mall.activity.dto;

import java.util.Date;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * <p>
 * 保存活动请求（viewId 为空时新增）
 * </p>
 *
 */
@Data
public class SaveActivityDTO {

    /**
     * 活动 viewId，为空时新增
     */
    private String viewId;

    /**
     * 活动名称（必填）
     */
    @NotBlank(message = "活动名称不能为空")
    private String name;

    /**
     * 活动类型（必填）
     */
    @NotNull(message = "活动类型不能为空")
    private Integer type;

    /**
     * 时间类型
     */
    private Integer timeType;

    /**
     * 开始时间
     */
    private Date startTime;

    /**
     * 结束时间
     */
    private Date endTime;

    /**
     * 周期值
     */
    private String cycleValue;

    /**
     * 活动规则
     */
    private String rule;

    /**
     * 活动描述
     */
    private String description;

    /**
     * 扩展内容（JSON）
     */
    private String jsonObject;

    /**
     * 平台
     */
    private Integer platform;

    /**
     * 业务状态，为空时保留原值
     */
    private Integer bizStatus;
}
