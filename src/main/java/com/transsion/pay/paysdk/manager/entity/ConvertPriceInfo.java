/*
 * Serializable pair of a product id and its US dollar price.
 */
package com.transsion.pay.paysdk.manager.entity;

import java.io.Serializable;

public class ConvertPriceInfo implements Serializable  {
    public double usdPrice;
    public String productId;
}
