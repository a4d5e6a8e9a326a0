/*
 * Serializable payment result. status uses the same 0, 1 and -1 values as OrderEntity but has no
 * -2 timeout value. It adds the cancel sub-result 2 and the 404 status.
 */
package com.transsion.pay.paysdk.manager.entity;

import java.io.Serializable;

public class OrderResultEntity implements Serializable {
    public static final int PAY_RESULT_FAIL = 0;
    public static final int PAY_RESULT_SUCCESS = 1;
    public static final int PAY_RESULT_PAYING = -1;

    public static final int SUB_RESULT_CANCEL = 2;

    public static final int ORDER_STATUS_NOEXIT = 404;

    public static final String PAY_TYPE_ONLINE = "online";
    public static final String PAY_TYPE_OFFLINE = "offlone";

    public String orderNum; //平台订单号
    public int status; //订单状态
    public String txnNum; //SP订单号
    public long subscriptionTime; //计费时间
    public long unSubscriptionTime; //退订时间
    public long lastDeductionTime; //上次扣费时间
    public int deductionCount; //已成功扣费次数
    public String message; //信息提示
    public String payMethod;//online  offline
    public String txnType;//交易类型
}
