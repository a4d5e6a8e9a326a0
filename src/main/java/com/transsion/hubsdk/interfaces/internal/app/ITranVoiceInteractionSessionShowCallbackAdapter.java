/*
 * Declares an empty type with no methods, so an implementation has nothing to supply.
 */
package com.transsion.hubsdk.interfaces.internal.app;

public interface ITranVoiceInteractionSessionShowCallbackAdapter {
}
