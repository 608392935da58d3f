package com.tormeria.mall.server.mall.activity.dto;

import java.util.List;

import javax.validation.constraints.NotEmpty;

import lombok.Data;

/**
 * <p>
 * 商品重复检查请求
 * </p>
 *
 */
@Data
public class RepeatGoodsReq {

    /**
     * 活动 viewId 列表
     */
    @NotEmpty(message = "活动viewId列表不能为空")
    private List<String> activityViewIds;
}
