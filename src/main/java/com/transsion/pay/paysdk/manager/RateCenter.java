/*
 * Resolves an exchange rate for a currency pair through three layers: a per-pair JSON cache in
 * default shared preferences, a rate_config file copied from assets into the app's files
 * directory, and a remote quote fetch that rewrites both. getRate first makes sure the file
 * exists, then answers from the cache or by parsing the file. Separately it starts a network
 * refresh when the cache is empty or the last successful fetch was not today. The refresh result
 * is only stored, so callers see it on a later getRate call.
 */
package com.transsion.pay.paysdk.manager;

import android.content.Context;
import android.text.TextUtils;

import app.pay.DateUtils;
import app.pay.TranssionLog;
import app.pay.SpUtils;

import com.transsion.pay.paysdk.manager.entity.RateData;
import com.transsion.pay.paysdk.manager.utils.FileUtils;

import java.io.File;

import okhttp3.Call;

import org.json.JSONObject;

import app.dns.RequestHelper;
import network.HttpCallback;

/**
 * @Description 汇率计算&管理者
 **/

public class RateCenter {
    /**
     * Receives a rate or null; null means no positive rate was found for the pair.
     */
    public interface RateCallback {
        void onRateReceived(RateData rateData);
    }


    /**
     * An empty entry or an empty JSON object "{}" counts as no cache, and a stored string that
     * fails to parse also yields null through RateData.jsonToRate.
     */
    public RateData loadCachedRate(Context context, String fromCurrency, String toCurrency) {
        String json = (String) SpUtils.getDefaultPreference(PaySdkConfig.getInstance().appContext, "DATA_RATE_DATA_" + fromCurrency + "_" + toCurrency, "");
        if (!TextUtils.isEmpty(json) && !"{}".equals(json)) {
            return RateData.jsonToRate(json);
        }
        return null;
    }

    public String currentDate() {
        return DateUtils.getCurrentDate();
    }

    /**
     * Copies the bundled rateinfo asset to rate_config in the background. The callback always gets
     * null and only signals that the copy attempt has ended, successfully or not, so later steps
     * must still cope with a missing file.
     */
    public void ensureRateConfigFile(Context context, RateCallback callback) {
        FileUtils.copyAssetInBackground(context, "rateinfo", "rate_config", new FileUtils.FileResultListener() {
            @Override
            public void onSuccess() {
                callback.onRateReceived(null);
            }

            @Override
            public void onError(String error) {
                callback.onRateReceived(null);
            }
        });
    }


    public void getRate(final Context context, final String fromCurrency, final String toCurrency,
                        final RateCallback callback) {
        ensureRateConfigFile(context, new RateCallback() {
            @Override
            public void onRateReceived(RateData rateData) {
                // The last-fetch date key is shared by every currency pair, so one successful
                // fetch for any pair suppresses the daily refresh for all pairs that already have
                // a cache entry.
                boolean needNet = !TextUtils.equals((String) SpUtils.getDefaultPreference(PaySdkConfig.getInstance().appContext, "LAST_NET_DATE_RATE", ""), currentDate());

                RateData cached = loadCachedRate(context, fromCurrency, toCurrency);
                if (cached == null) {
                    // On a cache miss the rate parsed from the file is written into the cache, so
                    // the next call skips the file parse.
                    parseLocalRate(context, fromCurrency, toCurrency, new RateCallback() {
                        @Override
                        public void onRateReceived(RateData localRate) {
                            if (localRate != null) {
                                SpUtils.putDefaultPreference(PaySdkConfig.getInstance().appContext, "DATA_RATE_DATA_" + fromCurrency + "_" + toCurrency, RateData.rateToJson(localRate).toString());
                                callback.onRateReceived(localRate); // 找到本地汇率，回调
                            } else {
                                callback.onRateReceived(null); // 本地仍然没有，返回 null
                            }
                        }
                    });
                } else {
                    callback.onRateReceived(cached); // 缓存汇率存在，直接回调
                }


                // Runs without waiting for the answer above. A cache miss always triggers a fetch,
                // even when one already ran today.
                if (needNet || cached == null) {
                    fetchRemoteRate(context, fromCurrency, toCurrency);
                }
            }
        });
    }

