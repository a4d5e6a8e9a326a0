/*
 * Request builder that only adds a public, mutable Context set by its constructor.
 */
package com.transsion.http.builder;

import android.content.Context;

import request.BaseRequestBuilder;

public class ImageRequestBuilder extends BaseRequestBuilder {
    public Context context;

    public ImageRequestBuilder(Context context) {
        this.context = context;
    }
}
