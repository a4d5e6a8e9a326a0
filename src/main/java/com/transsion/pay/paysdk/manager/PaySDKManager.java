/*
 * Runs a payment SDK as one process-wide manager. Init finds pay channels through router routes,
 * loads country currency data, initialises each channel and answers the caller's SdkInitCallback
 * on the main thread. startPay checks and adjusts a StartPayEntity, builds a StatisticsEntity and
 * reports events, then hands the order to the first channel that returns an sp info, or else opens
 * a local store activity. The caller's callback is wrapped so at most one final result reaches it.
 * SMS orders are kept in preferences with a query counter and polled at idle moments until they
 * succeed or reach 5. State is shared through PaySdkConfig, payMethodMap and the last
 * startPayEntity and statisticsEntity, and startPay answers 118 until an init has finished.
 */
package com.transsion.pay.paysdk.manager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import app.events.NullCheck;

import common.DrainageConfig;
import app.pay.AppUtils;
import app.pay.WebUtils;
import app.pay.TranssionLog;
import common.SdkInfo;
import common.SdkState;
import app.pay.SpUtils;

import callback.ConvertCallback;
import callback.ParamCheckCallback;
import callback.QueryOrderCallback;
import callback.SdkInitCallback;
import t4.StartPayCallback;
import pay.BasePayChannel;
import pay.PayResultCallback;

import com.google.gson.reflect.TypeToken;
import com.transsion.pay.mrouter.MRouter;
import com.transsion.pay.paysdk.manager.entity.ConfigResponse;
import com.transsion.pay.paysdk.manager.entity.ConvertPriceInfo;
import com.transsion.pay.paysdk.manager.entity.CountryCurrencyData;
import com.transsion.pay.paysdk.manager.entity.CurrencyConvertResultEntity;
import com.transsion.pay.paysdk.manager.entity.OrderEntity;
import com.transsion.pay.paysdk.manager.entity.OrderResultEntity;
import com.transsion.pay.paysdk.manager.entity.PaynicornSpInfo;
import com.transsion.pay.paysdk.manager.entity.PriceEntity;
import com.transsion.pay.paysdk.manager.entity.StartPayEntity;
import com.transsion.pay.paysdk.manager.entity.SupportPayInfoEntity;
import com.transsion.pay.paysdk.manager.net.PayCacheExtensionConfig;
import com.transsion.pay.paysdk.manager.net.WebCacheResourceListener;
import com.transsion.pay.paysdk.manager.statistics.StatisticsEntity;
import com.transsion.pay.paysdk.manager.utils.PayOrderSpUtils;
import com.transsion.pay.paysdk.manager.utils.PermissionHelper;

import debug.MccMncOverride;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import model.ReasonResponse;
import app.verify.CancelReason;

import network.HttpCallback;
import app.dns.RequestHelper;
import network.HttpConfig;

import okhttp3.Call;

import org.json.JSONObject;

import plugin.PluginLoader;

import ren.yale.android.cachewebviewlib.ResourceInterceptor;
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptor;
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;
import webview.intercept.WebResourceDelegate;

import report.ReportEvents;
import report.ReportStore;
import report.Reporter;

import sms.SmsInterceptor;

import pay.util.AmountUtils;

/**
 * Pay modes are plain ints: 0 is the online channel, 1 the SMS channel, and 2 asks for every
 * registered mode at once. Channels are keyed in payMethodMap by their own getPayType() value.
 */
public class PaySDKManager {
    /**
     * While true, a channel's onIncomplete in startPay's wrapper is turned into onError(128)
     * instead of onOrderCreated. It starts true and, being public and static, can be switched by
     * other code.
     */
    public static boolean sPayCallbackLocked = true;
    /**
     * Time in milliseconds of the last init call accepted by isDuplicateLaunch. It starts at 0, so
     * the first call always sees a large distance and is accepted.
     */
    public static long lastLaunchTime;
    /**
     * Time in milliseconds of the last pay start accepted by isDuplicatePayStart. Like
     * lastLaunchTime, its first check always passes.
     */
    public static long lastPayStartTime;
    /**
     * Set by initSdk from PaySdkConfig's application context. initWithParams passes it to the
     * currency loader, so initSdk must run before initWithParams.
     */
    public Context appContext;
    /**
     * Set true on the main thread when an init finishes, whether it succeeded or failed. Until
     * then startPay answers every request with 118.
     */
    public boolean initDone = false;
    /**
     * Holds the modes 0 and 1. With payMode 2, its size is the number of results the init
     * collector waits for, and initWithParams compares it with the number of registered channels.
     */
    public ArrayList payModes;
    
    /**
     * Created on first need, in initSdk or queryConvertPrices, and then reused for every later
     * currency request.
     */
    public CountryCurrencyResolver countryCurrencyLoader;
    /**
     * Last pay's statistics, replaced by each startPay past the init check. reportPayEnd reads it,
     * including when the close-dialogs broadcast fires.
     */
    public StatisticsEntity statisticsEntity;   //埋点信息
    /**
     * Last request given to startPay past the init check. reportPayEnd reads it for the pay-end
     * report.
     */
    public StartPayEntity startPayEntity;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * True when loadPayMethods found a channel registered under type 1. It decides whether init
     * prepares the SMS interceptor and asks for the phone-state permission.
     */
    public boolean hasSmsMethod = false;
    /**
     * Shares the registry's channelProviders map object, so channels added here and there are the
     * same entries. It maps the value of getPayType() to the BasePayChannel.
     */
    public ArrayMap payMethodMap = PayChannelRegistry.getInstance().channelProviders;

    /**
     * No initializer sets payModes before this body runs, so the check finds null and fills in the
     * two single modes, 0 and 1.
     */
    public PaySDKManager() {
        if (payModes == null) {
            payModes = new ArrayList<>();
            payModes.add(0);
            payModes.add(1);
        }
    }
    
    /**
     * Holds the one manager. The JVM builds it when this holder class is first initialised, and
     * class initialisation is thread-safe, so every caller gets the same object.
     */
    public abstract static class InstanceHolder {
        public static final PaySDKManager instance = new PaySDKManager();
        
        public static PaySDKManager getInstance() {
            return instance;
        }
    }
    
    public static PaySDKManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The ...Static methods below each only forward to the matching member of the manager passed
     * in. The anonymous classes in this file call them with PaySDKManager.this.
     */
    public static void handlePayingOrderStatic(PaySDKManager manager, String orderNum, StatisticsEntity entity) {
        manager.handlePayingOrder(orderNum, entity);
    }

    public static void applyRandomSmsAmountStatic(PaySDKManager manager, List list) {
        manager.applyRandomSmsAmount(list);
    }

    public static boolean hasSmsMethodStatic(PaySDKManager manager) {
        return manager.hasSmsMethod;
    }

    public static void reportPayEndStatic(PaySDKManager manager) {
        manager.reportPayEnd();
    }

    public static void updateSmsOptimalAmountStatic(PaySDKManager manager, List list) {
        manager.updateSmsOptimalAmount(list);
    }

    public static void initSdkStatic(PaySDKManager manager) {
        manager.initSdk();
    }

    public static ArrayList getPayModesStatic(PaySDKManager manager) {
        return manager.payModes;
    }

    public static ArrayMap getPayMethodMapStatic(PaySDKManager manager) {
        return manager.payMethodMap;
    }

    public static OrderEntity createOrderEntityStatic(PaySDKManager manager, StartPayEntity entity) {
        return manager.createOrderEntity(entity);
    }

    public static void logAccountInfoStatic(PaySDKManager manager) {
        manager.logAccountInfo();
    }

    public static OrderEntity buildOrderEntityStatic(PaySDKManager manager, StartPayEntity entity,
            StatisticsEntity statisticsEntity) {
        return manager.buildOrderEntity(entity, statisticsEntity);
    }

    public static List convertPricesStatic(PaySDKManager manager, List list, CountryCurrencyData data) {
        return manager.convertPrices(list, data);
    }

    public static void reportInitInfoStatic(PaySDKManager manager, int result) {
        manager.reportInitInfo(result);
    }

    public static void openDrainageUrlStatic(PaySDKManager manager, int result, String txnId, Activity activity) {
        manager.openDrainageUrl(result, txnId, activity);
    }

    public static void initWithParamsStatic(PaySDKManager manager, Context context, String extra, String apId,
            String cpId, String apiKey, boolean enabled, InitResultCollector collector, int payMode) {
        manager.initWithParams(context, extra, apId, cpId, apiKey, enabled, collector, payMode);
    }

    public static void reportPayResultStatic(PaySDKManager manager, StartPayEntity entity,
            StatisticsEntity statisticsEntity, int result, long duration) {
        manager.reportPayResult(entity, statisticsEntity, result, duration);
    }

    public static void addPayingOrderStatic(PaySDKManager manager, String orderNum, StatisticsEntity entity) {
        manager.addPayingOrder(orderNum, entity);
    }

    public static void updateSmsAmountRangeStatic(PaySDKManager manager, List list) {
        manager.updateSmsAmountRange(list);
    }

    public static void reportExchangeRateStatic(PaySDKManager manager, boolean localConfigSuccess) {
        manager.reportExchangeRate(localConfigSuccess);
    }
    
    /**
     * Reads the "tran_pay_sdk_version" meta-data entry from the host app's manifest. It returns ""
     * when the entry or the application info is missing, and it only logs a NameNotFoundException.
     */
    public static String getSdkVersion(Context context) {
        String sdkVersion = "";
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null && applicationInfo.metaData != null) {
                sdkVersion = (String) applicationInfo.metaData.get("tran_pay_sdk_version");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return sdkVersion;
    }
    
