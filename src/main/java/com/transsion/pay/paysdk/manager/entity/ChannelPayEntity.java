/*
 * Serializable data holder for one charge or top-up request. The account key strings and
 * bill_point start as empty strings, while the other strings start as null. It also nests a
 * statistics record and the StartPayEntity it came from.
 */
package com.transsion.pay.paysdk.manager.entity;

import com.transsion.pay.paysdk.manager.statistics.StatisticsEntity;

import java.io.Serializable;

/**
 * @Description 扣款实体类 充值实体
 **/
public class ChannelPayEntity implements Serializable {
    public String ap_id = "";
    public String cp_id = "";
    public String api_key = "";
    public StatisticsEntity statisticsEntity;
    public String bill_point = "";
    public String orderId;
    public String memo;
    public String payMethod;
    public String currency;
    public String countryCode;
    public String userId;
    public String email;
    public String phone;
    public String cpFrontPage;
    public double send_money;
    public boolean isDebug = false;
    public String orderDescription;
    public StartPayEntity startPayEntity;
}
