package com.tormeria.mall.server.mall.activity.dto;

import lombok.Data;

/**
 * <p>
 * 活动分页查询请求
 * </p>
 *
 */
@Data
public class ActivityListReq {

    /**
     * 页码
     */
    private Integer pageNum;

    /**
     * 每页条数
     */
    private Integer pageSize;

    /**
     * 活动名称（模糊匹配）
     */
    private String name;

    /**
     * 活动类型
     */
    private Integer type;

    /**
     * 业务状态
     */
    private Integer bizStatus;

    /**
     * 时间类型
     */
    private Integer timeType;
}
