/*
 * Single-method callback for queryUserConfig, usable as a lambda; check the list for null before
 * use.
 */
package com.transsion.usercenter_api;

import com.transsion.usercenter_api.bean.ConfigInfoBean;

import java.util.List;

/**
 * Receives the user's settings synced from the cloud (null when they could not be fetched).
 */
public interface UserConfigCallback {
    void onConfigResult(List<ConfigInfoBean> list);
}
