/*
 * Carries a subset of the OrderDetailVO fields for one order, with no SKU lines, price breakdown,
 * buyer or remarks, and with @Data supplying accessors, equals, hashCode and toString. The order
 * time field is named createTime here, where OrderDetailVO uses insertTime.
 */
package com.tormeria.mall.server.mall.order.dto;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class OrderListVO {

    private String viewId;

    /**
     * 配送方式(0 门店自提 1 快递配送)
     */
    private Integer deliveryType;

    /**
     * 业务状态(1:待取货,4:待配送,8:进行中，5:已完成 11:已退货 29:异常:24:已取消)
     */
    private Integer bizStatus;

    /**
     * 收货地址
     */
    private String receiveAddress;

    /**
     * 收货人电话
     */
    private String receivePhone;

    /**
     * 收货人姓名
     */
    private String receiveName;

    private String shopId;

    private String shopName;

    /**
     * 实际支付价格
     */
    private BigDecimal payPrice;

    /**
     * 商品数量
     */
    private Integer goodsNum;

    /**
     * 下单时间
     */
    private Date createTime;

    /**
     * 订单支付时间
     */
    private Date payTime;
}
