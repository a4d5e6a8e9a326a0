/*
 * Decides whether acceleration is offered: a feature flag gates it, a force-support setting skips
 * the country check, and otherwise the setup country must be in a JSON allow-list from settings or
 * in the defaults.
 */
package com.transsion.gameaccelerator

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.transsion.common.smartutils.util.SettingsUtils
import app.gamespace.GameSpaceFlags
import smartpanel.SmartPanelState

object AccelerateUtils {
    val DEFAULT_COUNTRIES = listOf("ID", "PH")
    fun isCountrySupported(context: Context): Boolean {
        if (!GameSpaceFlags.xunyouAccelerate) {
            return false
        }
        if (SmartPanelState.isForceSupported(context)) {
            return true
        }
        val countryJson = SettingsUtils.getString(context, "com_transsion_smartpanel_accelerate_country")
        var countries = DEFAULT_COUNTRIES
        if (!TextUtils.isEmpty(countryJson)) {
            // A JSON null, or an object without countries, falls back to the defaults.
            countries = GsonBuilder().create().fromJson<SupportCountry>(countryJson, object : TypeToken<SupportCountry>() {}.type)?.countries
                ?: DEFAULT_COUNTRIES
        }
        val regionCode = AccelerateEnvironment.oobeCountry
        Log.d("AccelerateUtils", "country: $regionCode")
        // The match is exact and case-sensitive, so "ID" matches but "id" does not.
        return countries.contains(regionCode)
    }
}
