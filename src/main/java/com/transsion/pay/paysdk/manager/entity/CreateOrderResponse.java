/*
 * Holds a Gson-mapped order-creation reply with the same code and message keys as the config
 * reply, but its data key maps to a plain string, not a nested object.
 */
package com.transsion.pay.paysdk.manager.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class CreateOrderResponse implements Serializable {

    @SerializedName("code")
    public String code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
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
