/*
 * The two checks other modules can make without seeing the full account state.
 */
package com.transsion.gameaccelerator_api;

/**
 * The accelerator account's state as other modules see it.
 */
public interface EAccelerateState {
    boolean canAccelerate();

    boolean isExpired();
}
