/*
 * Gives every info subclass a toString that serializes its fields to JSON with Gson, returning ""
 * and logging the error on failure.
 */
package com.transsion.sdk.oneid.data;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.transsion.sdk.oneid.OneIdUtils;

public abstract class OneBaseInfo {
  @Override
  @NonNull
  public String toString() {
    String json;
    try {
      Gson gson = new Gson();
      json = gson.toJson(this);
    } catch (Exception e) {
      json = "";
      OneIdUtils.logger.logError(e);
    }
    return json;
  }
}
