/*
 * Runs the order lifecycle for a multi-tenant mall. submit prices the requested SKUs and writes an
 * order together with its line rows. Payment callbacks, shipping, confirmation of completion and
 * code verification then move the order's bizStatus forward. An order and its lines are linked by
 * the order's viewId, which each line stores as orderId, and every query keeps only rows whose
 * status is 1. UNPAID orders can be cancelled or, once paid, move to TO_BE_VERIFIED,
 * TO_BE_PICKED_UP or WAITING_TO_BE_SENT; WAITING_TO_BE_SENT moves to IN_DELIVERY; orders awaiting
 * pick-up, in delivery, or fully verified end in COMPLETE. Listings and counts are built as
 * MyBatis-Plus lambda queries, and paging goes through PageHelper.
 */
package com.tormeria.mall.server.mall.order.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.tormeria.mall.server.mall.common.api.BizException;
import com.tormeria.mall.server.mall.common.api.ErrorCode;
import com.tormeria.mall.server.mall.common.api.PageResult;
import com.tormeria.mall.server.mall.goods.entity.GoodsSku;
import com.tormeria.mall.server.mall.goods.enums.GoodsTypeEnum;
import com.tormeria.mall.server.mall.goods.service.GoodsSkuService;
import com.tormeria.mall.server.mall.order.dto.CreateOrderDTO;
import com.tormeria.mall.server.mall.order.dto.CreateOrderItemDTO;
import com.tormeria.mall.server.mall.order.dto.MyOrderPageReq;
import com.tormeria.mall.server.mall.order.dto.OrderDetailVO;
import com.tormeria.mall.server.mall.order.dto.OrderListVO;
import com.tormeria.mall.server.mall.order.dto.OrderPageReq;
import com.tormeria.mall.server.mall.order.dto.OrderPaymentVO;
import com.tormeria.mall.server.mall.order.dto.OrderSkuVO;
import com.tormeria.mall.server.mall.order.entity.Order;
import com.tormeria.mall.server.mall.order.entity.OrderPayment;
import com.tormeria.mall.server.mall.order.entity.OrderSku;
import com.tormeria.mall.server.mall.order.entity.OrderVerifyRecord;
import com.tormeria.mall.server.mall.order.enums.FulfillTypeEnum;
import com.tormeria.mall.server.mall.order.enums.OrderBizStatusEnum;
import com.tormeria.mall.server.mall.order.enums.OrderPayStatusEnum;
import com.tormeria.mall.server.mall.order.enums.VerifyStatusEnum;
import com.tormeria.mall.server.mall.order.mapper.OrderMapper;
import com.tormeria.mall.server.mall.order.mapper.OrderPaymentMapper;
import com.tormeria.mall.server.mall.order.mapper.OrderSkuMapper;
import com.tormeria.mall.server.mall.order.mapper.OrderVerifyRecordMapper;
import com.tormeria.mall.server.mall.order.service.OrderService;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 订单服务实现
 *
 */
@Service
public class OrderServiceImpl implements OrderService {

    @Resource
    private OrderMapper orderMapper;
    @Resource
    private OrderSkuMapper orderSkuMapper;
    @Resource
    private OrderPaymentMapper orderPaymentMapper;
    @Resource
    private OrderVerifyRecordMapper orderVerifyRecordMapper;
    /**
     * Used only by submit, to resolve each requested SKU within the tenant by its view id.
     */
    @Resource
    private GoodsSkuService goodsSkuService;

