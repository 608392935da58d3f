package com.tormeria.mall.server.mall.logistics.dto;

import java.util.List;

import lombok.Data;

/**
 * 订单物流轨迹
 */
@Data
public class LogisticsTrackRes {

    /** 快递公司编码 */
    private String expressCode;

    /** 快递运单号 */
    private String expressNo;

    /** 物流轨迹事件，时间由早到晚 */
    private List<TrackEvent> events;

    /**
     * 物流轨迹事件
     */
    @Data
    public static class TrackEvent {

        /** 事件时间 */
        private String time;

        /** 事件描述 */
        private String text;
    }
}
