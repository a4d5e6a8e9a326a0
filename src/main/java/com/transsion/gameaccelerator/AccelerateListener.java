/*
 * Notified when acceleration starts or stops; Defaults supplies empty bodies that an
 * implementation can forward to when it ignores either event.
 */
package com.transsion.gameaccelerator;

public interface AccelerateListener {
    void onAccelerationStart();

    void onAccelerationStop();

    abstract class Defaults {
        public static void onStartDefault(AccelerateListener accelerateListener) {
        }

        public static void onStopDefault(AccelerateListener accelerateListener) {
        }
    }
}