    /**
     * Validates and prices every item, then writes the order and its lines in one transaction. Any
     * BizException thrown part-way rolls back everything written so far. On success it returns the
     * stored order as read back by detail.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public OrderDetailVO submit(Long tenantId, String userId, String userPhone, String userName, CreateOrderDTO dto) {
        // The order viewId is generated before the loop because each line row stores it as
        // orderId. detail also uses it as the key when it reloads the order at the end.
        String orderViewId = IdUtil.fastSimpleUUID();
        BigDecimal totalOriginal = BigDecimal.ZERO;
        BigDecimal totalPay = BigDecimal.ZERO;
        BigDecimal totalCost = BigDecimal.ZERO;
        int totalNum = 0;
        List<OrderSku> skuList = new ArrayList<>();
        // Holds the goods type of the first SKU so that later SKUs can be compared with it. For
        // example, if the first item is physical and the second is virtual, MIXED_GOODS_TYPE is
        // thrown on the second item, before anything is written.
        Integer firstGoodsType = null;

        for (CreateOrderItemDTO item : dto.getItems()) {
            // An unknown SKU id aborts the whole submission, and the error message includes the
            // id.
            GoodsSku sku = goodsSkuService.getByViewId(tenantId, item.getBaseSkuId());
            if (sku == null) {
                throw new BizException(ErrorCode.GOODS_NOT_FOUND, "商品不存在: " + item.getBaseSkuId());
            }
            // A SKU with no goods type is treated as physical. It can therefore sit beside
            // physical items but not beside virtual ones.
            int gtype = sku.getGoodsType() != null ? sku.getGoodsType() : GoodsTypeEnum.PHYSICAL.getCode();
            if (firstGoodsType != null && !firstGoodsType.equals(gtype)) {
                throw new BizException(ErrorCode.MIXED_GOODS_TYPE);
            }
            firstGoodsType = gtype;

            // Both pay and original price come from the retail price. A missing retail price
            // becomes zero, and the original price then falls back to that same zero.
            BigDecimal payPrice = sku.getRetailPrice();
            BigDecimal originalPrice = sku.getRetailPrice();
            if (payPrice == null) {
                payPrice = BigDecimal.ZERO;
            }
            if (originalPrice == null) {
                originalPrice = payPrice;
            }
            // A missing quantity counts as one. Zero or a negative quantity is rejected.
            int num = item.getNum() == null ? 1 : item.getNum();
            if (num < 1) {
                throw new BizException(ErrorCode.BAD_REQUEST, "商品数量不正确: " + item.getBaseSkuId());
            }
            // Each line total is the unit price times the quantity. For example, retail 12.50 and
            // cost 8.00 with num 3 give pay and original totals of 37.50 and a cost total of
            // 24.00. These add into the order totals, and num adds into goodsNum.
            BigDecimal totalPayItem = payPrice.multiply(BigDecimal.valueOf(num));
            BigDecimal totalOriginalItem = originalPrice.multiply(BigDecimal.valueOf(num));
            BigDecimal costPrice = sku.getCostPrice() != null ? sku.getCostPrice() : BigDecimal.ZERO;
            BigDecimal totalCostItem = costPrice.multiply(BigDecimal.valueOf(num));

            totalPay = totalPay.add(totalPayItem);
            totalOriginal = totalOriginal.add(totalOriginalItem);
            totalCost = totalCost.add(totalCostItem);
            totalNum += num;

            // Virtual goods are always fulfilled by verification, whatever the delivery type.
            // Otherwise delivery type 1 means pick-up, and any other value, null included, means
            // delivery. onPaymentSuccess later reads this per-line value to choose the order's
            // next status.
            int fulfillType;
            if (gtype == GoodsTypeEnum.VIRTUAL.getCode()) {
                fulfillType = FulfillTypeEnum.VERIFY.getCode();
            } else if (dto.getDeliveryType() != null && dto.getDeliveryType() == 1) {
                fulfillType = FulfillTypeEnum.PICK_UP.getCode();
            } else {
                fulfillType = FulfillTypeEnum.DELIVERY.getCode();
            }

            OrderSku orderSku = new OrderSku();
            orderSku.setViewId(IdUtil.fastSimpleUUID());
            orderSku.setOrderId(orderViewId);
            orderSku.setBaseSkuId(sku.getViewId());
            orderSku.setSkuCode(sku.getGoodsCode());
            orderSku.setSkuName(sku.getGoodsName());
            orderSku.setNum(num);
            orderSku.setPayPrice(payPrice);
            orderSku.setOriginalPrice(originalPrice);
            orderSku.setTotalPayPrice(totalPayItem);
            orderSku.setTotalOriginalPrice(totalOriginalItem);
            orderSku.setCostPrice(costPrice);
            orderSku.setTotalCostPrice(totalCostItem);
            orderSku.setTenantId(tenantId);
            orderSku.setFulfillType(fulfillType);
            // New lines start unverified with a verified count of zero; each call to verify adds
            // one to that count.
            orderSku.setVerifyStatus(VerifyStatusEnum.NOT_VERIFIED.getCode());
            orderSku.setVerifiedNum(0);
            orderSku.setBizStatus(1);
            orderSku.setAfterSaleStatus(0);
            orderSku.setStatus(1);
            skuList.add(orderSku);
        }

        Order order = new Order();
        order.setViewId(orderViewId);
        order.setTenantId(tenantId);
        order.setUserId(userId);
        order.setUserPhone(userPhone);
        order.setUserName(userName);
        order.setOriginalPrice(totalOriginal);
        order.setPayPrice(totalPay);
        order.setCostPrice(totalCost);
        // The delivery price is zero whichever delivery type is chosen, and promotion, coupon and
        // refund amounts also start at zero. As a result the order's payPrice equals the sum of
        // the line pay totals.
        order.setDeliveryPrice(dto.getDeliveryType() != null && dto.getDeliveryType() == 1 ? BigDecimal.ZERO : null);
        if (order.getDeliveryPrice() == null) {
            order.setDeliveryPrice(BigDecimal.ZERO);
        }
        order.setPromotionPrice(BigDecimal.ZERO);
        order.setCouponPrice(BigDecimal.ZERO);
        order.setRefundPrice(BigDecimal.ZERO);
        order.setDeliveryType(dto.getDeliveryType());
        order.setReceiveName(dto.getReceiveName());
        order.setReceivePhone(dto.getReceivePhone());
        order.setReceiveAddress(dto.getReceiveAddress());
        order.setShopId(dto.getShopId());
        order.setShopName(dto.getShopName());
        order.setPlatform(1);
        // insertTime is the value toListVO shows as an order's create time in listings.
        order.setInsertTime(new Date());
        // Both statuses start at UNPAID, the only state from which cancel and onPaymentSuccess
        // will proceed.
        order.setBizStatus(OrderBizStatusEnum.UNPAID.getCode());
        order.setPayStatus(OrderPayStatusEnum.UNPAID.getCode());
        order.setDeliveryStatus(0);
        order.setAfterSaleStatus(0);
        order.setUserRemark(dto.getUserRemark());
        order.setGoodsNum(totalNum);
        order.setUserDeleteStatus(0);
        order.setStatus(1);
        orderMapper.insert(order);
        // Lines are written in one batch after the order row. An empty item list leaves an order
        // with no lines, zero totals and a goods count of zero.
        if (!skuList.isEmpty()) {
            orderSkuMapper.batchInsert(skuList);
        }
        // The result is read back through detail inside the same transaction, so it reflects the
        // rows as stored.
        return detail(tenantId, orderViewId);
    }

    /**
     * Looks the order up by viewId alone, with no tenant filter. Callers such as cancel must check
     * tenant and ownership themselves.
     */
    @Override
    public Order getByViewId(String orderViewId) {
        return orderMapper.selectOne(new LambdaQueryWrapper<Order>()
                .eq(Order::getViewId, orderViewId)
                .eq(Order::getStatus, 1));
    }

