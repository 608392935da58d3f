package com.tormeria.mall.server.mall.order.pay.dto;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 机构支付渠道配置保存入参，同一机构同一渠道再次保存即更新
 */
@Data
public class OrganPayConfigSaveDTO {

    /** 前端渠道标识 */
    @NotBlank(message = "appCode不能为空")
    private String appCode;

    /** 机构编码 */
    @NotBlank(message = "organCode不能为空")
    private String organCode;

    /** 支付渠道 */
    @NotBlank(message = "payChannel不能为空")
    private String payChannel;

    /** 商户号 */
    @NotBlank(message = "mchCode不能为空")
    private String mchCode;
}
