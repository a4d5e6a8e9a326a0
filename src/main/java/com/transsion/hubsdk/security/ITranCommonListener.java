/*
 * Single-method listener that receives a String message through onCallback.
 */
package com.transsion.hubsdk.security;

public interface ITranCommonListener {

    public void onCallback(String msg);
}
