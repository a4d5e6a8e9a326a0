/*
 * Turns callback-based VpnSdk and AreaChecker calls into suspend functions that each return one
 * value. Every call follows the same pattern: a callbackFlow starts the SDK request, the callback
 * sends exactly one result and closes the channel, and first() returns that value to the caller.
 * getAccWeekInfo runs the weekly-report query on the IO dispatcher and narrows its game list to
 * installed supported games. getUrl fills a string resource with the user id, device model and SDK
 * level.
 */
package com.transsion.gameaccelerator.xunyou

import android.os.Build
import android.text.TextUtils
import android.util.Log
import gslb.AreaChecker
import com.transsion.gameaccelerator.AccWeekInfo
import com.transsion.gameaccelerator.AccelerateEnvironment
import com.transsion.gameaccelerator.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.accel.AccelWeeklyReport
import vpn.VpnSdk

object XunYouHelper {

    private const val TAG = "GameAccelerator"

    /**
     * 加速周报
     */
    suspend fun getAccWeekInfo(): AccWeekInfo? {
        return withContext(Dispatchers.IO) {
            val gameList = arrayListOf<Any>()
            // A null report makes the whole result null; a null gameNameList still yields an
            // AccWeekInfo, with an empty game list.
            queryAccelWeeklyReport()?.run {
                gameNameList?.let {
                    // Fetches the supported-game list first when it is not loaded, so the
                    // installed-game filter has data to match against.
                    if (!SupportGameManager.instance.isLoaded()) {
                        SupportGameManager.instance.fetchSupportGames()
                    }
                    // filterIsInstance drops any non-String entries from the report's list before
                    // filtering.
                    gameList.addAll(SupportGameManager.instance.filterInstalledGames(it.filterIsInstance<String>()))
                }
                AccWeekInfo(accelDays, delayOptPercentage, delayAvg, gameList)
            }

        }
    }

    /**
     * 获取 wv url
     */
    fun getUrl(): String {
        // The format arguments are filled in this order: user id, Build.MODEL, then
        // Build.VERSION.SDK_INT.
        return AccelerateEnvironment.context.getString(
            R.string.accelerateUrl, AccelerateEnvironment.getUserId(), Build.MODEL, Build.VERSION.SDK_INT
        ).also {
            Log.d(TAG, "url: $it")
        }
    }

    /**
     * 判断 host 是否为印度地区
     */
    suspend fun isIndiaArea(host: String): Boolean {
        return callbackFlow {
            AreaChecker.check(host, object : AreaChecker.AreaListener {
                override fun onResult(result: String?) {
                    // Any result that differs from the host counts as inside the area; a result
                    // equal to the host gives false.
                    val isIn = !TextUtils.equals(result, host)
                    Log.d(TAG, "isIn: $isIn")
                    trySend(isIn)
                    close()
                }

                override fun onError() {
                    trySend(false)
                    close()
                }
            })
            // awaitClose keeps the producer suspended until close() runs in the callback;
            // callbackFlow throws if its block ends without it.
            awaitClose()
        }.first()
    }

    /**
     * 加速信息（加速周报）
     */
    private suspend fun queryAccelWeeklyReport(): AccelWeeklyReport? {
        return callbackFlow {
            VpnSdk.queryAccelWeeklyReport { errorCode, accelWeeklyReport ->
                Log.d(TAG, "queryAccelWeeklyReport: resultCode: $errorCode, report: $accelWeeklyReport")
                // Any non-zero error code is reported to the caller as null.
                if (errorCode == 0) {
                    trySend(accelWeeklyReport)
                } else {
                    trySend(null)
                }
                close()
            }
            awaitClose()
        }.first()
    }

    /**
     * 查询试用天数
     */
    suspend fun queryTrial(): Int {
        return callbackFlow {
            VpnSdk.queryTrial { errorCode, trialDays ->
                if (errorCode == 0 && trialDays > 0) {
                    Log.d(TAG, "queryTrial trialDays: $trialDays")
                    trySend(trialDays)
                } else {
                    XunYouAccelerator.handle(errorCode)
                    trySend(0)
                }
                close()
            }
            awaitClose()
        }.first()
    }

    /**
     * 查询日常领取额外试用时长
     */
    suspend fun queryTwiceTrial(): TwiceTrialResult? {
        return callbackFlow {
            VpnSdk.queryTwiceTrial { errorCode, twiceTrailKey, trialDays ->
                Log.d(TAG, "queryTwiceTrial error: $errorCode, twiceTrailKey: $twiceTrailKey, trialDays: $trialDays")
                // The returned key is what requestTwiceTrial later takes to claim the extra time.
                if (errorCode == 0 && trialDays > 0) {
                    trySend(TwiceTrialResult(twiceTrailKey, trialDays))
                } else {
                    trySend(null)
                }
                close()
            }
            awaitClose()
        }.first()
    }

    /**
     * 申请试用
     */
    suspend fun requestTrial(): Boolean {
        return callbackFlow {
            VpnSdk.requestTrial {
                Log.d(TAG, "requestTrial error: $it")
                if (it == 0) {
                    trySend(true)
                } else {
                    trySend(false)
                }
                close()
            }
            awaitClose()
        }.first()
    }

    /**
     * 申请每日领取额外时长
     */
    suspend fun requestTwiceTrial(twiceTrailKey: String): Boolean {
        return callbackFlow {
            // Only the error code decides the outcome; the second callback value is ignored.
            VpnSdk.requestTwiceTrial(twiceTrailKey) { errorCode, _ ->
                Log.d(TAG, "requestTwiceTrial error: $errorCode")
                if (errorCode == 0) {
                    trySend(true)
                } else {
                    trySend(false)
                }
                close()
            }

            awaitClose()
        }.first()
    }

}
