/*
 * Abstract type with no members; it can be subclassed but never instantiated.
 */
package com.transsion.hubsdk.aosp.net.wifi;

public abstract class WifiRoamHelper {

}
