package com.tormeria.mall.server.mall.order.dto;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
* @Description : 订单详情sku信息.
*/
@Data
public class OrderSkuVO {

    /** 标品SKU单号 */
    private String viewId;

    /** SKU编码 */
    private String skuCode;

    /** SKU名称 */
    private String skuName;

    /** 平台侧标品ID */
    private String baseSkuId;

    /** 购买数量 */
    private Integer num;

    /** 单个sku支付单价 */
    private BigDecimal payPrice;

    /** 单个sku总支付金额（未减优惠） */
    private BigDecimal totalPayPrice;

    /** 库存快照信息结构 */
    private String snapshot;

    /** 核销方式 0-无需核销 1-到院核销 2-邮寄核销 */
    private Integer fulfillType;

    /** 核销码 */
    private String verifyCode;

    /** 核销状态(0-未到院 1-已到院 2-已核销 3-核销失败 4-已取消) */
    private Integer verifyStatus;

    /** 已核销数量 */
    private Integer verifiedNum;

    /** 订单核销时间 */
    private Date verifyTime;
}
