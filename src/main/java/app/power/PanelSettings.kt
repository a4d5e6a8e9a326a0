/*
 * Reads the comma-separated list of hidden packages from global settings, through the current
 * application's content resolver, and tests whether a package is in it.
 */
package app.power

import android.app.ActivityThread
import android.provider.Settings

/**
 * The smart panel's per-game settings that the system panel app shares through global settings:
 * the games (by package) for which the panel is hidden, comma-separated.
 */
object PanelSettings {
    const val KEY_HIDDEN = "com_transsion_smartpanel_hidden_packages"

    fun isHidden(panelId: String?): Boolean {
        // A missing setting means nothing is hidden.
        val hidden = Settings.Global.getString(ActivityThread.currentApplication().contentResolver, KEY_HIDDEN) ?: return false
        // Entries must match exactly, with no trimming, so "a, b" contains " b" but not "b". A
        // null panelId is never hidden.
        return panelId != null && hidden.split(',').contains(panelId)
    }
}