    /**
     * Admin listing. Search text matches the view id or the user phone as a substring. It is
     * wrapped in and() so that the OR stays inside brackets and cannot bypass the tenant filter.
     */
    @Override
    public PageResult<OrderListVO> page(Long tenantId, OrderPageReq req) {
        LambdaQueryWrapper<Order> q = new LambdaQueryWrapper<>();
        q.eq(Order::getTenantId, tenantId).eq(Order::getStatus, 1);
        if (StrUtil.isNotBlank(req.getSelectText())) {
            q.and(w -> w.like(Order::getViewId, req.getSelectText())
                    .or().like(Order::getUserPhone, req.getSelectText()));
        }
        if (req.getBizStatus() != null) {
            q.eq(Order::getBizStatus, req.getBizStatus());
        }
        if (req.getPayStatus() != null) {
            q.eq(Order::getPayStatus, req.getPayStatus());
        }
        if (req.getDeliveryType() != null) {
            q.eq(Order::getDeliveryType, req.getDeliveryType());
        }
        if (StrUtil.isNotBlank(req.getUserId())) {
            q.eq(Order::getUserId, req.getUserId());
        }
        if (StrUtil.isNotBlank(req.getShopId())) {
            q.eq(Order::getShopId, req.getShopId());
        }
        // The time range applies only when type, start and end are all present. Type 1 filters
        // create time, 2 delivery time, 3 pay time and 4 completion time; any other type adds no
        // range.
        if (req.getTimeType() != null && req.getStartTime() != null && req.getEndTime() != null) {
            if (req.getTimeType() == 1) {
                q.between(Order::getCreateTime, req.getStartTime(), req.getEndTime());
            } else if (req.getTimeType() == 2) {
                q.between(Order::getDeliveryTime, req.getStartTime(), req.getEndTime());
            } else if (req.getTimeType() == 3) {
                q.between(Order::getPayTime, req.getStartTime(), req.getEndTime());
            } else if (req.getTimeType() == 4) {
                q.between(Order::getCompleteTime, req.getStartTime(), req.getEndTime());
            }
        }
        q.orderByDesc(Order::getCreateTime);

        // PageHelper paginates the next query run on this thread, so startPage must come right
        // before selectList with no other query in between. PageInfo then reads the total count
        // that PageHelper attached to the returned list.
        PageHelper.startPage(req.getPageNum(), req.getPageSize());
        List<Order> list = orderMapper.selectList(q);
        PageInfo<Order> pageInfo = new PageInfo<>(list);
        List<OrderListVO> voList = list.stream().map(this::toListVO).collect(Collectors.toList());
        return PageResult.of(voList, pageInfo.getTotal());
    }

