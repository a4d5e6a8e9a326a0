package com.transsion.pay.paysdk.manager.entity;

import java.io.Serializable;

import annotation.JsonName;

public class CommonConfigResponse implements Serializable  {
    @JsonName("code")
    public String code;
    @JsonName("message")
    public String message;
    @JsonName("data")
    public Data2 data;

    /**
     * An abstract placeholder for the data block, which has no fields of its own.
     */
    public abstract static class Data2 {//哪个模块
        
        public abstract static class DataItem {//配置项
        }
    }
}
