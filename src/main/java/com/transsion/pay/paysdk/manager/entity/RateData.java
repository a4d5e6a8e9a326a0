/*
 * Serializable exchange rate between two currencies, stored as a small JSON object with the keys
 * fromCurrency, toCurrency and rate.
 */
package com.transsion.pay.paysdk.manager.entity;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class RateData implements Serializable {

    public double rate;
    public String fromCurrency;
    public String toCurrency;

    /**
     * All three keys are required. A missing key or malformed text is logged and gives null, as
     * does an empty string. getDouble also accepts a numeric string such as "0.92".
     */
    public static RateData jsonToRate(String json) {
        if (TextUtils.isEmpty(json))
            return null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            RateData rate = new RateData();
            rate.fromCurrency = jsonObject.getString("fromCurrency");
            rate.toCurrency = jsonObject.getString("toCurrency");
            rate.rate = jsonObject.getDouble("rate");
            return rate;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null currency is left out because put with null removes the key, so such a value does not
     * survive jsonToRate. A null argument ends in an empty object, which loadCachedRate treats as
     * no cache.
     */
    public static JSONObject rateToJson(RateData rate) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("fromCurrency", rate.fromCurrency);
            jsonObject.put("toCurrency", rate.toCurrency);
            jsonObject.put("rate", rate.rate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
