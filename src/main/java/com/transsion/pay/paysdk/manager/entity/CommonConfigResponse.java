package com.transsion.pay.paysdk.manager.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class CommonConfigResponse implements Serializable  {
    @SerializedName("code")
    public String code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public Data data;

    /**
     * A placeholder for the data block, which has no fields of its own.
     */
    public static class Data {//哪个模块
        
        public abstract static class DataItem {//配置项
        }
    }
}
