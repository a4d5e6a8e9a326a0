/*
 * Single-method callback that delivers an untyped result, which the receiver must cast itself.
 */
package com.transsion.gameaccelerator;

public interface ResultCallback {
    void onResult(Object result);
}