    @Override
    public PageResult<OrderListVO> myOrderList(Long tenantId, String userId, MyOrderPageReq req) {
        LambdaQueryWrapper<Order> q = new LambdaQueryWrapper<>();
        q.eq(Order::getTenantId, tenantId)
                .eq(Order::getUserId, userId)
                .ne(Order::getUserDeleteStatus, 1)
                .eq(Order::getStatus, 1);
        if (StrUtil.isNotBlank(req.getSelectText())) {
            q.like(Order::getViewId, req.getSelectText());
        }
        if (req.getBizStatus() != null) {
            q.eq(Order::getBizStatus, req.getBizStatus());
        }
        if (req.getDeliveryType() != null) {
            q.eq(Order::getDeliveryType, req.getDeliveryType());
        }
        if (req.getStartTime() != null && req.getEndTime() != null) {
            q.between(Order::getCreateTime, req.getStartTime(), req.getEndTime());
        }
        q.orderByDesc(Order::getCreateTime);

        // Same paging pattern as page: startPage must stay directly before the query it limits.
        PageHelper.startPage(req.getPageNum(), req.getPageSize());
        List<Order> list = orderMapper.selectList(q);
        PageInfo<Order> pageInfo = new PageInfo<>(list);
        List<OrderListVO> voList = list.stream().map(this::toListVO).collect(Collectors.toList());
        return PageResult.of(voList, pageInfo.getTotal());
    }

    /**
     * Loads the order within the tenant and attaches its active lines by matching OrderSku.orderId
     * to the view id. When the order is absent it returns null instead of throwing, so callers
     * must check the result.
     */
    @Override
    public OrderDetailVO detail(Long tenantId, String orderViewId) {
        Order order = orderMapper.selectOne(new LambdaQueryWrapper<Order>()
                .eq(Order::getTenantId, tenantId)
                .eq(Order::getViewId, orderViewId)
                .eq(Order::getStatus, 1));
        if (order == null) {
            return null;
        }
        OrderDetailVO vo = new OrderDetailVO();
        // Properties are copied by matching name, so fields shared by Order and OrderDetailVO come
        // across and the rest stay unset.
        BeanUtil.copyProperties(order, vo);
        List<OrderSku> skuList = orderSkuMapper.selectList(new LambdaQueryWrapper<OrderSku>()
                .eq(OrderSku::getOrderId, orderViewId)
                .eq(OrderSku::getStatus, 1));
        List<OrderSkuVO> skuVOList = skuList.stream().map(s -> {
            OrderSkuVO sv = new OrderSkuVO();
            BeanUtil.copyProperties(s, sv);
            return sv;
        }).collect(Collectors.toList());
        vo.setSkuList(skuVOList);
        return vo;
    }

    @Override
    public List<OrderPaymentVO> orderPaymentList(Long tenantId, String orderViewId) {
        // Lists the order's payment rows within the tenant and copies each into a VO by property
        // name. An unknown order gives an empty list.
        List<OrderPayment> list = orderPaymentMapper.selectList(new LambdaQueryWrapper<OrderPayment>()
                .eq(OrderPayment::getOrderId, orderViewId)
                .eq(OrderPayment::getTenantId, tenantId)
                .eq(OrderPayment::getStatus, 1));
        return list.stream().map(p -> {
            OrderPaymentVO vo = new OrderPaymentVO();
            BeanUtil.copyProperties(p, vo);
            return vo;
        }).collect(Collectors.toList());
    }

