/*
 * Request builder adding a public Context and a resumeEnabled flag that defaults to true.
 */
package com.transsion.http.builder;

import android.content.Context;

import request.BaseRequestBuilder;

public class DownloadRequestBuilder extends BaseRequestBuilder {

    public Context context;

    public DownloadRequestBuilder(Context context) {
        this.context = context;
    }

    public boolean resumeEnabled = true;
}
