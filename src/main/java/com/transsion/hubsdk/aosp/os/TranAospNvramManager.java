/*
 * Fills the NVRAM adapter interface with fixed results that ignore their arguments: writes return
 * 0 and reads return an empty string.
 */
package com.transsion.hubsdk.aosp.os;

import com.transsion.hubsdk.interfaces.os.ITranNvramServiceAdapter;

import java.util.List;

public class TranAospNvramManager implements ITranNvramServiceAdapter {
	@Override
	public byte writeFileByNamevec(String filename, int recordIndex, List buffer) {
		return 0;
	}

	@Override
	public String readFileByName(String filename, int recordIndex) {
		return "";
	}
}
