/*
 * Serializable per-SIM support record: the SIM index, its MCC and MNC, the payment type and the
 * SMS price list for that SIM.
 */
package com.transsion.pay.paysdk.manager.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SupportPayInfoEntity implements Serializable {
    public int simIndex;//sim ka
    //支持的扣款方式
    public int payType; //支持的扣款方式：0: 在线; 1: SMS
    public String mcc;
    public String mnc;
    //在某一个simIndex下支持短信金额列表
    public List<PriceEntity> priceEntities = new ArrayList<>();

    /**
     * payType 0 is online and 1 is SMS; any other value makes both checks false.
     */
    public boolean isOnlineMode() {
        return payType == 0;
    }

    public boolean isSmsMode() {
        return payType == 1;
    }
}
