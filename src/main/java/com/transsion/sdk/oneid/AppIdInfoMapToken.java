/*
 * Carries the generic map type, Integer to AppIdInfo, for Gson deserialization.
 */
package com.transsion.sdk.oneid;

import com.google.gson.reflect.TypeToken;
import com.transsion.sdk.oneid.data.AppIdInfo;

import java.util.concurrent.ConcurrentHashMap;

class AppIdInfoMapToken extends TypeToken<ConcurrentHashMap<Integer, AppIdInfo>> {
}
