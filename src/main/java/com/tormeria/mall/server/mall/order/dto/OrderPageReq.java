package com.tormeria.mall.server.mall.order.dto;

import java.util.Date;

import lombok.Data;

/**
 * 订单分页查询请求体（管理端）
 */
@Data
public class OrderPageReq {

    /** 页码，默认第 1 页 */
    private Integer pageNum = 1;

    /** 每页条数，默认 10 条 */
    private Integer pageSize = 10;

    /** 搜索文本：订单号或用户手机号 */
    private String selectText;

    /** 业务状态，见 OrderBizStatusEnum */
    private Integer bizStatus;

    /** 支付状态，见 OrderPayStatusEnum */
    private Integer payStatus;

    /** 配送方式 */
    private Integer deliveryType;

    /** 下单用户ID */
    private String userId;

    /** 门店ID */
    private String shopId;

    /** 时间类型：1 下单时间 2 发货时间 3 支付时间 4 完成时间 */
    private Integer timeType;

    /** 开始时间 */
    private Date startTime;

    /** 结束时间 */
    private Date endTime;
}
