/*
 * Single-method callback that carries no argument, so a listener must read any new state from
 * elsewhere.
 */
package com.transsion.gameaccelerator;

public interface StateListener {
    void onStateChanged();
}
