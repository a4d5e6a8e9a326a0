/*
 * Supplies a new, empty StaticIpConfiguration.Builder on each call, for building a static IP
 * setup.
 */
package com.transsion.hubsdk.aosp.net.wifi;

import android.net.StaticIpConfiguration;

public abstract class StaticIpConfigFactory {
    public static StaticIpConfiguration.Builder createStaticIpConfigBuilder() {
        return new StaticIpConfiguration.Builder();
    }
}
