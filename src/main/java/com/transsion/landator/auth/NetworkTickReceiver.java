/*
 * Triggers an auth refresh from two system broadcasts: every fifth time-tick broadcast, and every
 * connectivity change except the first one this receiver gets.
 */
package com.transsion.landator.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import landator.auth.AuthRefresher;

public class NetworkTickReceiver extends BroadcastReceiver {

    public int tickCount = 0;
    /**
     * Starts true, so only the first connectivity broadcast this instance receives is ignored.
     */
    public boolean skipNextConnectivity = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
            tickCount++;
            // ACTION_TIME_TICK arrives once a minute, and tickCount counts up from 0, so the
            // refresh runs on ticks 5, 10, 15 and so on. The count belongs to this receiver
            // instance.
            if (tickCount % 5 == 0) {  // Every 5 minutes
                AuthRefresher.getInstance(context).refreshIfNeeded(null, false);
            }
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            if (skipNextConnectivity) {
                skipNextConnectivity = false;
                return;
            }
            // Refresh on network connectivity change
            AuthRefresher.getInstance(context).refreshIfNeeded(null, false);
        }
    }
}
