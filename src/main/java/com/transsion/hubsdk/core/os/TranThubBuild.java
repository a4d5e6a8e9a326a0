/*
 * Implements the build adapter by passing serial requests straight to TranBuild.getSerial and
 * returning its value.
 */
package com.transsion.hubsdk.core.os;

import com.transsion.hubsdk.interfaces.os.ITranBuildAdapter;
import com.transsion.hubsdk.os.TranBuild;

public class TranThubBuild implements ITranBuildAdapter {

    @Override
    public String getSerial() {
        return TranBuild.getSerial();
    }
   
}