    /**
     * Counts the user's orders per bizStatus with one count query per enum constant, leaving out
     * orders the user has deleted. Every constant gets a key, with zero when no order matches.
     */
    @Override
    public Map<Integer, Long> myOrderNum(Long tenantId, String userId) {
        Map<Integer, Long> map = new HashMap<>();
        for (OrderBizStatusEnum e : OrderBizStatusEnum.values()) {
            long c = orderMapper.selectCount(new LambdaQueryWrapper<Order>()
                    .eq(Order::getTenantId, tenantId)
                    .eq(Order::getUserId, userId)
                    .eq(Order::getBizStatus, e.getCode())
                    .eq(Order::getStatus, 1)
                    .ne(Order::getUserDeleteStatus, 1)).intValue();
            map.put(e.getCode(), c);
        }
        return map;
    }

    /**
     * Counts orders per bizStatus using the admin search, pay status, delivery type and shop
     * filters. It does not apply the bizStatus, user or time filters that page uses. All matching
     * rows are loaded and counted in memory, one pass per enum constant.
     */
    @Override
    public Map<Integer, Long> orderNum(Long tenantId, OrderPageReq req) {
        LambdaQueryWrapper<Order> q = new LambdaQueryWrapper<>();
        q.eq(Order::getTenantId, tenantId).eq(Order::getStatus, 1);
        if (StrUtil.isNotBlank(req.getSelectText())) {
            q.and(w -> w.like(Order::getViewId, req.getSelectText())
                    .or().like(Order::getUserPhone, req.getSelectText()));
        }
        if (req.getPayStatus() != null) {
            q.eq(Order::getPayStatus, req.getPayStatus());
        }
        if (req.getDeliveryType() != null) {
            q.eq(Order::getDeliveryType, req.getDeliveryType());
        }
        if (StrUtil.isNotBlank(req.getShopId())) {
            q.eq(Order::getShopId, req.getShopId());
        }

        List<Order> list = orderMapper.selectList(q);
        Map<Integer, Long> map = new HashMap<>();
        for (OrderBizStatusEnum e : OrderBizStatusEnum.values()) {
            map.put(e.getCode(), list.stream().filter(o -> e.getCode() == o.getBizStatus()).count());
        }
        return map;
    }

    /**
     * Only the buyer who owns the order, within the same tenant, can cancel it, and only while it
     * is UNPAID. In every other case a BizException is thrown before anything is updated.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void cancel(Long tenantId, String userId, String orderViewId) {
        // The lookup ignores the tenant, so the tenant comparison below is what keeps one tenant
        // from acting on another tenant's order.
        Order order = getByViewId(orderViewId);
        if (order == null) {
            throw new BizException(ErrorCode.ORDER_NOT_FOUND);
        }
        if (!order.getTenantId().equals(tenantId) || !order.getUserId().equals(userId)) {
            throw new BizException(ErrorCode.BAD_REQUEST, "无权操作该订单");
        }
        if (order.getBizStatus() != OrderBizStatusEnum.UNPAID.getCode()) {
            throw new BizException(ErrorCode.BAD_REQUEST, "仅待支付订单可取消");
        }
        order.setBizStatus(OrderBizStatusEnum.CANCEL.getCode());
        orderMapper.updateById(order);
    }

    /**
     * Shows insertTime, set at submit, as the create time, and falls back to createTime when
     * insertTime is empty.
     */
    private OrderListVO toListVO(Order order) {
        OrderListVO vo = new OrderListVO();
        BeanUtil.copyProperties(order, vo);
        vo.setCreateTime(order.getInsertTime() != null ? order.getInsertTime() : order.getCreateTime());
        return vo;
    }

