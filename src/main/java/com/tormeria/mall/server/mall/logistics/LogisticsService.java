/*
 * Looks up a live order of the tenant by its viewId and returns its courier code, tracking number
 * and tracking events fetched over HTTP from the configured track service. Orders without a
 * tracking number get an empty event list and no HTTP call; transport failures and non-OK statuses
 * become a BizException with INTERNAL_ERROR.
 */
package com.tormeria.mall.server.mall.logistics;

import cn.hutool.core.io.IORuntimeException;
import cn.hutool.core.util.StrUtil;
import cn.hutool.http.HttpException;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;
import cn.hutool.json.JSONUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.tormeria.mall.server.mall.common.api.BizException;
import com.tormeria.mall.server.mall.common.api.ErrorCode;
import com.tormeria.mall.server.mall.logistics.dto.LogisticsTrackRes;
import com.tormeria.mall.server.mall.order.entity.Order;
import com.tormeria.mall.server.mall.order.mapper.OrderMapper;

import java.util.ArrayList;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 物流轨迹服务：按订单的快递公司编码与运单号向物流轨迹服务查询
 */
@Service
public class LogisticsService {

    /** 物流轨迹服务请求超时（毫秒） */
    private static final int TRACK_TIMEOUT = 10000;

    @Resource
    private OrderMapper orderMapper;

    /** 物流轨迹服务地址 */
    @Value("${mall.logistics.track-url}")
    private String trackUrl;

    /**
     * 查询订单物流轨迹，未发货（无运单号）的订单返回空轨迹且不请求轨迹服务
     */
    public LogisticsTrackRes queryByOrderId(Long tenantId, String orderId) {
        // The orderId parameter is matched against the order's viewId, and only rows with status 1
        // count.
        Order order = orderMapper.selectOne(new LambdaQueryWrapper<Order>()
                .eq(Order::getTenantId, tenantId)
                .eq(Order::getViewId, orderId)
                .eq(Order::getStatus, 1));
        if (order == null) {
            throw new BizException(ErrorCode.ORDER_NOT_FOUND);
        }
        LogisticsTrackRes res = new LogisticsTrackRes();
        res.setExpressCode(order.getExpressCode());
        res.setExpressNo(order.getExpressNo());
        // Events start as an empty list so the early return for an order without a tracking number
        // never carries null.
        res.setEvents(new ArrayList<>());
        if (StrUtil.isBlank(order.getExpressNo())) {
            return res;
        }
        // try-with-resources closes the response; both values go out as form parameters of a GET
        // with a 10-second timeout.
        try (HttpResponse http = HttpRequest.get(trackUrl)
                .form("expressCode", order.getExpressCode())
                .form("expressNo", order.getExpressNo())
                .timeout(TRACK_TIMEOUT).execute()) {
            // This BizException passes straight out, since the catch below only takes IO and HTTP
            // exceptions.
            if (!http.isOk()) {
                throw new BizException(ErrorCode.INTERNAL_ERROR, "物流轨迹查询失败: HTTP " + http.getStatus());
            }
            // The body is parsed as a JSON array of objects with time and text fields.
            res.setEvents(JSONUtil.toList(http.body(), LogisticsTrackRes.TrackEvent.class));
        } catch (IORuntimeException | HttpException e) {
            throw new BizException(ErrorCode.INTERNAL_ERROR, "物流轨迹服务请求失败: " + e.getMessage());
        }
        return res;
    }
}
