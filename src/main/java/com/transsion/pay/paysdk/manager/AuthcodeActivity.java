/*
 * Handles an authorization round trip. When opened with a data URI, it reads the "result" query
 * parameter as JSON into an AuthResult and closes. When opened without one, it tries to launch an
 * external OAuth screen under request code 200, and onActivityResult reads the same "result" value
 * from the returned intent. Every path ends in finish, either directly or through finishAuth.
 */
package com.transsion.pay.paysdk.manager;

import app.pay.SpUtils;
import pay.util.AmountUtils;
import app.verify.AuthResult;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.transsion.pay.paysdk.manager.entity.CommonConfigResponse;

public class AuthcodeActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        try {
            if (uri != null) {
                String result = uri.getQueryParameter("result");
                if (!TextUtils.isEmpty(result)) {
                    AuthResult authResult = AmountUtils.fromJson(result, AuthResult.class);
                    PayChannelRegistry.getInstance();
                }
                // Finishes whether or not a result was present, so a callback URI never starts a
                // new OAuth attempt.
                finish();
                return;
            }
            startOAuth();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200, the one startOAuth uses, is handled; a missing intent or an empty
        // result ends through finishAuth instead.
        if (requestCode == 200) {
            if (data != null) {
                String result = data.getStringExtra("result");
                if (!TextUtils.isEmpty(result)) {
                    AuthResult authResult = AmountUtils.fromJson(result, AuthResult.class);
                    PayChannelRegistry.getInstance();
                    finish();
                    return;
                }
                finishAuth();
                return;
            }
            finishAuth();
        }
    }

    public void startOAuth() {
        String payConfig = (String) SpUtils.getDefaultPreference(this, "DATA_TAG_COMMON_CONFIG", "");
        if (!TextUtils.isEmpty(payConfig)) {
            try {
                CommonConfigResponse configResponse = AmountUtils.fromJson(payConfig, CommonConfigResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String channel = "";
        if (TextUtils.isEmpty(channel)) {
            finishAuth();
            return;
        }
        try {
            String url = "paynicorn://" + channel + "/oauth?";
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url + "appname=" + AmountUtils.getAppName(this)));
            startActivityForResult(intent, 200);
        } catch (Exception e) {
            e.printStackTrace();
            finishAuth();
        }
    }

    public void finishAuth() {
        PayChannelRegistry.getInstance();
        finish();
    }
}