    /**
     * Applies a successful payment to an order in the tenant. It marks the order paid and chooses
     * the next status from the fulfilment types of its lines.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void onPaymentSuccess(Long tenantId, String orderId) {
        Order order = orderMapper.selectOne(new LambdaQueryWrapper<Order>()
                .eq(Order::getTenantId, tenantId)
                .eq(Order::getViewId, orderId)
                .eq(Order::getStatus, 1));
        if (order == null) {
            throw new BizException(ErrorCode.ORDER_NOT_FOUND);
        }
        // A repeated callback for an order that is already paid returns quietly, so duplicate
        // notifications do not fail. This check must stay ahead of the UNPAID check, because a
        // paid order has already left UNPAID and would fail it.
        if (Integer.valueOf(OrderPayStatusEnum.PAID.getCode()).equals(order.getPayStatus())) {
            return;
        }
        if (!Integer.valueOf(OrderBizStatusEnum.UNPAID.getCode()).equals(order.getBizStatus())) {
            throw new BizException(ErrorCode.BAD_REQUEST, "仅待支付订单可处理支付回调");
        }
        Date now = new Date();
        order.setPayStatus(OrderPayStatusEnum.PAID.getCode());
        order.setPayTime(now);
        List<OrderSku> skuList = orderSkuMapper.selectList(new LambdaQueryWrapper<OrderSku>()
                .eq(OrderSku::getOrderId, orderId)
                .eq(OrderSku::getStatus, 1));

        // 含核销类商品时进入待核销并生成核销码，否则按配送方式流转
        boolean hasVirtual = skuList.stream().anyMatch(s -> Integer.valueOf(FulfillTypeEnum.VERIFY.getCode()).equals(s.getFulfillType()));
        if (hasVirtual) {
            order.setBizStatus(OrderBizStatusEnum.TO_BE_VERIFIED.getCode());
            for (OrderSku os : skuList) {
                if (Integer.valueOf(FulfillTypeEnum.VERIFY.getCode()).equals(os.getFulfillType())) {
                    // Each verify line gets a code made of the first eight characters of a random
                    // UUID, in upper case. verify later finds the line by this code within the
                    // tenant.
                    String code = IdUtil.simpleUUID().substring(0, 8).toUpperCase();
                    os.setVerifyCode(code);
                    orderSkuMapper.updateById(os);
                }
            }
        } else {
            // With no verify lines, delivery type 1 leads to TO_BE_PICKED_UP and any other value
            // to WAITING_TO_BE_SENT, matching how submit assigned fulfilment types.
            if (order.getDeliveryType() != null && order.getDeliveryType() == 1) {
                order.setBizStatus(OrderBizStatusEnum.TO_BE_PICKED_UP.getCode());
            } else {
                order.setBizStatus(OrderBizStatusEnum.WAITING_TO_BE_SENT.getCode());
            }
        }
        // The order is saved once, carrying pay status, pay time and the new bizStatus together.
        orderMapper.updateById(order);
    }

    /**
     * Moves a WAITING_TO_BE_SENT order to IN_DELIVERY and stores the courier code and tracking
     * number. The delivery time stamped here is the field page filters on for time type 2.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void ship(Long tenantId, String orderId, String expressCode, String expressNo) {
        Order order = orderMapper.selectOne(new LambdaQueryWrapper<Order>()
                .eq(Order::getTenantId, tenantId)
                .eq(Order::getViewId, orderId)
                .eq(Order::getStatus, 1));
        if (order == null) {
            throw new BizException(ErrorCode.ORDER_NOT_FOUND);
        }
        if (!Integer.valueOf(OrderBizStatusEnum.WAITING_TO_BE_SENT.getCode()).equals(order.getBizStatus())) {
            throw new BizException(ErrorCode.BAD_REQUEST, "仅待发货订单可发货");
        }
        Date now = new Date();
        order.setExpressCode(expressCode);
        order.setExpressNo(expressNo);
        order.setDeliveryTime(now);
        order.setBizStatus(OrderBizStatusEnum.IN_DELIVERY.getCode());
        orderMapper.updateById(order);
    }

    /**
     * Completes an order that is awaiting pick-up or in delivery. The completion time it stamps is
     * the field page filters on for time type 4.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void confirmComplete(Long tenantId, String orderId, String userId) {
        Order order = orderMapper.selectOne(new LambdaQueryWrapper<Order>()
                .eq(Order::getTenantId, tenantId)
                .eq(Order::getViewId, orderId)
                .eq(Order::getStatus, 1));
        if (order == null) {
            throw new BizException(ErrorCode.ORDER_NOT_FOUND);
        }
        // A null status is read as 0, so the comparisons below unbox safely.
        int biz = order.getBizStatus() != null ? order.getBizStatus() : 0;
        if (biz != OrderBizStatusEnum.TO_BE_PICKED_UP.getCode() && biz != OrderBizStatusEnum.IN_DELIVERY.getCode()) {
            throw new BizException(ErrorCode.BAD_REQUEST, "仅待自提/配送中订单可确认完成");
        }
        Date now = new Date();
        order.setCompleteTime(now);
        order.setBizStatus(OrderBizStatusEnum.COMPLETE.getCode());
        orderMapper.updateById(order);
    }

    /**
     * Redeems one unit of a verify line by its code, logs the redemption, and completes the order
     * once every verify line is fully redeemed.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void verify(Long tenantId, String verifyCode, String verifyUserId, String verifyShopId, String verifyShopName) {
        if (StrUtil.isBlank(verifyCode)) {
            throw new BizException(ErrorCode.VERIFY_CODE_INVALID);
        }
        // Codes are matched only within the tenant and only on active lines. A code that belongs
        // to a non-verify line is rejected as invalid too.
        OrderSku orderSku = orderSkuMapper.selectOne(new LambdaQueryWrapper<OrderSku>()
                .eq(OrderSku::getTenantId, tenantId)
                .eq(OrderSku::getVerifyCode, verifyCode)
                .eq(OrderSku::getStatus, 1));
        if (orderSku == null) {
            throw new BizException(ErrorCode.VERIFY_CODE_INVALID);
        }
        if (!Integer.valueOf(FulfillTypeEnum.VERIFY.getCode()).equals(orderSku.getFulfillType())) {
            throw new BizException(ErrorCode.VERIFY_CODE_INVALID);
        }
        // The parent order must exist and be paid, otherwise ORDER_NOT_PAID is thrown and nothing
        // changes.
        Order order = orderMapper.selectOne(new LambdaQueryWrapper<Order>()
                .eq(Order::getViewId, orderSku.getOrderId())
                .eq(Order::getStatus, 1));
        if (order == null || !Integer.valueOf(OrderPayStatusEnum.PAID.getCode()).equals(order.getPayStatus())) {
            throw new BizException(ErrorCode.ORDER_NOT_PAID);
        }
        // A fully verified line rejects any further use of its code.
        if (Integer.valueOf(VerifyStatusEnum.VERIFIED.getCode()).equals(orderSku.getVerifyStatus())) {
            throw new BizException(ErrorCode.VERIFY_CODE_INVALID, "该码已核销");
        }
        // Each call counts one unit. With num 3, the first and second calls leave the line
        // PARTIAL_VERIFIED with counts 1 and 2. The third call reaches 3 and marks the line
        // VERIFIED.
        int verifiedNum = (orderSku.getVerifiedNum() != null ? orderSku.getVerifiedNum() : 0) + 1;
        Date now = new Date();
        orderSku.setVerifiedNum(verifiedNum);
        orderSku.setVerifyTime(now);
        orderSku.setVerifyStatus(verifiedNum >= orderSku.getNum() ? VerifyStatusEnum.VERIFIED.getCode() : VerifyStatusEnum.PARTIAL_VERIFIED.getCode());
        orderSkuMapper.updateById(orderSku);

        // Each redemption writes one record for one unit, naming the verifying user and shop. It
        // shares its timestamp with the line update.
        OrderVerifyRecord record = new OrderVerifyRecord();
        record.setViewId(IdUtil.fastSimpleUUID());
        record.setOrderId(orderSku.getOrderId());
        record.setOrderSkuViewId(orderSku.getViewId());
        record.setVerifyCode(verifyCode);
        record.setVerifyNum(1);
        record.setVerifyTime(now);
        record.setVerifyUserId(verifyUserId);
        record.setVerifyShopId(verifyShopId);
        record.setVerifyShopName(verifyShopName);
        record.setTenantId(tenantId);
        record.setCreateTime(now);
        orderVerifyRecordMapper.insert(record);

        // After the update, all active verify lines of the order are reloaded. Once every one is
        // VERIFIED, the order becomes COMPLETE with a completion time. Lines with other fulfilment
        // types are not considered.
        List<OrderSku> all = orderSkuMapper.selectList(new LambdaQueryWrapper<OrderSku>()
                .eq(OrderSku::getOrderId, orderSku.getOrderId())
                .eq(OrderSku::getFulfillType, FulfillTypeEnum.VERIFY.getCode())
                .eq(OrderSku::getStatus, 1));
        boolean allVerified = all.stream().allMatch(s -> Integer.valueOf(VerifyStatusEnum.VERIFIED.getCode()).equals(s.getVerifyStatus()));
        if (allVerified) {
            order.setCompleteTime(now);
            order.setBizStatus(OrderBizStatusEnum.COMPLETE.getCode());
            orderMapper.updateById(order);
        }
    }
}
