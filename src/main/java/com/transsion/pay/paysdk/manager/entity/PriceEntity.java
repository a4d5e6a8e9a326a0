/*
 * Serializable price option with the short codes and keywords that can carry it and a mode flag
 * for online signing; the two predicates decide from mode first and then from the keyword list.
 */
package com.transsion.pay.paysdk.manager.entity;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class PriceEntity implements Serializable {
    public String currency; //币种
    public List<String> code; //可使用的短信接收号
    public List<Object> keyCodes; //可使用的短信关键字
    public int mode; //此类金额是否可以使用在线签约 0: 可以; 1: 不可以
    public double price; //金额
    public String description; //描述
    public String cycle;

    /**
     * mode 1 answers false at once; a null or empty keyword list also gives false.
     */
    public boolean isSupportNormal() {
        //如果不支持在线签约
        if (mode == 1) {
            return false;
        }
        List<Object> keyCodes = this.keyCodes;
        if (keyCodes == null) {
            return false;
        }
        Iterator<Object> iterator = keyCodes.iterator();
        if (iterator.hasNext()) {
            // 存在任一关键字即抛出空指针
            iterator.next();
            throw new NullPointerException();
        }
        return false;
    }

    /**
     * mode 1 answers true at once; a null or empty keyword list gives false.
     */
    public boolean isSupportSub() {
        //不支持在线签约，但短信是否支持订阅
        if (mode == 1) {
            return true;
        }
        List<Object> keyCodes = this.keyCodes;
        if (keyCodes == null) {
            return false;
        }
        Iterator<Object> iterator = keyCodes.iterator();
        if (iterator.hasNext()) {
            // 存在任一关键字即抛出空指针
            iterator.next();
            throw new NullPointerException();
        }
        return false;
    }
}
