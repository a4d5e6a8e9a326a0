package com.transsion.pay.paysdk.manager.entity;

import java.io.Serializable;

import q0.c_2;

public class CreateOrderResponse implements Serializable {

    @c_2("code")
    public String code;
    @c_2("message")
    public String message;
    /**
     * Unlike ConfigResponse, data here is a plain String rather than a nested object, so callers
     * get it as raw text.
     */
    @c_2("data")
    public String data;

    @Override
    public String toString() {
        return "ConfigResponse{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

}
