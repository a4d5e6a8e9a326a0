/*
 * Read-only holder for a response's status, message, payload of type T and error code. It has
 * getters only, and its toString prints all four using the payload's own toString.
 */
package com.transsion.gamespace.data.lorletro;

public class HttpResponse<T> {
    private Integer status;

    private String msg;

    private T data;

    private String errCode;

    public String getErrCode() {
        return errCode;
    }

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "HttpResponse{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", errCode='" + errCode + '\'' +
                '}';
    }
}
