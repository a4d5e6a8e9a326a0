/*
 * Holds a Gson-mapped configuration reply: a code and message plus a nested data object with an
 * API key, a country code and three mode settings. Both levels implement Serializable so the
 * parsed result can be passed on as one Java object.
 */
package com.transsion.pay.paysdk.manager.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ConfigResponse implements Serializable {

    @SerializedName("code")
    public String code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataDTO data;

    @Override
    public String toString() {
        return "ConfigResponse{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataDTO implements Serializable {

        @SerializedName("apiKey")
        public String apiKey;
        @SerializedName("countryCode")
        public String countryCode;

        /**
         * Gson builds this class through its implicit no-argument constructor, so these
         * initializers stay in effect for any key missing from the reply: an absent payMode,
         * matchDown or adjustMode reads as 2, true or 1.
         */
        @SerializedName("payMode")
        public int payMode = 2;
        @SerializedName("matchDown")
        public boolean matchDown = true;
        @SerializedName("adjustMode")
        public int adjustMode = 1;

        @Override
        public String toString() {
            return "DataDTO{" +
                    "appKey='" + apiKey + '\'' +
                    ", countryCode='" + countryCode + '\'' +
                    ", payMode=" + payMode +
                    ", matchDown=" + matchDown +
                    ", adjustMode=" + adjustMode +
                    '}';
        }
    }

}
