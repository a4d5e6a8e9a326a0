/*
 * Serializable result of a price conversion: the source price, the product id and the target price
 * with its currency and country code.
 */
package com.transsion.pay.paysdk.manager.entity;

import java.io.Serializable;

public class CurrencyConvertResultEntity implements Serializable  {
    public String toCurrency;
    public String toCountryCode;
    public double toPrice;
    public String productId;
    public double fromPrice;
}
