/*
 * Completes a PalmAuthRequest from the token endpoint. A response containing the text access_token
 * is passed on whole under token_info, any other response becomes error 40104, and network errors
 * are forwarded with their own code and message.
 */
package com.transsion.landator.account;

import android.os.Bundle;

import com.transsion.landator.data.PalmAuthRequest;

import network.ResponseCallback;

import app.support.AppLogger;

public class TokenResponseCallback implements ResponseCallback<String> {
    private final PalmAuthRequest request;
    public TokenResponseCallback(PalmAuthRequest request) {
        this.request = request;
    }

    @Override
    public void onSuccess(String response) {
        AppLogger.logger.info("getAccessToken response received");
        // A substring check only; the response is not parsed here.
        if (response != null && response.contains("access_token")) {
            Bundle result = new Bundle();
            result.putString("token_info", response);
            request.sendResult(result);
        } else {
            request.sendError(40104, "token data error");
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        AppLogger.logger.info("getAccessToken errorCode = " + errorCode + ", errorMessage = " + message);
        request.sendError(errorCode, message);
    }
}
