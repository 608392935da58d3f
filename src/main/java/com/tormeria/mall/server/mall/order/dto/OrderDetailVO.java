/*
 * Carries the full data for one order: buyer, shop, price breakdown, delivery choice, receiver,
 * status codes, remarks, timestamps and the purchased SKU lines. Lombok @Data generates getters,
 * setters, equals, hashCode and toString for every field, so the class holds values without any
 * logic of its own.
 */
package com.tormeria.mall.server.mall.order.dto;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class OrderDetailVO {

    private String viewId;

    private String userId;

    private String userPhone;

    private String userName;

    /**
     * 原始价格:订单商品总金额
     */
    private BigDecimal originalPrice;

    /**
     * 应付金额:用户实际要支付的金额
     */
    private BigDecimal payPrice;

    /**
     * 配送费:订单配送费
     */
    private BigDecimal deliveryPrice;

    /**
     * 活动价:订单实际减扣的金额
     */
    private BigDecimal promotionPrice;

    /**
     * 配送方式(0 门店自提 1 快递配送)
     */
    private Integer deliveryType;

    /**
     * 接收地址:地址详情
     */
    private String receiveAddress;

    /**
     * 收货电话
     */
    private String receivePhone;

    /**
     * 收货人姓名
     */
    private String receiveName;

    /**
     * 提货码
     */
    private String pickUpCode;

    /**
     * shopId and shopName are independent plain fields, and nothing here keeps them consistent
     * with each other.
     */
    private String shopId;

    private String shopName;

    /**
     * 业务状态(1:待取货,4:待配送,8:进行中，5:已完成 11:已退货 29:异常:24:已取消)
     */
    private Integer bizStatus;

    /**
     * 支付状态(0:待支付>不可见 1:超时未支付>不可见 4:完成支付>可见)
     */
    private Integer payStatus;

    /**
     * 用户备注
     */
    private String userRemark;

    /**
     * 门店备注
     */
    private String adminRemark;

    /**
     * 商品数量
     */
    private Integer goodsNum;

    /**
     * 下单时间
     */
    private Date insertTime;

    /**
     * 支付完成时间
     */
    private Date payTime;

    /**
     * 配送（取货）完成时间
     */
    private Date deliveryTime;

    /**
     * 完成时间
     */
    private Date completeTime;

    /**
     * Line items of the order as OrderSkuVO entries; this class does not derive goodsNum or any of
     * the prices from this list.
     */
    private List<OrderSkuVO> skuList;

}
