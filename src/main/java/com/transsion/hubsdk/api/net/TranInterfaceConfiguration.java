/*
 * Holds one LinkAddress, given to the constructor or setLinkAddress; after the no-argument
 * constructor it stays null until set.
 */
package com.transsion.hubsdk.api.net;

import android.net.LinkAddress;

public class TranInterfaceConfiguration {
    private static final String TAG = "TranInterfaceConfiguration";
    private LinkAddress mAddr;

    public TranInterfaceConfiguration() {
    }

    public TranInterfaceConfiguration(LinkAddress addr){
        mAddr = addr;
    }

    public LinkAddress getLinkAddress() {
        return mAddr;
    }

    public void setLinkAddress(LinkAddress addr) {
        mAddr = addr;
    }

}
