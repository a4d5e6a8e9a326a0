/*
 * Receives start and finish notices of an acceleration run, plus text messages.
 */
package com.transsion.gameaccelerator;

public interface AccelerateEventListener {
    void onFinished();

    void onMessage(String message);

    void onStarted();
}
