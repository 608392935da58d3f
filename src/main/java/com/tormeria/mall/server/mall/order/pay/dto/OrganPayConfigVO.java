package com.tormeria.mall.server.mall.order.pay.dto;

import lombok.Data;

/**
 * 机构支付渠道配置
 */
@Data
public class OrganPayConfigVO {

    /** 配置 viewId */
    private String viewId;

    /** 前端渠道标识 */
    private String appCode;

    /** 机构编码 */
    private String organCode;

    /** 支付渠道 */
    private String payChannel;

    /** 商户号 */
    private String mchCode;
}
