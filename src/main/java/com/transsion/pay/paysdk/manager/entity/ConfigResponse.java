package com.transsion.pay.paysdk.manager.entity;

import java.io.Serializable;

import q0.c_2;

public class ConfigResponse implements Serializable {

    @c_2("code")
    public String code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataDTO data;

    @Override
    public String toString() {
        return "ConfigResponse{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Nested payload of a config reply. It is Serializable so the whole ConfigResponse can be
     * serialized with it.
     */
    public static class DataDTO implements Serializable {

        @c_2("apiKey")
        public String apiKey;
        @c_2("countryCode")
        public String countryCode;

        /**
         * Field initializers give payMode 2, matchDown true and adjustMode 1 whenever an instance
         * is built and no later assignment replaces them. Callers should not treat these values as
         * proof that the server sent them.
         */
        @c_2("payMode")
        public int payMode = 2;
        @c_2("matchDown")
        public boolean matchDown = true;
        @c_2("adjustMode")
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
