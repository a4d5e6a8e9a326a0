package com.transsion.log;

import com.transsion.log.cloudengine.ICloudEngineCallback;

/**
 * Base class for cloud engine update callbacks
 */
public abstract class BaseCloudEngineCallback extends ICloudEngineCallback.Stub {
}