    /**
     * Needs PaySdkConfig.appContext to be set first, which initAriesPay does. The order matters:
     * the router must be initialised before loadPayMethods and isSupportAccount read its routes.
     * The currency loader created here is later used by initWithParams.
     */
    public void initSdk() {
        final Context context = PaySdkConfig.getInstance().appContext;
        // 本地埋点存储库
        ReportStore.init(PaySdkConfig.getInstance().appContext);
        // app的上下文
        appContext = context;
        String sdkVersion = getSdkVersion(context);
        PluginLoader.init();
        // 版本号以1开头时，首位替换为4
        if (!TextUtils.isEmpty(sdkVersion) && sdkVersion.startsWith("1")) {
            // For example, "1.2.3" becomes "4.2.3". Only the first character changes, and a
            // version starting with any other digit is kept as it is.
            char[] charArray = sdkVersion.toCharArray();
            charArray[0] = '4';
            sdkVersion = String.valueOf(charArray);
        }
        
        // ACTION_CLOSE_SYSTEM_DIALOGS is sent when the system asks dialogs to close, for example
        // when the home key is pressed. Each such broadcast sends a pay-end report built from the
        // last startPay's state.
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reportPayEnd();
            }
        }, filter);
        
        SdkInfo.version = sdkVersion;
        // Logging stays on if it was already enabled. Otherwise it turns on when the PAYSDK tag is
        // loggable at DEBUG, which a log.tag.PAYSDK system property can set.
        if (!TranssionLog.enabled) {
            TranssionLog.enabled = Log.isLoggable("PAYSDK", Log.DEBUG);
        }
        
        // If either system property holds a valid MCC/MNC, the override is enabled and both values
        // are stored, even if the other one is empty. An override that is already enabled is left
        // untouched.
        if (!MccMncOverride.isEnabled()) {
            String mccmnc = AmountUtils.getSystemProperty("log.tag.PAYSDK_mccmnc");
            String mccmnc2 = AmountUtils.getSystemProperty("log.tag.PAYSDK_mccmnc2");
            if ((!TextUtils.isEmpty(mccmnc) && AmountUtils.isValidMccMnc(mccmnc)) || (!TextUtils.isEmpty(mccmnc2) && AmountUtils.isValidMccMnc(mccmnc2))) {
                MccMncOverride.setEnabled(true);
                MccMncOverride.setMccMnc(mccmnc);
                MccMncOverride.setMccMnc2(mccmnc2);
            }
        }
        
        if (this.countryCurrencyLoader == null) {
            this.countryCurrencyLoader = new CountryCurrencyResolver();
        }
        
        // 初始化路由框架
        initRouter(context);
        
        // 检查登录模块
        checkLoginModule(context);
        
        // 获取当前注册的支付方式
        loadPayMethods();
        
        boolean isSupport = isSupportAccount();
        SdkState.supportAccount = isSupport;
        
        // 进行webview本地缓存配置
        initWebViewCache(context);
    }
    
    /**
     * Country code and MCC come from the loaded currency data. Without it, they come from the
     * device locale and AmountUtils.getCountryCode. The result is 1000 for a successful init and
     * the failure code otherwise.
     */
    public void reportInitInfo(int result) {
        ReportEvents.InitEvent reportResult = new ReportEvents.InitEvent();
        if (PaySdkConfig.getInstance().countryCurrency != null) {
            reportResult.countryCode = PaySdkConfig.getInstance().countryCurrency.countryCode;
            reportResult.mcc = PaySdkConfig.getInstance().countryCurrency.mcc;
        } else {
            Locale locale = appContext.getResources().getConfiguration().locale;
            if (locale == null) {
                locale = Locale.getDefault();
            }
            reportResult.countryCode = locale.getCountry();
            reportResult.mcc = AmountUtils.getCountryCode(appContext);
        }
        reportResult.apiKey = PaySdkConfig.getInstance().apiKey;
        reportResult.sdkVersion = SdkInfo.version;
        reportResult.apId = PaySdkConfig.getInstance().apId;
        reportResult.cpId = PaySdkConfig.getInstance().cpId;
        reportResult.subApId = PaySdkConfig.getInstance().apIdOverride;
        reportResult.result = String.valueOf(result);
        // The "newuser" flag reads true until the first init report stores false, so only the
        // first report written with this preference store marks a new user.
        reportResult.newUser = PayOrderSpUtils.getInstance().getBoolean("newuser", true);
        if (reportResult.newUser) {
            PayOrderSpUtils.getInstance().putBoolean("newuser", false);
        }
        Reporter.getInstance().reportInit(reportResult);
    }
    
    public void initRouter(Context context) {
        // 初始化路由框架
        MRouter.getInstance().init(context);
    }
    
    /**
     * Called before startPay checks its parameters, so rejected requests are reported too. It also
     * tells the SMS interceptor that a pay has started.
     */
    public void reportStartPay(StartPayEntity startPayEntity, StatisticsEntity entity) {
        ReportEvents.StartPayEvent startPayReport = new ReportEvents.StartPayEvent();
        startPayReport.orderNum = entity.orderNum;
        startPayReport.cpOrderNum = startPayEntity.cpOrderNum;
        startPayReport.uid = entity.uid;
        startPayReport.cpId = entity.cpId;
        startPayReport.apiKey = entity.apiKey;
        startPayReport.currency = startPayEntity.currency; // 币种
        startPayReport.netPaySp = startPayEntity.netPaySp;
        startPayReport.payMode = String.valueOf(startPayEntity.payMode);    // 支付类型
        startPayReport.apId = entity.apId;
        startPayReport.subApId = entity.subApId;
        startPayReport.countryCode = startPayEntity.countryCode;
        startPayReport.networkType = AmountUtils.getNetworkType(PaySdkConfig.getInstance().appContext);
        Reporter.getInstance().reportStartPay(startPayReport);
        
        SmsInterceptor.getInstance().onStartPay(startPayEntity, entity);
    }
    
    /**
     * Queries one stored order with payEnd false, so a server status of -1 arrives as onPaying
     * rather than onFail. Its preference counter holds the number of queries: success removes the
     * order, error and paying add one, and fail jumps straight to 5. For example, 0 becomes 3
     * after three paying answers, and pollPayingOrders skips any order whose count is at least 5.
     */
    public void handlePayingOrder(String orderNum, StatisticsEntity entity) {
        PayOrderSpUtils spUtils = PayOrderSpUtils.getInstance();
        // A non-empty subApId is used as the apId for the query; otherwise the main apId is used.
        String apid = TextUtils.isEmpty(entity.subApId) ? entity.apId : entity.subApId;
        getInstance().queryOrderStatus(orderNum, entity.apiKey, entity.cpId, apid, new QueryOrderCallback() {
            @Override
            public void onSuccess(OrderResultEntity result) {
                TranssionLog.info("payingoder", "handlePayingOrder onSucces order:" + orderNum);
                spUtils.remove(orderNum);
            }

            @Override
            public void onError(OrderResultEntity result, String errCode, String errMsg) {
                int count = spUtils.getInt(orderNum, 0) + 1;
                TranssionLog.info("payingoder", "handlePayingOrder orderError order:" + orderNum + " count:" + count);
                spUtils.putInt(orderNum, count);
            }

            @Override
            public void onPaying(OrderResultEntity result) {
                int count = spUtils.getInt(orderNum, 0) + 1;
                TranssionLog.info("payingoder", "handlePayingOrder onPaying order:" + orderNum + " count:"+count);
                spUtils.putInt(orderNum, count);
            }

            @Override
            public void onFail(OrderResultEntity result) {
                TranssionLog.info("payingoder", "handlePayingOrder orderFail order:" + orderNum);
                spUtils.putInt(orderNum, 5);
            }
        }, false, false);
    }
    
    /**
     * Only the stored apId decides this, so it is true as soon as initWithParams stores the ids,
     * until a failed init clears the apId.
     */
    public boolean isInitialized() {
        return !TextUtils.isEmpty(PaySdkConfig.getInstance().apId);
    }
    
    /**
     * Without statistics the order number stays unset. Only the fields taken from the request are
     * filled in.
     */
    public OrderEntity createOrderEntity(StartPayEntity entity) {
        return buildOrderEntity(entity, null);
    }
    
    /**
     * Takes the first price of each entry and keeps the smallest. For example, first prices 5, 2
     * and 8 give 2. A value of 0 counts as unset, so a first price of 0 is replaced by the next
     * entry's. An empty or null list stores 0, and nothing is stored while the country currency is
     * not loaded.
     */
    public void updateSmsOptimalAmount(List list) {
        double optimalAmount = 0;
        if (list != null && list.size() > 0) {
            for(int i = 0; i<list.size(); i++) {
                SupportPayInfoEntity supportPayInfoEntity = (SupportPayInfoEntity) list.get(i);
                List<PriceEntity> priceEntities = supportPayInfoEntity.priceEntities;
                if (priceEntities != null && priceEntities.size() > 0) {
                    for (int j = 0; j<priceEntities.size(); j++) {
                        PriceEntity entity = priceEntities.get(j);
                        if (entity != null) {
                            List<Object> keyCodes = entity.keyCodes;
                            if (keyCodes != null && keyCodes.size() > 0) {
                                for (int k=0; k<keyCodes.size(); k++) {
                                    NullCheck.requireNull(keyCodes.get(k));
                                }
                            }
                        }
                    }
                    
                    PriceEntity priceEntity = priceEntities.get(0);
                    if (priceEntity != null) {
                        double price = priceEntity.price;
                        if (optimalAmount == 0) {
                            optimalAmount = price;
                        } else if (optimalAmount > price) {
                            optimalAmount = price;
                        }
                    }
                }
            }
        }
        
        if (PaySdkConfig.getInstance().countryCurrency != null) {
            PaySdkConfig.getInstance().countryCurrency.smsOptimalAmount = optimalAmount;
        }
    }
    
    /**
     * A missing login route only logs a message; init goes on either way.
     */
    public void checkLoginModule(Context context) {
        // 没有登陆库不要影响已经集成sdk更新
        if (!isSupportLogin()) {
            TranssionLog.info("TranssionPay", "不支持login moudle");
        }
    }
    
    /**
     * Returns true only when a route whose key has "login" as its middle segment names a class
     * that can be built with a no-arg constructor. If building that class throws, the search moves
     * on to the next route.
     */
    public boolean isSupportLogin() {
        Map<String, String> routes = MRouter.getInstance().getRoutes();
        if (routes != null && routes.size() > 0) {
            for (Map.Entry<String, String> entry : routes.entrySet()) {
                final String k = entry.getKey();
                String v = entry.getValue();
                // Takes the text between the first and last "/", so "/login/impl" gives "login".
                // Keys need at least two slashes; with fewer, substring throws.
                String subk = k.substring(k.indexOf("/")+1, k.lastIndexOf("/"));
                if (subk.equals("login")) {
                    try {
                        // 三方登录对象
                        Object obj = Class.forName(v).newInstance();
                        NullCheck.requireNull(obj);
                        return true;
                    } catch (Exception e) {
                        
                    }
                }
            }
        }
        
        return false;
    }
    
    /**
     * Unlike isSupportLogin, this only matches the "account" segment of a route key and loads no
     * class. It uses the same two-slash key rule.
     */
    public boolean isSupportAccount() {
        Map<String, String> routes = MRouter.getInstance().getRoutes();

        Log.e("transsionpay", "isSupportAccount--routes:" + routes.size());
        if (routes.size() > 0) {
            for (Map.Entry<String, String> entry : routes.entrySet()) {
                final String k = entry.getKey();
                String subk = k.substring(k.indexOf("/")+1, k.lastIndexOf("/"));
                Log.e("transsionpay", "isSupportAccount--k:" + k);
                Log.e("transsionpay", "isSupportAccount--subk:" + subk);
                if (subk.equals("account")) {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    public void initNetwork() {
        HttpConfig.setBaseUrl(ApiUrls.BASE_URL);
    }
    
    /**
     * Runs at once when already on the main thread; otherwise posts through the activity, so the
     * activity must be non-null. runOnMainThread does the same job through mainHandler and needs
     * no activity.
     */
    public void runOnUi(Activity activity, Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            activity.runOnUiThread(runnable);
        }
    }
    
    /**
     * Sets up the WebView cache: a static cache directory and a dynamic one under the app cache
     * dir, bundled assets from "paystaticres", a 100 MB limit (104,857,600 bytes) and 20-second
     * connect and read timeouts. The resource interceptor returns true for every URL.
     */
    public void initWebViewCache(Context context) {
        WebViewCacheInterceptor.Builder builder = new WebViewCacheInterceptor.Builder(context);
        File file = new File(context.getCacheDir(), "pay_cache_path_name");
        File webviewFile = new File(context.getCacheDir(), "pay_dynamic_webview_cache");
        builder.setCachePath(file)
                .setDynamicCachePath(webviewFile)
                .setAssetsDir("paystaticres")
                .setCacheSize(100 * 1024 * 1024)
                .setConnectTimeoutSecond(20)
                .setReadTimeoutSecond( 20)
                .setCacheExtensionConfig(new PayCacheExtensionConfig());
        builder.setResourceInterceptor(new ResourceInterceptor() {
            @Override
            public boolean interceptor(String s) {
                return true;
            }
        });
        WebViewCacheInterceptorInst.getInstance().init(builder);
        WebResourceDelegate.getInstance().delegate = new WebCacheResourceListener();
    }

    /**
     * Runs only while the shared map is empty, so channels are built once per process. When the
     * map is already filled, hasSmsMethod keeps its earlier value. Routes whose middle segment is
     * "pay" are built by reflection and stored under their getPayType() value, so a later channel
     * of the same type replaces an earlier one. A class that fails to load is logged and skipped.
     */
    public void loadPayMethods() {
        ArrayMap methodMap = payMethodMap;
        if (methodMap != null && methodMap.size() > 0) {
            return;
        }
        Map<String, String> routes = MRouter.getInstance().getRoutes();
        if (routes != null && routes.size() > 0) {
            for (Map.Entry<String, String> entry : routes.entrySet()) {
                String k = entry.getKey();
                String v = entry.getValue();
                String subk = k.substring(k.indexOf("/") + 1, k.lastIndexOf("/"));
                Log.e("pay--->", " k:" + k + "_V" + v);
                try {
                    if (subk.equals("pay")) {
                        BasePayChannel payMethod = (BasePayChannel) Class.forName(v).newInstance();
                        payMethodMap.put(payMethod.getPayType(), payMethod);
                    }
                } catch (Exception e) {
                    TranssionLog.info("TranssionPay", "login--" + e.getMessage());
                }
            }
        }
        // The map is keyed by boxed Integer types, so the SMS channel is found under Integer 1.
        hasSmsMethod = payMethodMap.get(Integer.valueOf(1)) != null;
        Log.e("pay--->", "mPayMethodMap.size:" + payMethodMap.size());
    }
    
    /**
     * Picks one random entry and then one random price within it, and stores that price as
     * smsRandomAmount. For example, with 3 entries nextInt(3) picks the entry and the same is done
     * for its prices. When nothing can be picked, 0 is stored, as long as currency data is loaded.
     */
    public void applyRandomSmsAmount(List mSupportPaySpInfoList) {
        double rangeAmount = 0;
        if (mSupportPaySpInfoList != null && mSupportPaySpInfoList.size() > 0) {
            Random random = new Random();
            SupportPayInfoEntity supportPayInfoEntity = (SupportPayInfoEntity) mSupportPaySpInfoList.get(random.nextInt(mSupportPaySpInfoList.size()));
            if (supportPayInfoEntity != null) {
                List<PriceEntity> priceEntities = supportPayInfoEntity.priceEntities;
                if (priceEntities != null && priceEntities.size() > 0) {
                    PriceEntity priceEntity = priceEntities.get(random.nextInt(priceEntities.size()));
                    if (priceEntity != null) {
                        rangeAmount = priceEntity.price;
                    }
                }
            }
        }
        if (PaySdkConfig.getInstance().countryCurrency != null) {
            PaySdkConfig.getInstance().countryCurrency.smsRandomAmount = rangeAmount;
        }
    }
    
    /**
     * True as soon as any registered channel accepts the request, in map order. With no channels
     * it returns false.
     */
    public boolean isPaySupported(StartPayEntity startPayEntity) {
        Iterator it = this.payMethodMap.values().iterator();
        while (it.hasNext()) {
            if (((BasePayChannel) it.next()).isSupport(startPayEntity)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Either argument may be null. The order number comes only from the statistics, and the
     * request fields only from the request.
     */
    public OrderEntity buildOrderEntity(StartPayEntity entity, StatisticsEntity statisticsEntity) {
        OrderEntity orderEntity = new OrderEntity();
        if (statisticsEntity != null) {
            orderEntity.orderNum = statisticsEntity.orderNum;
        }
        if (entity != null) {
            orderEntity.cpOrderNum = entity.cpOrderNum;
            orderEntity.payMode = entity.payMode;
            orderEntity.netPaySp = entity.netPaySp;
        }
        return orderEntity;
    }

    /**
     * The || binds more loosely than &&. A channel is skipped when its type differs from a request
     * that isn't mode 2, or when it is the SMS channel and the stored pending orders have reached
     * their limit. For example, mode 0 with channels 0 and 1 returns only channel 0's items.
     */
    public List getSupportPayInfos(StartPayEntity entity) {
        ArrayList list = new ArrayList<>();
        for (BasePayChannel payMethod : (Collection<BasePayChannel>) payMethodMap.values()) {
            int methodPayMode = payMethod.getPayType();
            int payMode = entity.payMode;
            if (methodPayMode != payMode && payMode != 2 || isPayOrderLimitReached() && payMethod.getPayType() == 1) {
                continue;
            }
            List infos = payMethod.getPayItems(entity);
            if (infos != null) {
                list.addAll(infos);
            }
        }
        return list;
    }
    
    /**
     * An empty or null price list returns an empty result without reading the currency data;
     * otherwise that data must be non-null. Each USD price is multiplied by usdRate through
     * BigDecimal built from doubles, then rounded to the currency's scale. For example, 1.99 with
     * a rate of 100 gives about 199 before rounding.
     */
    public List<CurrencyConvertResultEntity> convertPrices(List<ConvertPriceInfo> priceInfos, CountryCurrencyData countryCurrencyData) {
        List<CurrencyConvertResultEntity> currencyConvertResultEntityList = new ArrayList<>();
        if (priceInfos != null && priceInfos.size() > 0) {
            int scale = AmountUtils.getDecimals(countryCurrencyData.currency, countryCurrencyData.usdRate);
            for (ConvertPriceInfo entity : priceInfos) {
                CurrencyConvertResultEntity convertResultEntity = new CurrencyConvertResultEntity();
                convertResultEntity.productId = entity.productId;
                convertResultEntity.fromPrice = entity.usdPrice;
                convertResultEntity.toCountryCode = countryCurrencyData.countryCode;
                convertResultEntity.toCurrency = countryCurrencyData.currency;
                double usdPrice = new BigDecimal(entity.usdPrice).multiply(new BigDecimal(countryCurrencyData.usdRate)).doubleValue();
                convertResultEntity.toPrice = AmountUtils.roundAmount(usdPrice, scale, 0);
                currencyConvertResultEntityList.add(convertResultEntity);
            }
        }
        
        return currencyConvertResultEntityList;
    }

    /**
     * Joins the sp lists of all channels in map order and skips null channels and null lists. It
     * returns an empty list rather than null.
     */
    public List getAllSupportPayInfos() {
        List list = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) payMethodMap.entrySet()) {
            BasePayChannel value = (BasePayChannel) entry.getValue();
            List infos;
            if (value != null) {
                infos = value.getSpList();
            } else {
                infos = null;
            }
            if (infos != null) {
                list.addAll(infos);
            }
        }
        return list;
    }

    /**
     * Returns null when no channel is registered for that mode.
     */
    public BasePayChannel getPayMethod(int payMode) {
        return (BasePayChannel) payMethodMap.get(payMode);
    }

    /**
     * Returns the SMS channel's sp list, or null when no SMS channel is registered.
     */
    public List getSmsPayInfos() {
        BasePayChannel payMethod = (BasePayChannel) payMethodMap.get(1);
        return payMethod != null ? payMethod.getSpList() : null;
    }
    
    /**
     * Each failed check sends 107 to the callback and opens the drainage URL with an empty
     * transaction id. Nothing opens when the activity is null, because openDrainageUrl checks for
     * it. The callback itself must be non-null.
     */
    public boolean checkStartPayParams(Activity activity, StartPayEntity startPayEntity, StatisticsEntity statisticsEntity, StartPayCallback callback) {
        // A null request, a missing activity, an amount of zero or less, or an empty cpOrderNum
        // fails here. For a null request the callback gets a null order entity.
        if (activity == null || startPayEntity == null || startPayEntity.amount <= 0 || TextUtils.isEmpty(startPayEntity.cpOrderNum)) {
            callback.onPayFail(
                    107,
                    startPayEntity == null ? null : buildOrderEntity(startPayEntity, statisticsEntity)
            );
            openDrainageUrl(107, "", activity);
            return false;
        }
        
        // Modes 0 and 2 take the online path, so they need both a currency and a country code.
        // Mode 1 does not.
        if ((startPayEntity.payMode == 0 || startPayEntity.payMode == 2)
                && (TextUtils.isEmpty(startPayEntity.currency) || TextUtils.isEmpty(startPayEntity.countryCode))) {
            callback.onPayFail(
                    107,
                    buildOrderEntity(startPayEntity, statisticsEntity)
            );
            openDrainageUrl(107, "", activity);
            return false;
        }
        
        // Only modes 0, 1 and 2 are accepted. Anything else, such as 3, fails with 107.
        if (2 != startPayEntity.payMode
                && 0 != startPayEntity.payMode
                && 1 != startPayEntity.payMode) {
            callback.onPayFail(
                    107,
                    buildOrderEntity(startPayEntity, statisticsEntity)
            );
            openDrainageUrl(107, "", activity);
            return false;
        }
        
        return true;
    }
    
    /**
     * Checks apId, cpId and apiKey in that order and reports only the first blank one, as 103, 104
     * or 105.
     */
    public boolean checkInitParams(String apId, String cpId, String apiKey, ParamCheckCallback callback) {
        if (AmountUtils.isBlank(apId)) {
            callback.onError(103);
            return false;
        }
        if (AmountUtils.isBlank(cpId)) {
            callback.onError(104);
            return false;
        }
        if (AmountUtils.isBlank(apiKey)) {
            callback.onError(105);
            return false;
        }
        
        return true;
    }
    
    /**
     * Two calls count as duplicates only when the second comes 1 to 1499 ms after the last
     * accepted one. Rejected calls don't move the timestamp, so calls at 0, 1000 and 2000 ms are
     * accepted, rejected and accepted. A zero or negative distance, from the same millisecond or a
     * clock set back, is not a duplicate.
     */
    public static boolean isDuplicateLaunch() {
        long currTime = System.currentTimeMillis();
        long distance = currTime - lastLaunchTime;
        boolean isDuplicate = 0 < distance && distance < 1500;
        if (!isDuplicate) {
            lastLaunchTime = currTime;
        }
        return isDuplicate;
    }
    
    /**
     * Uses the same 1500 ms rule as isDuplicateLaunch, with its own timestamp, to reject a second
     * startPay that comes too soon.
     */
    public static boolean isDuplicatePayStart() {
        long currTime = System.currentTimeMillis();
        long distance = currTime - lastPayStartTime;
        boolean isDuplicate = 0 < distance && distance < 1500;
        if (!isDuplicate) {
            lastPayStartTime = currTime;
        }
        return isDuplicate;
    }
    
    /**
     * A negative maxCachedOrders turns the limit off. Otherwise the limit is reached when the
     * number of stored pending orders is at least the maximum. For example, a maximum of 3 with 3
     * stored orders gives true, and a maximum of 0 is reached even with none stored.
     */
    public static boolean isPayOrderLimitReached() {
        if (PaySdkConfig.getInstance().maxCachedOrders < 0) {
            return false;
        }
        Map savePayingOrder = PayOrderSpUtils.getInstance().getAllEntries();
        return savePayingOrder != null && savePayingOrder.size() >= PaySdkConfig.getInstance().maxCachedOrders;
    }

    /**
     * payType is the type of the channel actually started, which can differ from the request's
     * payMode. count is the number from PaySdkConfig.nextSequence. A missing netPaySp is reported
     * as "".
     */
    public void reportLaunchPay(StartPayEntity startPayEntity, StatisticsEntity statisticsEntity, int payType, int count) {
        ReportEvents.StartPayEvent startPayReport = new ReportEvents.StartPayEvent();
        startPayReport.orderNum = statisticsEntity.orderNum;
        startPayReport.cpOrderNum = startPayEntity.cpOrderNum;
        startPayReport.uid = statisticsEntity.uid;
        startPayReport.cpId = statisticsEntity.cpId;
        startPayReport.apiKey = statisticsEntity.apiKey;
        startPayReport.currency = startPayEntity.currency;
        startPayReport.netPaySp = TextUtils.isEmpty(startPayEntity.netPaySp) ? "" : startPayEntity.netPaySp;
        startPayReport.payMode = String.valueOf(payType);
        startPayReport.apId = statisticsEntity.apId;
        startPayReport.subApId = statisticsEntity.subApId;
        startPayReport.countryCode = startPayEntity.countryCode;
        startPayReport.networkType = AmountUtils.getNetworkType(PaySdkConfig.getInstance().appContext);
        startPayReport.payCount = count;
        startPayReport.orderType = startPayEntity.orderType;
        Reporter.getInstance().reportLaunchPay(startPayReport);
    }
    
    /**
     * Either saved entity may still be null before any startPay. In that case only the sections
     * that have data are filled, and the event is sent anyway.
     */
    public void reportPayEnd() {
        ReportEvents.PayEndEvent endPayReport = new ReportEvents.PayEndEvent();
        if (startPayEntity != null) {
            endPayReport.countryCode = startPayEntity.countryCode;
            endPayReport.cpOrderNum = startPayEntity.cpOrderNum;
            endPayReport.networkType = AmountUtils.getNetworkType(PaySdkConfig.getInstance().appContext);
            endPayReport.currency = startPayEntity.currency;
            endPayReport.netPaySp = startPayEntity.netPaySp;
            endPayReport.payMode = String.valueOf(startPayEntity.payMode);
            endPayReport.reportTag = PaySdkConfig.reportTag;
            endPayReport.orderType = startPayEntity.orderType;
        }
        
        if (statisticsEntity != null) {
            endPayReport.uid = statisticsEntity.uid;
            endPayReport.subApId = statisticsEntity.subApId;
            endPayReport.orderNum = statisticsEntity.orderNum;
            endPayReport.cpId = statisticsEntity.cpId;
            endPayReport.apiKey = statisticsEntity.apiKey;
            endPayReport.apId = statisticsEntity.apId;
        }
        
        Reporter.getInstance().reportPayEnd(endPayReport);
    }
    
    public void runOnMainThread(Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * A negative adjustMode leaves the amount unchanged. startPay sets -1 for SMS orders, but
     * applyServerConfig runs later and can replace that value with the server's.
     */
    public void adjustAmount(StartPayEntity startPayEntity) {
        if (startPayEntity.adjustMode < 0) {
            return;
        }
        startPayEntity.amount = AmountUtils.adjustAmount(startPayEntity.amount, startPayEntity.currency, startPayEntity.adjustMode);
    }
    
    /**
     * The minimum comes from each entry's first price and the maximum from each entry's last
     * price, so entries [1, 5] and [2, 10] give 1 and 10. A value of 0 counts as unset. With no
     * usable entries, both values stay 0 when stored.
     */
    public void updateSmsAmountRange(List list) {
        double minAmount = 0;
        double maxAmount = 0;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                SupportPayInfoEntity supportPayInfoEntity = (SupportPayInfoEntity) list.get(i);
                if (supportPayInfoEntity != null) {
                    List<PriceEntity> priceEntities = supportPayInfoEntity.priceEntities;
                    if (priceEntities != null && priceEntities.size() > 0) {
                        PriceEntity priceEntity = priceEntities.get(0);
                        if (priceEntity != null) {
                            double price = priceEntity.price;
                            if (minAmount == 0 || minAmount > price) {
                                minAmount = price;
                            }
                        }
                        PriceEntity priceEntity2 = priceEntities.get(priceEntities.size() - 1);
                        if (priceEntity2 != null) {
                            double price2 = priceEntity2.price;
                            if (maxAmount == 0 || maxAmount < price2) {
                                maxAmount = price2;
                            }
                        }
                    }
                }
            }
        }
        if (PaySdkConfig.getInstance().countryCurrency != null) {
            PaySdkConfig.getInstance().countryCurrency.smsMinAmount = minAmount;
            PaySdkConfig.getInstance().countryCurrency.smsMaxAmount = maxAmount;
        }
    }
    
    
    public void reportExchangeRate(boolean localConfigSuccess) {
        ReportEvents.ExchangeRateEvent pay_exchange_rate = new ReportEvents.ExchangeRateEvent();
        if (PaySdkConfig.getInstance().countryCurrency != null) {
            pay_exchange_rate.countryCode = PaySdkConfig.getInstance().countryCurrency.countryCode;
            pay_exchange_rate.currency = PaySdkConfig.getInstance().countryCurrency.currency;
        }
        // "0" means the conversion used currency data, and "1" means no data could be loaded.
        pay_exchange_rate.result = localConfigSuccess ? "0" : "1";
        Reporter.getInstance().reportExchangeRate(pay_exchange_rate);
    }

    /**
     * With currency data already loaded, the answer is sent at once. Otherwise the loader is
     * asked, and only fills PaySdkConfig if nothing has set the data in the meantime. Missing data
     * gives an empty list and a failure report. The callback may therefore run right away or
     * later.
     */
    public void queryConvertPrices(Context context, final List<ConvertPriceInfo> list, final ConvertCallback callback) {
        if (PaySdkConfig.getInstance().countryCurrency != null) {
            List result = convertPrices(list, PaySdkConfig.getInstance().countryCurrency);
            reportExchangeRate(true);
            callback.onResult(result);
            return;
        }
        if (PaySdkConfig.getInstance().appContext == null) {
            PaySdkConfig.getInstance().appContext = PaySdkConfig.toApplicationContext(context);
        }
        if (this.countryCurrencyLoader == null) {
            this.countryCurrencyLoader = new CountryCurrencyResolver();
        }
        this.countryCurrencyLoader.requestCurrencyData(context, new CountryCurrencyResolver.CurrencyCallback() {
            @Override
            public void onResult(CountryCurrencyData countryCurrencyData) {
                if (PaySdkConfig.getInstance().countryCurrency == null) {
                    PaySdkConfig.getInstance().countryCurrency = countryCurrencyData;
                }
                if (countryCurrencyData == null) {
                    PaySDKManager.this.reportExchangeRate(false);
                    callback.onResult(new ArrayList());
                    return;
                }
                List result = PaySDKManager.this.convertPrices(list, countryCurrencyData);
                PaySDKManager.this.reportExchangeRate(true);
                callback.onResult(result);
            }
        });
    }

    /** Applies stored close reasons: "empty" hides the reason screen, a list fills its picker. */
    private static void applyReasons(String paysdk_reason_content) {
        // Any failure while parsing is swallowed. Settings already changed stay as they are, and
        // the others keep their earlier values. An empty string matches neither branch and changes
        // nothing.
        try {
            if (TextUtils.equals(paysdk_reason_content, "empty")) {
                LocalStoreActivity.showPickerOnBack = false;
                if (AmountUtils.supportHStore) {
                    HLocalStoreActivity.exitDialogEnabled = false;
                }
            } else if (!TextUtils.isEmpty(paysdk_reason_content)) {
                ArrayList reasonList = (ArrayList) AmountUtils.fromJsonType(paysdk_reason_content, new TypeToken<ArrayList<CancelReason>>() {}.getType());
                // A list that parses but is empty keeps the earlier picker items, but still turns
                // the picker on below.
                if (reasonList != null && !reasonList.isEmpty()) {
                    LocalStoreActivity.customPickerItems = reasonList;
                    if (AmountUtils.supportHStore) {
                        HLocalStoreActivity.presetItems = reasonList;
                    }
                }
                LocalStoreActivity.showPickerOnBack = true;
                if (AmountUtils.supportHStore) {
                    HLocalStoreActivity.exitDialogEnabled = true;
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Does nothing while offline, not even applying cached reasons. Within 24 hours (86,400,000
     * ms) of the last stored update, either way because of Math.abs, the cached content is
     * applied. Otherwise new reasons are fetched, so the first call, with a stored time of 0,
     * always fetches. A failed fetch stores nothing, so the next call tries again.
     */
    public void loadReasons(Context context) {
        if (!WebUtils.isNetworkConnected(context)) {
            return;
        }
        // The stored update time is cast to Long, so it must have been written as a long, as
        // handleResponse does.
        long lastUpdateTime = (Long) SpUtils.getDefaultPreference(context, "REASON_UPDATE_TIME", 0L);
        String paysdk_reason_content = (String) SpUtils.getPreference(context, "paysdk_reason_content", "REASON_CONTENT", "");
        if (Math.abs(System.currentTimeMillis() - lastUpdateTime) <= 86400000) {
            applyReasons(paysdk_reason_content);
        } else {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("cpId", PaySdkConfig.getInstance().cpId);
                jSONObject.put("apiKey", PaySdkConfig.getInstance().apiKey);
                // A non-empty apIdOverride is sent in place of the main apId, along with the
                // device's language code.
                jSONObject.put("apId", TextUtils.isEmpty(PaySdkConfig.getInstance().apIdOverride) ? PaySdkConfig.getInstance().apId : PaySdkConfig.getInstance().apIdOverride);
                jSONObject.put("lan", Locale.getDefault().getLanguage());
            } catch (Exception e) {
                e.printStackTrace();
            }
            RequestHelper.post(ApiUrls.CANCEL_REASON_URL, jSONObject.toString(), new HttpCallback() {
                @Override
                public void onFailure(Call call, int code, String msg) {
                }

                @Override
                public void onSuccess(Call call, Object body) {
                    handleResponse(call, AmountUtils.fromJson((String) body, ReasonResponse.class));
                }

                // Stores the reasons as the cached branch above reads them and applies them at once;
                // an answer without reasons stores "empty" and hides the reason screen.
                public void handleResponse(Call call, ReasonResponse response) {
                    // Only a "0000" code is stored. Any other answer leaves both the cached
                    // reasons and their timestamp as they were.
                    if (response == null || !TextUtils.equals(response.code, "0000")) {
                        return;
                    }
                    String content = response.data != null && !response.data.isEmpty() ? AmountUtils.toJson(response.data) : "empty";
                    SpUtils.putPreference(context, "paysdk_reason_content", "REASON_CONTENT", content);
                    SpUtils.putDefaultPreference(context, "REASON_UPDATE_TIME", System.currentTimeMillis());
                    applyReasons(content);
                }
            });
        }
    }

    /**
     * Same as initAriesPay with an empty extra string and enabled set to true.
     */
    public void init(Context context, String apId, String cpId, String apiKey, int payMode, SdkInitCallback callback) {
        initAriesPay(context, "", apId, cpId, apiKey, payMode, true, callback);
    }

    /**
     * Always runs the given task on the main thread. READ_PHONE_STATE is requested only when an
     * SMS channel is registered and the mode is not 0, and init goes on whether the permission is
     * granted or denied.
     */
    public void checkPermissionThen(final Context context, final int payMode, final Runnable runnable) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (PaySDKManager.hasSmsMethodStatic(PaySDKManager.this)) {
                    if (payMode != 0) {
                        String[] permissions = {"android.permission.READ_PHONE_STATE"};
                        PermissionHelper.request(context, permissions, new PermissionHelper.Callback() {
                            @Override
                            public void onGranted() {
                                runnable.run();
                            }

                            @Override
                            public void onDenied(boolean denied) {
                                runnable.run();
                            }
                        });
                    } else {
                        runnable.run();
                    }
                } else {
                    runnable.run();
                }
            }
        });
    }

    /**
     * A call within 1500 ms of the last accepted one returns without touching the callback.
     * Otherwise network, router and channels are set up first, so they exist even on a repeat
     * init. The SMS interceptor is prepared only when an SMS channel exists and the mode is not 0.
     */
    public synchronized void initAriesPay(final Context context, final String extra, final String apId, final String cpId, final String apiKey, final int payMode, final boolean enabled, final SdkInitCallback callback) {
        synchronized (this) {
            final long currentTimeMillis = System.currentTimeMillis();
            if (!isDuplicateLaunch()) {
                if (PaySdkConfig.getInstance().appContext == null) {
                    PaySdkConfig.getInstance().appContext = PaySdkConfig.toApplicationContext(context);
                }
                TranssionLog.info("TranssionPay", "initAriesPay:a:" + apId + ",c:" + cpId + ",k:" + (TextUtils.isEmpty(apiKey) ? "" : "***"));
                initNetwork();
                initRouter(PaySdkConfig.getInstance().appContext);
                loadPayMethods();
                if (hasSmsMethod && payMode != 0) {
                    SmsInterceptor.getInstance().prepare();
                }
                // Once an apId is stored (a failed init clears it), a later init only returns the
                // cached pay infos on the main thread; the pay methods are not initialised again.
                // The spConfig flag here is just a non-null check, while the first successful init
                // also requires at least one spInfo.
                if (isInitialized()) {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(getAllSupportPayInfos(), 
                                    PaySdkConfig.getInstance().countrySpInfo != null,
                                    PaySdkConfig.getInstance().countryCurrency);
                        }
                    });
                    return;
                }
                // After the permission step the full chain runs: initSdk, then initWithParams. Its
                // collector gathers the channel results and calls onFinish once.
                checkPermissionThen(context, payMode, new Runnable() {
                    @Override
                    public void run() {
                        TranssionLog.info("TranssionPay", "initPre DONE:" + (System.currentTimeMillis() - currentTimeMillis));
                        initSdkStatic(PaySDKManager.this);
                        initWithParamsStatic(PaySDKManager.this, context, extra, apId, cpId, apiKey, enabled,
                                new InitResultCollector(payMode == 2 ? getPayModesStatic(PaySDKManager.this).size() : 1) {
                            @Override
                            public void onFinish(final boolean success) {
                                TranssionLog.info("TranssionPay", "initAriesData onFinish DONE:" + (System.currentTimeMillis() - currentTimeMillis));
                                runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Set even when init fails, so later startPay calls go
                                        // past the 118 check. A failed init also clears the apId,
                                        // so the next init call runs again.
                                        initDone = true;
                                        if (success) {
                                            // Each price is logged, then the SMS-mode entries set
                                            // the SMS minimum, maximum, random and optimal
                                            // amounts. A null priceEntities list throws inside
                                            // this try and skips those updates, but the report and
                                            // the callback below still run.
                                            final List payInfos = getAllSupportPayInfos();
                                            try {
                                                TranssionLog.info("TranssionPay", "initAriesData main DONE:" + (System.currentTimeMillis() - currentTimeMillis));
                                                Iterator it;
                                                if (payInfos != null) {
                                                    it = payInfos.iterator();
                                                    while (it.hasNext()) {
                                                        Iterator it2 = ((SupportPayInfoEntity) it.next()).priceEntities.iterator();
                                                        while (it2.hasNext()) {
                                                            PriceEntity priceEntity = (PriceEntity) it2.next();
                                                            TranssionLog.info("TranssionPay", "initSuccess-currentSMSInfo-SMSInfo:" + priceEntity.price + " " + priceEntity.currency + "mode:" + priceEntity.mode);
                                                        }
                                                    }
                                                    ArrayList arrayList = new ArrayList();
                                                    Iterator it3 = payInfos.iterator();
                                                    while (it3.hasNext()) {
                                                        SupportPayInfoEntity supportPayInfoEntity = (SupportPayInfoEntity) it3.next();
                                                        if (supportPayInfoEntity.isSmsMode()) {
                                                            arrayList.add(supportPayInfoEntity);
                                                        }
                                                    }
                                                    if (arrayList.size() > 0) {
                                                        updateSmsAmountRangeStatic(PaySDKManager.this, arrayList);
                                                        applyRandomSmsAmountStatic(PaySDKManager.this, arrayList);
                                                        updateSmsOptimalAmountStatic(PaySDKManager.this, arrayList);
                                                    }
                                                }
                                            } catch (Exception e) {
                                            }
                                            reportInitInfoStatic(PaySDKManager.this, 1000);
                                            List list = payInfos;
                                            if (list == null) {
                                                list = new ArrayList();
                                            }
                                            // A null pay-info list is replaced by an empty one, so
                                            // onSuccess always gets a list.
                                            callback.onSuccess(list, 
                                                    (PaySdkConfig.getInstance().countrySpInfo != null) 
                                                    && (!(PaySdkConfig.getInstance().countrySpInfo.spInfos.size() <= 0)),
                                                    PaySdkConfig.getInstance().countryCurrency);
                                        } else {
                                            // The collector's result is read as an Integer and
                                            // used as the failure code for both the report and the
                                            // callback.
                                            int intValue = ((Integer) getResult()).intValue();
                                            TranssionLog.info("TranssionPay", "initFail:" + intValue);
                                            reportInitInfoStatic(PaySDKManager.this, intValue);
                                            // Not initialised: the next init runs again.
                                            PaySdkConfig.getInstance().apId = null;
                                            callback.onFail(intValue);
                                        }
                                    }
                                });
                            }
                        }, payMode);
                    }
                });
            }
        }
    }
    
    /**
     * Runs only with an activity and a configured drainage URL. It adds the advertising id,
     * transaction id, error code, country, apiKey, apId and cpId as query parameters and opens the
     * result through AmountUtils. For code 114 the update code is joined on as text, so an
     * updateCode of 3 gives "1143". The country is "" when currency data is not loaded.
     */
    public void openDrainageUrl(int result, String txnId, Activity activity) {
        if (activity != null && !TextUtils.isEmpty(DrainageConfig.url)) {
            StringBuilder realDrainageUrl = new StringBuilder();
            realDrainageUrl.append(DrainageConfig.url);
            realDrainageUrl.append("?gaId=").append(AppUtils.getGaid());
            realDrainageUrl.append("&txnId=").append(txnId);
            realDrainageUrl.append("&errorCode=").append(result == 114 ? result + String.valueOf(SdkState.updateCode) : result);
            realDrainageUrl.append("&countryCode=").append(PaySdkConfig.getInstance().countryCurrency != null ? PaySdkConfig.getInstance().countryCurrency.countryCode : "");
            realDrainageUrl.append("&apiKey=").append(PaySdkConfig.getInstance().apiKey);
            realDrainageUrl.append("&apId=").append(PaySdkConfig.getInstance().apId);
            realDrainageUrl.append("&cpId=").append(PaySdkConfig.getInstance().cpId);

            AmountUtils.openUrlInChrome(activity, realDrainageUrl.toString());

            TranssionLog.debug("", "realDrainageUrl:" + realDrainageUrl.toString());
        }
    }

    /**
     * Only logs whether the account class can be loaded. A missing class prints a stack trace and
     * changes nothing else.
     */
    public void logAccountInfo() {
        try {
            TranssionLog.debug("", "反射 AccountInfoManager：" + Class.forName("com.transsion.pay.paysdk.account.AccountInfoManager").getName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bad ids finish the collector at once with false and the check's code, and nothing is stored.
     * Valid ids are stored first, which makes isInitialized true from then on. The currency
     * request uses appContext and countryCurrencyLoader, so initSdk must have run already. The
     * currency result is stored even when it is null.
     */
    public void initWithParams(final Context context, final String extra, final String apId, final String cpId, final String apiKey, final boolean enabled, final InitResultCollector collector, final int payMode) {
        if (checkInitParams(apId, cpId, apiKey, new ParamCheckCallback() {
            @Override
            public void onError(int code) {
                collector.finish(false, code);
            }
        })) {
            PaySdkConfig.getInstance().apId = apId;
            PaySdkConfig.getInstance().cpId = cpId;
            PaySdkConfig.getInstance().apiKey = apiKey;
            final long currentTimeMillis = System.currentTimeMillis();
            HttpConfig.prepare();
            loadReasons(context);
            this.countryCurrencyLoader.requestCurrencyData(this.appContext, new CountryCurrencyResolver.CurrencyCallback() {
                @Override
                public void onResult(CountryCurrencyData countryCurrencyData) {
                    TranssionLog.info("aa", "getCurrentCountryCurrencyAndRate DONE past:" + (System.currentTimeMillis() - currentTimeMillis));
                    if (countryCurrencyData != null) {
                        // The country code is saved only when data arrived, but the init
                        // parameters are saved in every case.
                        InitInfoStore.saveCountryCode(apiKey, countryCurrencyData.countryCode);
                    }
                    InitInfoStore.saveInitParams(apiKey, apId, cpId, extra);
                    PaySdkConfig.getInstance().countryCurrency = countryCurrencyData;
                    TranssionLog.info("aa", "pay app--countryCurrencyData:" + CountryCurrencyData.entityToJson(countryCurrencyData));
                    logAccountInfoStatic(PaySDKManager.this);
                    // For every mode, each mode that has no registered channel costs one skip, so
                    // the collector's count of payModes.size() can still be reached. For example,
                    // 2 expected modes with 1 channel give one skip plus that channel's result.
                    // Each channel reports success only for code 0.
                    if (payMode == 2) {
                        if (getPayMethodMapStatic(PaySDKManager.this).size() < getPayModesStatic(PaySDKManager.this).size()) {
                            for (int i = 0; i < getPayModesStatic(PaySDKManager.this).size() - getPayMethodMapStatic(PaySDKManager.this).size(); i++) {
                                collector.skip();
                            }
                        }
                        
                        for (Map.Entry entry : (Set<Map.Entry>) getPayMethodMapStatic(PaySDKManager.this).entrySet()) {
                            int intValue = ((Integer) entry.getKey()).intValue();
                            BasePayChannel mPayMethod = (BasePayChannel) entry.getValue();
                            if (mPayMethod == null) {
                                TranssionLog.info("TranssionPay", "不支持支付-mode:" + intValue + ",mPayMethod==null");
                                collector.skip();
                            } else {
                                mPayMethod.init(countryCurrencyData, apId, cpId, apiKey, enabled, new BasePayChannel.InitCallback() {
                                    @Override
                                    public void onResult(int code) {
                                        collector.onResult(code == 0, code);
                                    }
                                });
                            }
                        }
                    } else {
                        // For a single mode, only that mode's channel is initialised. If it is not
                        // registered, the collector gets a skip instead.
                        BasePayChannel mPayMethod = (BasePayChannel) getPayMethodMapStatic(PaySDKManager.this).get(payMode);
                        if (mPayMethod != null) {
                            mPayMethod.init(countryCurrencyData, apId, cpId, apiKey, enabled, new BasePayChannel.InitCallback() {
                                @Override
                                public void onResult(int code) {
                                    collector.onResult(code == 0, code);
                                }
                            });
                        } else {
                            TranssionLog.info("TranssionPay", "不支持支付-mode:" + payMode + ",mPayMethod==null");
                            collector.skip();
                        }
                    }
                    
                }
            });
        }
    }

    /**
     * Posts apId, cpId, apiKey and orderNum to the subscription or the payment query URL. A
     * network failure arrives as onError with the HTTP code and "netError". A "0000" answer is
     * sorted by status: 1 is success, -1 is paying, or a strict fail with status 128 when payEnd
     * is set, and any other value is a fail. Other codes become onError with the server's text,
     * and a body that won't parse becomes onError "500".
     */
    public void queryOrderStatus(final String orderNum, String apiKey, String cpId, String apId, final QueryOrderCallback callback, boolean payEnd, boolean subscription) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("apId", apId);
            jsonObject.put("cpId", cpId);
            jsonObject.put("apiKey", apiKey);
            jsonObject.put("orderNum", orderNum);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, String> headers = new HashMap<>();
        headers.put("Content-type", "application/json");
        RequestHelper.post(subscription ? ApiUrls.SUBSCRIBE_QUERY_URL : ApiUrls.PAYMENT_QUERY_URL, jsonObject.toString(), new HttpCallback() {
            @Override
            public void onFailure(Call call, int code, String msg) {
                OrderResultEntity orderResultEntity = new OrderResultEntity();
                orderResultEntity.orderNum = orderNum;
                callback.onError(orderResultEntity, String.valueOf(code), "netError");
            }

            @Override
            public void onSuccess(Call call, Object obj) {
                handleResponse(call, (String) obj);
            }

            public void handleResponse(Call call, String json) {
                OrderResultEntity orderResultEntity = new OrderResultEntity();
                orderResultEntity.orderNum = orderNum;
                TranssionLog.info("MainActivity", "queryOrderStatus response:" + json);
                try {
                    JSONObject jSONObject = new JSONObject(json);
                    String code = jSONObject.getString("code");
                    String errMsg = jSONObject.getString("message");
                    if (code.equals("0000")) {
                        orderResultEntity.message = errMsg;
                        // Optional fields are read in order, and the first missing one stops this
                        // block. For example, a missing subscriptionTime also leaves the later
                        // subscription fields unset.
                        try {
                            if (subscription) {
                                orderResultEntity.txnNum = jSONObject.getString("txnNum");
                                orderResultEntity.subscriptionTime = jSONObject.getLong("subscriptionTime");
                                orderResultEntity.unSubscriptionTime = jSONObject.getLong("unSubscriptionTime");
                                orderResultEntity.deductionCount = jSONObject.getInt("deductionCount");
                                orderResultEntity.lastDeductionTime = jSONObject.getLong("lastDeductionTime");
                            } else {
                                orderResultEntity.txnType = jSONObject.getString("txnType");
                                orderResultEntity.payMethod = jSONObject.getString("payMethod");
                            }
                        } catch (Exception e2) {
                        }
                        // A missing status leaves the entity's default value, which then goes
                        // through the same status branches below.
                        try {
                            orderResultEntity.status = jSONObject.getInt("status");
                        } catch (Exception e22) {
                        }
                        if (orderResultEntity.status == 1) {
                            callback.onSuccess(orderResultEntity);
                        } else if (orderResultEntity.status == -1) {
                            if (payEnd) {
                                orderResultEntity.status = 128;
                                orderResultEntity.message = "pay fail strict";
                                callback.onFail(orderResultEntity);
                            } else {
                                callback.onPaying(orderResultEntity);
                            }
                        } else {
                            callback.onFail(orderResultEntity);
                        }
                    } else {
                        TranssionLog.info("MainActivity", "queryOrderStatus error2:" + json);
                        callback.onError(orderResultEntity, code, errMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    TranssionLog.info("MainActivity", "queryOrderStatus exception:" + e.getMessage());
                    callback.onError(orderResultEntity, "500", "error");
                }
            }
        });

    }

    /** Debug mode lets a test SIM operator (AmountUtils.overrideSimOperator) stand in for the device's. */
    public void setDebugMode(boolean debugMode) {
        AmountUtils.debugMode = debugMode;
    }

    /**
     * When set, startPay's fallback always opens LocalStoreActivity, even where the H store is
     * supported.
     */
    public void setDisableHStore(boolean disable) {
        AmountUtils.disableHStore = disable;
    }

    /**
     * Returns null without calling the callback for a null request. Before init has finished it
     * answers 118 on the UI thread and returns null. Every other path returns the order number
     * made by StatisticsEntity.create, including rejections, which reach the caller through the
     * callback. A subscription in a mode other than 0 or 1 throws.
     */
    public String startPay(final Activity activity, final StartPayEntity startPayEntity, final StartPayCallback callback) throws Exception {
        if (startPayEntity == null) {
            return null;
        }
        if (!this.initDone) {
            runOnUi(activity, new Runnable() {
                @Override
                public void run() {
                    callback.onPayFail(118, PaySDKManager.createOrderEntityStatic(PaySDKManager.this, startPayEntity));
                    openDrainageUrlStatic(PaySDKManager.this, 118, "", activity);
                }
            });
            return null;
        }
        // 非订阅订单按支付方式设置金额调整模式
        if (1 != startPayEntity.orderType) {
            // SMS orders get -1, so no adjustment is made. Online orders get mode 0. Mode 2 keeps
            // whatever the caller set.
            if (startPayEntity.payMode == 1) {
                startPayEntity.adjustMode = -1;
            } else if (startPayEntity.payMode == 0) {
                startPayEntity.adjustMode = 0;
            }
        }
        this.startPayEntity = startPayEntity;
        // Ids set on the request take priority over the ones stored at init. The sub apId falls
        // back to apIdOverride.
        String apId = TextUtils.isEmpty(startPayEntity.apId) ? PaySdkConfig.getInstance().apId : startPayEntity.apId;
        String cpId = TextUtils.isEmpty(startPayEntity.cpId) ? PaySdkConfig.getInstance().cpId : startPayEntity.cpId;
        String apiKey = TextUtils.isEmpty(startPayEntity.apiKey) ? PaySdkConfig.getInstance().apiKey : startPayEntity.apiKey;
        String subId = TextUtils.isEmpty(startPayEntity.subApId) ? PaySdkConfig.getInstance().apIdOverride : startPayEntity.subApId;
        final StatisticsEntity statisticsEntity = StatisticsEntity.create(apId, cpId, apiKey, startPayEntity.amount, "", PaySdkConfig.getInstance().sdkEnvironment);
        statisticsEntity.subApId = subId;
        this.statisticsEntity = statisticsEntity;
        // skipCheck bypasses server config, amount adjustment, order polling, the parameter check
        // and the support check. Server config is applied first because it can change payMode and
        // adjustMode, and adjustAmount reads both.
        if (!startPayEntity.skipCheck) {
            applyServerConfig(startPayEntity);
            adjustAmount(startPayEntity);
            pollPayingOrders(statisticsEntity);
        }
        reportStartPay(startPayEntity, statisticsEntity);

        if (!startPayEntity.skipCheck) {
            if (!checkStartPayParams(activity, startPayEntity, statisticsEntity, callback)) {
                // checkStartPayParams has already called the callback, so this only reports 107
                // with a duration of 0.
                reportPayResult(startPayEntity, statisticsEntity, 107, 0L);
                return statisticsEntity.orderNum;
            }
        }

        try {
            TranssionLog.info("TranssionPay", "startPay-payMode:" + startPayEntity.payMode + ",amount" + startPayEntity.amount + ",country" + startPayEntity.countryCode + ",currency" + startPayEntity.currency + ",netPaySp" + startPayEntity.netPaySp + ",payMethod:" + startPayEntity.payMethod);
        } catch (Exception e) {
        }

        // An unsupported request is reported as 121, while the caller receives 107 and the
        // drainage URL is opened.
        if (!startPayEntity.skipCheck && !isPaySupported(startPayEntity)) {
            reportPayResult(startPayEntity, statisticsEntity, 121, 0L);
            runOnUi(activity, new Runnable() {
                @Override
                public void run() {
                    callback.onPayFail(107, PaySDKManager.buildOrderEntityStatic(PaySDKManager.this, startPayEntity, statisticsEntity));
                    openDrainageUrlStatic(PaySDKManager.this, 107, "", activity);
                }
            });

            return statisticsEntity.orderNum;
        }

        // Checked only after every other check has passed, so a rejected request does not start
        // the 1500 ms window. A duplicate is reported as 122, and the caller gets 117 without a
        // drainage URL.
        if (isDuplicatePayStart()) {
            reportPayResult(startPayEntity, statisticsEntity, 122, 0L);
            runOnUi(activity, new Runnable() {
                @Override
                public void run() {
                    callback.onPayFail(117, PaySDKManager.buildOrderEntityStatic(PaySDKManager.this, startPayEntity, statisticsEntity));
                }
            });
            return statisticsEntity.orderNum;
        }

        final long time = System.currentTimeMillis();
        // finished lets only the first of onIncomplete, onSuccess and onError reach the caller.
        // Each of them also clears paySettings in PaySdkConfig. started does the same for
        // onCancel, separately, so that call can still arrive after a final result.
        final PayResultCallback innerCallback = new PayResultCallback() {
            private boolean finished;
            private boolean started;

            @Override
            public void onIncomplete(OrderEntity orderEntity) {
                // Checked before finished, so while the lock holds, an incomplete result goes
                // through onError and ends the pay with 128.
                if (sPayCallbackLocked) {
                    onError(128, orderEntity);
                    return;
                }

                if (finished) {
                    return;
                }
                finished = true;
                PaySdkConfig.getInstance().paySettings = null;

                try {
                    TranssionLog.info("TranssionPay", "innerCallback onPaying,cpOrderNum:" + orderEntity.cpOrderNum + ",orderNum:" + orderEntity.orderNum);
                } catch (Exception e) { }
                // An incomplete pay is reported as -1, with its time since launch, and reaches the
                // caller as onOrderCreated.
                reportPayResult(startPayEntity, statisticsEntity, -1, System.currentTimeMillis() - time);
                callback.onOrderCreated(orderEntity);
            }

            @Override
            public void onSuccess(final OrderEntity orderEntity) {
                if (finished) {
                    return;
                }
                finished = true;
                PaySdkConfig.getInstance().paySettings = null;

                // 短信支付成功后，加入轮询订单
                if (orderEntity.payMode == 1) {
                    // Starts tracking the order with a count of 0 and queries it at the next idle
                    // moment, unless tracking is turned off.
                    addPayingOrder(orderEntity.orderNum, statisticsEntity);
                }

                try {
                    TranssionLog.info("TranssionPay", "innerCallback paySuccess,cpOrderNum:" + orderEntity.cpOrderNum + ",orderNum:" + orderEntity.orderNum);
                } catch (Exception e) {

                }

                reportPayResult(startPayEntity, statisticsEntity, 0, System.currentTimeMillis() - time);
                callback.onPaySuccess(orderEntity);
            }

            @Override
            public void onError(int errCode, OrderEntity orderEntity) {
                if (finished) {
                    return;
                }
                finished = true;
                PaySdkConfig.getInstance().paySettings = null;
                try {
                    TranssionLog.info("TranssionPay", "innerCallback payFail:" + errCode);
                } catch (Exception e) {

                }
                // An error code of 0 is reported as 100, but the caller still receives 0. The
                // drainage URL below reads txnId, so orderEntity must be non-null here.
                reportPayResult(startPayEntity, statisticsEntity, errCode == 0 ? 100 : errCode, System.currentTimeMillis() - time);
                callback.onPayFail(errCode, orderEntity);

                PaySDKManager.this.openDrainageUrl(errCode, orderEntity.txnId, activity);
            }

            // The first call is passed on to the caller as onPayStart, and later calls are
            // ignored.
            @Override
            public void onCancel(OrderEntity orderEntity) {
                if (started) {
                    return;
                }
                started = true;
                try {
                    TranssionLog.info("TranssionPay", "innerCallback onStartPay,cpOrderNum:" + orderEntity.cpOrderNum + ",orderNum:" + orderEntity.orderNum);
                } catch (Exception e) {

                }
                callback.onPayStart(orderEntity);
            }
        };

        // The wrapper, order number and pay type are stored in PaySdkConfig before any channel
        // starts, so other components can reach them while the pay runs.
        PaySdkConfig.getInstance().paySettings = innerCallback;
        PaySdkConfig.prepareNewPay();
        PaySdkConfig.getInstance().orderNum = statisticsEntity.orderNum;
        PaySdkConfig.getInstance().payType = startPayEntity.payMode;

        Iterator it;
        // For normal orders, channels are tried in map order, and the first that returns a
        // non-null sp info is started, even if its type differs from payMode. SMS requests have
        // netPaySp set to "SMS" before the launch is reported.
        if (1 != startPayEntity.orderType) {
            // 遍历所有已经完成初始化的支付方式，查找可用的支付渠道
            it = this.payMethodMap.values().iterator();
            while (it.hasNext()) {
                BasePayChannel payMethod = (BasePayChannel) it.next();
                PaynicornSpInfo info = payMethod.getSpInfo(startPayEntity);
                if (info != null) {
                    if (startPayEntity.payMode == 1) {
                        startPayEntity.netPaySp = "SMS";
                    }
                    int count = PaySdkConfig.nextSequence();
                    reportLaunchPay(startPayEntity, statisticsEntity, payMethod.getPayType(), count);
                    payMethod.startPay(activity, count, true, info, startPayEntity, statisticsEntity, innerCallback);
                    return statisticsEntity.orderNum;
                }
            }
            // When no channel takes the order, a store activity is opened with the request. The H
            // variant is used when it is supported and not turned off.
            if (!AmountUtils.disableHStore && AmountUtils.supportHStore) {
                HLocalStoreActivity.start(activity, startPayEntity.payMode, startPayEntity, statisticsEntity);
            } else {
                LocalStoreActivity.start(activity, startPayEntity.payMode, startPayEntity, statisticsEntity);
            }
        } else {
            // 订阅只支持短信和线上
            if (!(startPayEntity.payMode == 1 || startPayEntity.payMode == 0)) {
                // The wrapper is already stored in PaySdkConfig at this point. The exception goes
                // to startPay's caller, and the callback is never called.
                throw new Exception("Subscription payment must specify payModel as online or sms");
            }
            int count = PaySdkConfig.nextSequence();
            reportLaunchPay(startPayEntity, statisticsEntity, startPayEntity.payMode, count);
            // Subscriptions go straight to the channel of their own mode. If that channel is not
            // registered, nothing starts and only the order number is returned.
            BasePayChannel pay = (BasePayChannel) this.payMethodMap.get(startPayEntity.payMode);
            if (pay != null) {
                pay.startPay(activity, count, true, pay.getSpInfo(startPayEntity), startPayEntity, statisticsEntity, innerCallback);
            }
        }

        return statisticsEntity.orderNum;
    }

    /**
     * Only normal orders that ask for server config are changed. payMode, adjustMode and matchDown
     * are taken from the cached "DATA_TAG_CONFIG" JSON. An empty cache or JSON that won't parse
     * leaves the request as it was.
     */
    public void applyServerConfig(final StartPayEntity startPayEntity) {
        if (1 != startPayEntity.orderType && startPayEntity.useServerConfig) {
            String configString = (String) SpUtils.getDefaultPreference(PaySdkConfig.getInstance().appContext, "DATA_TAG_CONFIG", "");
            if (!TextUtils.isEmpty(configString)) {
                ConfigResponse configResponse = null;
                try {
                    configResponse = AmountUtils.fromJson(configString, ConfigResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (configResponse != null && configResponse.data != null) {
                    startPayEntity.payMode = configResponse.data.payMode;
                    startPayEntity.adjustMode = configResponse.data.adjustMode;
                    startPayEntity.matchDown = configResponse.data.matchDown;
                    TranssionLog.info("a", "GlobalCache.configResponse:" + configResponse.toString());
                }
            }
        }
    }

    /**
     * Does nothing while offline. The stored orders are read now, and one pass runs the next time
     * the main queue is idle; returning false removes the idle handler after that pass. Values
     * that aren't Integers are ignored, and counts of 5 or more are skipped. Each query uses this
     * pay's ids, not the ones the order was created with.
     */
    public void pollPayingOrders(StatisticsEntity entity) {
        if (!WebUtils.isNetworkConnected(PaySdkConfig.getInstance().appContext)) {
            return;
        }
        final Map savePayingOrders = PayOrderSpUtils.getInstance().getAllEntries();
        if (savePayingOrders == null) {
            return;
        }

        final StatisticsEntity statisticsEntity = entity;
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                TranssionLog.info("payingoder", "pollingQueryOrder size:" + savePayingOrders.size());
                for (Object key : savePayingOrders.keySet()) {
                    String orderNum = (String) key;
                    Object obj = savePayingOrders.get(orderNum);
                    if (obj instanceof Integer) {
                        if ((Integer) obj >= 5) {
                            TranssionLog.info("payingoder", "pollingQueryOrder exceeding times order:" + orderNum);
                            continue;
                        }
                        handlePayingOrderStatic(PaySDKManager.this, orderNum, statisticsEntity);
                    }
                }
            }
        };
        Looper.getMainLooper().getQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                runnable.run();
                return false;
            }
        });
    }

    /**
     * A negative maxCachedOrders turns tracking off. Otherwise the count is set to 0, which resets
     * an order already stored, and one query runs when the main queue is next idle.
     */
    public void addPayingOrder(final String orderNum, final StatisticsEntity entity) {
        if (PaySdkConfig.getInstance().maxCachedOrders < 0) {
            return;
        }
        PayOrderSpUtils.getInstance().putInt(orderNum, 0);
        
        Looper.getMainLooper().getQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                handlePayingOrderStatic(PaySDKManager.this, orderNum, entity);
                return false;
            }
        });
    }

    /**
     * errCode is 0 for success, -1 for incomplete, 107, 121 or 122 for startPay's own rejections,
     * 100 in place of a channel error 0, and the channel's code otherwise. duration is the time in
     * milliseconds since the channel started, or 0 for rejections.
     */
    public void reportPayResult(StartPayEntity payEntity, StatisticsEntity entity, int errCode, long duration) {
        ReportEvents.PayResultEvent payResultReport = new ReportEvents.PayResultEvent();
        payResultReport.orderNum = entity.orderNum;
        payResultReport.cpOrderNum = payEntity.cpOrderNum;
        payResultReport.uid = entity.uid;
        payResultReport.cpId = entity.cpId;
        payResultReport.apiKey = entity.apiKey;
        payResultReport.currency = payEntity.currency; // 币种
        payResultReport.netPaySp = payEntity.netPaySp;
        payResultReport.payMode = String.valueOf(payEntity.payMode); // 支付类型
        payResultReport.result = errCode; // 支付结果
        payResultReport.apId = entity.apId;
        payResultReport.subApId = entity.subApId;
        payResultReport.countryCode = payEntity.countryCode;
        payResultReport.networkType = AmountUtils.getNetworkType(PaySdkConfig.getInstance().appContext);
        payResultReport.duration = duration;
        payResultReport.reportTag = PaySdkConfig.reportTag;
        payResultReport.orderType = payEntity.orderType;
        Reporter.getInstance().reportPayResult(payResultReport);
    }
}
