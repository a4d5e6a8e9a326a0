/*
 * Wraps the payment SDK singleton for the app. init registers with PaySDKManager and caches the
 * country and currency data it returns, convertPrice turns one USD price into a local price, and
 * startPay hands the entity built from a PayInfo to the SDK. getInstance returns one shared
 * instance, so the initialized flag, countryData and appContext are process-wide. getCurrency and
 * getCountryCode return null until an init result has arrived, and convertPrice passes whatever
 * appContext init stored, which is null if init never ran.
 */
package com.transsion.pay

import android.app.Activity
import android.app.Application
import android.content.Context
import com.transsion.common.smartutils.util.LogUtils
import com.transsion.pay.paysdk.manager.PaySDKManager
import com.transsion.pay.paysdk.manager.entity.ConvertPriceInfo
import com.transsion.pay.paysdk.manager.entity.CountryCurrencyData
import com.transsion.pay.paysdk.manager.entity.CurrencyConvertResultEntity
import callback.SdkInitCallback
import p4.ConvertPriceCallback
import p4.PayInitCallback
import p4.PaySdkInitializer
import p4.PriceListCallback
import t4.StartPayCallback

class PayHelper {

    /**
     * Set only when the SDK reports success. Once true, later init calls skip the SDK and call
     * onSuccess at once.
     */
    private var initialized: Boolean = false
    /**
     * Stored from every init result, even one with success false, so it can hold data while
     * initialized stays false.
     */
    private var countryData: CountryCurrencyData? = null

    private var appContext: Context? = null
    /**
     * Error code given to onPayFail when startPay throws.
     */
    private val defaultErrorCode = 1000


    /**
     * 获取货币单位
     */
    fun getCurrency(): String? {
        return countryData?.currency
    }


    /**
     * 获取国家code
     */
    fun getCountryCode(): String? {
        return countryData?.countryCode
    }


    /**
     * 将美元价格转换为当前地区价格
     * @param productId 商品ID
     * @param usdPrice 美元价格
     *
     */
    public fun convertPrice(productId: String, usdPrice: Double, convertCallBack: ConvertPriceCallback) {
        // The SDK query takes a list, so the single product is wrapped in a one-element list and
        // only the first result is read back.
        val info = ConvertPriceInfo()
        info.usdPrice = usdPrice
        info.productId = productId
        val infoList = mutableListOf<ConvertPriceInfo>()
        infoList.add(info)
        PaySDKManager.getInstance().queryConvertPrices(appContext, infoList) { result ->
            dispatchConvertPrice(convertCallBack, result);
        }
    }

    private fun dispatchConvertPrice(convertCallBack: ConvertPriceCallback, result: MutableList<CurrencyConvertResultEntity>?) {
        // If the SDK returns null or an empty list, the callback is never called, so callers get
        // no result and no error.
        result?.let {
            if (it.size > 0) {
                convertCallBack?.onResult(it[0].toPrice)
            }
        }
    }

    /**
     * 初始化SDK， 获取当前接入的SDK地区信息, 默认的首次启动 信息为null
     * @param context 上下文
     * @param callback 初始化回调
     */
    public fun init(context: Context?, callback: PayInitCallback?) {
        if (initialized) {
            callback?.onSuccess()
            return
        }
        appContext = context?.applicationContext
        PaySDKManager.getInstance().setDebugMode(false)
        PaySDKManager.getInstance().init(context, "YOUR_APP_ID", "YOUR_APP_KEY", PriceListCallback.appSecret, 0, object : SdkInitCallback {
            override fun onSuccess(supportList: MutableList<Any?>?, success: Boolean, currencyData: CountryCurrencyData?) {
                countryData = currencyData
                LogUtils.info("pay init success $success  ${countryData?.currency} ${countryData?.countryCode}")
                if (success) {
                    initialized = true
                    callback?.onSuccess()
                } else {
                    // A result with success false is reported as code 106, not as an SDK error
                    // code.
                    callback?.onError(106)
                }
            }

            override fun onFail(errorCode: Int) {
                LogUtils.info("pay init error $errorCode")
                callback?.onError(errorCode)
            }
        })
    }

    /**
     * 判断SDK是否初始化
     */
    public fun isInitialized(): Boolean {
        LogUtils.info("pay isInit $initialized")
        return initialized;
    }

    /**
     * 初始化pay参数
     */
    public fun setupSdk(application: Application, appLabel: String) {
        PaySdkInitializer.initialize(application, appLabel)
    }



    /**
     * 充值支付
     * @param activity activity
     * @param payInfo 充值信息
     * @param startPayCallBack 充值回调
     */
    public fun startPay(activity: Activity, payInfo: PayInfo, startPayCallBack: StartPayCallback): String? {
        val startPayEntity = payInfo.createPayEntity()
        var payId: String? = null
        try {
            // On an exception the caller still gets a failure through onPayFail with code 1000 and
            // a null order, and the method returns null instead of a pay id.
            payId = PaySDKManager.getInstance().startPay(activity, startPayEntity, startPayCallBack)
        } catch (e: Exception) {
            startPayCallBack.onPayFail(defaultErrorCode, null)
            e.printStackTrace()
        }
        return payId
    }

    companion object {

        /**
         * SYNCHRONIZED lazy creates exactly one PayHelper even when several threads call
         * getInstance first at the same time.
         */
        private val instance: Lazy<PayHelper> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PayHelper()
        }
        fun getInstance(): PayHelper = instance.value

    }
}
