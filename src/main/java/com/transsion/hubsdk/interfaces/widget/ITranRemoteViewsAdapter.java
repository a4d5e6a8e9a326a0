/*
 * Declares a remote views adapter type with no methods of its own.
 */
package com.transsion.hubsdk.interfaces.widget;

public interface ITranRemoteViewsAdapter {

}
