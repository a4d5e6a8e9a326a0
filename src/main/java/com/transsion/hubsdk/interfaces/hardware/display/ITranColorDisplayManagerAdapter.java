/*
 * Declares night-display and color-temperature controls; the minimum, maximum and availability
 * queries take a Context, while the setters and current-state getters do not.
 */
package com.transsion.hubsdk.interfaces.hardware.display;

import android.content.Context;

public interface ITranColorDisplayManagerAdapter {
  int getMinimumColorTemperature(Context context);

  int getMaximumColorTemperature(Context context);

  boolean setNightDisplayColorTemperature(int color);

  int getNightDisplayColorTemperature();

  boolean isNightDisplayActivated();

  boolean isNightDisplayAvailable(Context context);

  boolean setNightDisplayActivated(boolean activate);
}
