package com.tormeria.mall.server.mall.order.dto;

import java.util.Date;

import lombok.Data;

/**
 * 我的订单分页查询请求体
 */
@Data
public class MyOrderPageReq {

    /** 页码，默认第 1 页 */
    private Integer pageNum = 1;

    /** 每页条数，默认 10 条 */
    private Integer pageSize = 10;

    /** 搜索文本：订单号 */
    private String selectText;

    /** 业务状态，见 OrderBizStatusEnum */
    private Integer bizStatus;

    /** 配送方式 */
    private Integer deliveryType;

    /** 下单开始时间 */
    private Date startTime;

    /** 下单结束时间 */
    private Date endTime;
}
