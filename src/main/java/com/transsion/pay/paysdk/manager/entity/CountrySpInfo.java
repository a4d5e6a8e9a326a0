/*
 * Serializable list of provider options for one country and currency, converted to and from JSON,
 * with each list item delegated to PaynicornSpInfo. The list starts empty, so an instance from
 * jsonToEntity never holds a null list.
 */
package com.transsion.pay.paysdk.manager.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CountrySpInfo implements Serializable {
    public String countryCode;
    public String currency;
    public List<PaynicornSpInfo> spInfos = new ArrayList<>();


    /**
     * A null entity gives an empty object. Otherwise spInfos is always written, as an empty array
     * when the list is null or empty, so jsonToEntity finds the key.
     */
    public static JSONObject entityToJson(CountrySpInfo entity) {
        if (entity == null) {
            return new JSONObject();
        }

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("countryCode", entity.countryCode);
            jsonObject.put("currency", entity.currency);

            JSONArray arraySp = new JSONArray();
            if (entity.spInfos != null && entity.spInfos.size() > 0) {
                for (PaynicornSpInfo objItem : entity.spInfos) {
                    JSONObject itemJson = PaynicornSpInfo.toJsonObject(objItem);
                    // Items that PaynicornSpInfo cannot serialize are dropped instead of failing
                    // the whole country.
                    if (itemJson == null) {
                        continue;
                    }
                    arraySp.put(itemJson);
                }
                jsonObject.put("spInfos", arraySp);
            } else {
                jsonObject.put("spInfos", arraySp);
            }


        } catch (Exception exception) {
        }

        return jsonObject;
    }


    public static CountrySpInfo jsonToEntity(JSONObject jsonObject) {
        if (jsonObject == null || jsonObject.length() <= 0) {
            return new CountrySpInfo();
        }

        CountrySpInfo entity = new CountrySpInfo();

        try {
            // getString throws when either key is missing, which skips the list and returns the
            // partly filled entity with an empty list.
            entity.countryCode = jsonObject.getString("countryCode");
            entity.currency = jsonObject.getString("currency");


            JSONArray arraySp = jsonObject.getJSONArray("spInfos");
            int item_count = arraySp.length();
            for (int i = 0; i < item_count; i++) {
                // A non-object element throws and stops the loop, keeping the items already added;
                // items that fail PaynicornSpInfo parsing are only skipped.
                JSONObject item_obj = arraySp.getJSONObject(i);

                PaynicornSpInfo objItem = PaynicornSpInfo.fromJsonObject(item_obj);
                if (objItem == null) {
                    continue;
                }

                entity.spInfos.add(objItem);
            }

        } catch (Exception exception) {
        }
        return entity;
    }

}
