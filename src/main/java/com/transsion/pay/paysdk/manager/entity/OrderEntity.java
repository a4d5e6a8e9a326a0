/*
 * Serializable order record with status constants and the platform's order fields. The main status
 * values are 0, 1, -1 and -2. The cancel sub-status 2 and the 404 status with its string code are
 * separate constants.
 */
package com.transsion.pay.paysdk.manager.entity;

import java.io.Serializable;

public class OrderEntity implements Serializable {
    public static final int ORDER_STATUS_FAIL = 0;
    public static final int ORDER_STATUS_SUCCESS = 1;
    public static final int ORDER_STATUS_PAYING = -1;
    public static final int ORDER_STATUS_TIME_OUT_FAIL = -2;

    /**
     * A sub-status, kept apart from the main status values above.
     */
    public static final int ORDER_SUB_STATUS_CANCEL = 2;

    public static final int ORDER_STATUS_NOEXIT = 404;
    public static final String ORDER_CODE_NOEXIT = "203404";

    public String orderNum; //平台订单号
    public String cpOrderNum; //业务订单号
    public long subscriptionTime; //计费时间
    public long unSubscriptionTime; //退订时间
    public long lastDeductionTime; //上次扣费时间
    public int deductionCount; //已成功扣费次数
    public int payMode; //支付方式
    public int completeCmd; //订单完结状态

    public String txnId; //PSP 返回的交易号

    public boolean isSmsSystem;
    public String secShortcode; //sms相关
    public String secKeyword;

    public String netErrorMsg; //网络错误原因
    public String netPaySp; // 具体支付渠道
}