    public void refreshRateConfig(final Context context, final String rateData, final String fromCurrency, final String toCurrency, final RateCallback callback) {
        // Runs on the shared single-thread executor, so this file rewrite cannot interleave with a
        // parseLocalRate read queued on the same executor.
        PaySdkConfig.singleThreadExecutor.submit(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(rateData)) {
                    callback.onRateReceived(null);
                    return;
                }
                File filePath = new File(FileUtils.getFilesDirPath(context), "rate_config");

                try {
                    JSONObject jsonObject = new JSONObject(rateData);

                    // Only the target currency is looked up under quotes; fromCurrency is copied
                    // into the result unchecked. Example: quotes {"EUR": 0.92} with toCurrency EUR
                    // gives rate 0.92, while a missing key throws and ends in null.
                    double rate = jsonObject.getJSONObject("quotes").getDouble(toCurrency); // 获取汇率

                    // A zero or negative quote leaves the file untouched and falls through to the
                    // null callback.
                    if (rate > 0) {
                        FileUtils.writeFile(filePath.getAbsolutePath(), jsonObject.toString());  //刷新本地文件数据
                        // 返回结果
                        RateData rate4Send = new RateData();
                        rate4Send.rate = rate;
                        rate4Send.fromCurrency = fromCurrency;
                        rate4Send.toCurrency = toCurrency;
                        callback.onRateReceived(rate4Send);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    TranssionLog.error("RateCenter", "refreshRateConfig-onFail: ------------------rateData:" + rateData + ",excep:" + e.getMessage());
                }
                callback.onRateReceived(null);
            }
        });
    }

    /**
     * Accepts the response only when the body is non-empty JSON whose code is "0000", then hands
     * the raw body to refreshRateConfig.
     */
    public void fetchRemoteRate(final Context context, final String fromCurrency, final String toCurrency) {
        RequestHelper.get(ApiUrls.USD_RATE_URL, new HttpCallback() {
            @Override
            public void onSuccess(Call call, Object response) {
                handleResponse(call, (String) response);
            }

            @Override
            public void onFailure(Call call, int code, String msg) {

            }

            public void handleResponse(Call call, String string) {
                if (TextUtils.isEmpty(string)) {
                    return;
                }

                try {
                    JSONObject rateJson = new JSONObject(string);
                    String code = rateJson.getString("code");
                    if (!code.equals("0000")) {
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
                refreshRateConfig(context, string, fromCurrency, toCurrency, new RateCallback() {
                    @Override
                    public void onRateReceived(RateData rateNew) {
                        if (rateNew == null) return; // 新的本地数据都没有是什么情况
                        // The date and the cache entry are written only after a positive rate was
                        // stored, so a failed refresh leaves the last-fetch date unchanged and a
                        // later getRate tries again.
                        SpUtils.putDefaultPreference(PaySdkConfig.getInstance().appContext, "LAST_NET_DATE_RATE", currentDate());
                        SpUtils.putDefaultPreference(PaySdkConfig.getInstance().appContext, "DATA_RATE_DATA_" + fromCurrency + "_" + toCurrency, RateData.rateToJson(rateNew).toString());
                    }
                });
            }
        });
    }

    public void parseLocalRate(final Context context, final String fromCurrency,
                               final String toCurrency, final RateCallback callback) {

        PaySdkConfig.singleThreadExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // Reads the file that ensureRateConfigFile creates and refreshRateConfig
                // overwrites; content that does not parse as JSON, or lacks a positive quote for
                // toCurrency, is reported as null.
                File filePath = new File(FileUtils.getFilesDirPath(context), "rate_config");
                String json = FileUtils.readFile(filePath.getAbsolutePath());
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    double rate = jsonObject.getJSONObject("quotes").getDouble(toCurrency);


                    if (rate > 0) {
                        RateData rate4Send = new RateData();
                        rate4Send.rate = rate;
                        rate4Send.fromCurrency = fromCurrency;
                        rate4Send.toCurrency = toCurrency;
                        callback.onRateReceived(rate4Send);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    TranssionLog.error("RateCenter", "parseLocalRate-onFail: ------------------filePath:" + filePath.getAbsolutePath() + ",excep:" + e.getMessage());
                }
                callback.onRateReceived(null);
            }
        });
    }

}
