/*
 * Serializable per-country currency settings with a hand-written JSON round trip through
 * entityToJson and jsonToEntity; every amount defaults to 0.
 */
package com.transsion.pay.paysdk.manager.entity;

import java.io.Serializable;

import org.json.JSONObject;

public class CountryCurrencyData implements Serializable {
    public String countryCode;
    public String currency;
    public double usdRate;
    public String mcc;
    public double minAmount = 0;
    public double maxAmount = 0;
    public double smsMaxAmount = 0;
    public double smsMinAmount = 0;
    public double smsRandomAmount = 0;
    public double smsOptimalAmount = 0;

    /**
     * A null entity gives an empty object. Only six fields are written, so the four sms amounts
     * come back as 0 after a round trip. A null string is left out because JSONObject.put with
     * null removes the key, and jsonToEntity reads it back as null. A NaN or infinite usdRate
     * makes put throw; that exception is swallowed, and the keys after it are left out.
     */
    public static JSONObject entityToJson(CountryCurrencyData countryCurrencyData) {
        if (countryCurrencyData == null) {
            return new JSONObject();
        }

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("countryCode", countryCurrencyData.countryCode);
            jsonObject.put("currency", countryCurrencyData.currency);
            jsonObject.put("mcc", countryCurrencyData.mcc);
            jsonObject.put("usdRate", countryCurrencyData.usdRate);
            jsonObject.put("minAmount", countryCurrencyData.minAmount);
            jsonObject.put("maxAmount", countryCurrencyData.maxAmount);

        } catch (Exception exception) {
        }

        return jsonObject;
    }


    /**
     * A null or empty input gives a default instance. A missing or null string key reads as null.
     * Fields are read in order, so a missing number stops the parse and leaves the later fields
     * at their defaults.
     */
    public static CountryCurrencyData jsonToEntity(JSONObject jsonObject) {
        if (jsonObject == null || jsonObject.length() <= 0) {
            return new CountryCurrencyData();
        }

        CountryCurrencyData countryCurrencyData = new CountryCurrencyData();

        try {
            countryCurrencyData.countryCode = jsonObject.isNull("countryCode") ? null : jsonObject.getString("countryCode");
            countryCurrencyData.currency = jsonObject.isNull("currency") ? null : jsonObject.getString("currency");
            countryCurrencyData.mcc = jsonObject.isNull("mcc") ? null : jsonObject.getString("mcc");
            // getDouble also accepts a numeric string, so "1.5" reads as 1.5.
            countryCurrencyData.usdRate = jsonObject.getDouble("usdRate");
            countryCurrencyData.minAmount = jsonObject.getDouble("minAmount");
            countryCurrencyData.maxAmount = jsonObject.getDouble("maxAmount");

        } catch (Exception exception) {
        }
        return countryCurrencyData;
    }

}
