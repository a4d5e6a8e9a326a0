/*
 * Shows a payment cashier and hands the chosen channel to a provider from PayChannelRegistry,
 * reporting user actions to StatisticsManager along the way. onCreate picks one of three paths. A
 * launch by link with no payment running becomes an order handed to H5PaymentChannel. When
 * startPayEntity.isDebug is set, a full-screen layout converts the price and pays with the first
 * SMS channel. Otherwise a dialog-sized layout lists each channel as a clickable row. Both layouts
 * share spInfos and finalSize, which survive recreation and are reloaded from the registry when
 * their sizes disagree. The back button, cancel view and reason dialog buttons report error 114 to
 * paySettings when it is set.
 */
package com.transsion.pay.paysdk.manager;

import app.pay.Config;
import app.pay.H5PaymentChannel;
import app.pay.TranssionLog;
import app.pay.MaxLengthFilter;
import app.pay.PayLauncher;
import pay.ListCallback;
import pay.PayResultCallback;
import res.ArrayIds;
import res.LayoutIds;
import res.ResStrings;
import res.ResStyles;
import res.ResIds;
import app.dns.FallbackDns;
import com.transsion.pay.paysdk.manager.statistics.StatisticsEvents;
import com.transsion.pay.paysdk.manager.statistics.StatisticsManager;
import app.ui.ContentDialog;
import pay.util.AmountUtils;
import app.verify.CancelReason;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.transsion.pay.paysdk.manager.entity.ConvertPriceInfo;
import com.transsion.pay.paysdk.manager.entity.CurrencyConvertResultEntity;
import com.transsion.pay.paysdk.manager.entity.OrderEntity;
import com.transsion.pay.paysdk.manager.entity.PaynicornSpInfo;
import com.transsion.pay.paysdk.manager.entity.PriceEntity;
import com.transsion.pay.paysdk.manager.entity.StartPayEntity;
import com.transsion.pay.paysdk.manager.entity.SupportPayInfoEntity;
import com.transsion.pay.paysdk.manager.statistics.StatisticsEntity;
import com.transsion.pay.paysdk.manager.view.CheckListItemView;
import com.transsion.pay.paysdk.manager.view.HShopPayItem;
import com.transsion.pay.paysdk.manager.view.NewShopPayItem;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

// pay SDK 支付页面，所有支付方式的入口
public class HLocalStoreActivity extends Activity implements View.OnClickListener{
    // 支付Item
    public ArrayList<PaynicornSpInfo> spInfos  = new ArrayList<>();
    /**
     * Count of spInfos after the last reload from PayChannelRegistry; loadSpInfos compares it with
     * the current size to decide whether to reload, and onSaveInstanceState stores it with the
     * list.
     */
    public int finalSize = 0;
    // 支付请求参数
    public StartPayEntity startPayEntity;
    // 统计参数
    public StatisticsEntity statisticsEntity;
    public ImageView backButton;
    public ImageView headerIcon;
    public TextView headerNameText;
    public TextView summaryText;
    public TextView payTypeText;
    public TextView convertedPriceText; // 转换后的金额
    public TextView convertedTotalText; // Total 转换后的金额
    public Button payButton;
    /**
     * Original amount rounded to two decimals by loadPriceInfo; payWithPaynicorn and
     * onConfigurationChanged copy it back into startPayEntity.amount after convertPrice has
     * replaced that amount with the matched tier.
     */
    public String priceString;
    /**
     * Original currency, kept next to priceString for the same restore.
     */
    public String currencyCode;
    public TextView totalPriceText; // 转换前金额
    public TextView totalLabelText; // Total 转换前金额
    public Button paynicornButton;
    /**
     * Raw first conversion result; the pay button reports it, while startPayEntity.amount holds
     * the matched tier instead.
     */
    public double convertedPrice; // 转换后的金额
    /**
     * Currency of the conversion result; it also becomes startPayEntity.currency once convertPrice
     * gets a result.
     */
    public String convertedCurrency;
    public ImageView iconView;
    public TextView amountText;
    public TextView titleText;
    /**
     * SMS rows go here when payMode is 1, next to the non-SMS rows.
     */
    public LinearLayout topContainer;
    /**
     * Receives the SMS rows when payMode is anything other than 1.
     */
    public LinearLayout bottomContainer;
    public TextView smsLabel;
    public TextView smsLabelSecondary;
    public TextView supportNameText;
    public View cancelView;
    /**
     * Per-instance counter sent as resumeCount; reportPageView sends its value and then increments
     * it, so the first resume reports 0.
     */
    public int sequenceNumber;
    // 是否有SMS支付方式
    public boolean supportsSms = false;
    // 弹框类
    public Dialog storeDialog;
    /**
     * Time the reason dialog was last shown; the confirm button reports the milliseconds elapsed
     * since then.
     */
    public long openTimeMillis;
    /**
     * When non-null it replaces defaultItems as the source of reasons in showStoreDialog.
     */
    public static ArrayList presetItems;// 对话框 list 项配置列表
    /**
     * Reasons built by initDefaultItems; being static, the list is built once and shared by later
     * instances.
     */
    public static ArrayList defaultItems;

    /**
     * onDestroy unregisters it from the content resolver when it is non-null.
     */
    public ContentObserver orderObserver;
    public LinearLayout smsSection;
    public LinearLayout permissionSection;
    /**
     * Read from the KEY_ENYPERMISSION extra; when false and PayLauncher.targetPackage is set, the
     * full-screen layout shows permissionSection.
     */
    public boolean enyPermissionGranted = false;

    /**
     * Static switch: when true, the back button, cancel view and system back open the reason
     * dialog; when false, they report error 114 and finish at once.
     */
    public static boolean exitDialogEnabled = true;

    /** Opens the cashier for a payment that no pay method took on its own. */
    public static void start(Activity activity, int mode, StartPayEntity startPayEntity, StatisticsEntity statisticsEntity) {
        // These extras are the ones onCreate reads back; if startPayEntity is missing there,
        // onCreate finishes immediately.
        Intent intent = new Intent(activity, HLocalStoreActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("startPayEntity", startPayEntity);
        intent.putExtra("statisticsEntity", statisticsEntity);
        activity.startActivity(intent);
    }

    /**
     * initDefaultItems runs before any early return, so the static default reasons exist before
     * any path can show the reason dialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDefaultItems(this);
        // 初始化SDK
        FallbackDns.prefetch();

        // 由链接打开且不在支付中时，直接走订单流程
        if (!Config.paying && getIntent().getData() != null) {
            OrderEntity orderEntity = new OrderEntity();
            orderEntity.orderNum = PaySdkConfig.getInstance().orderNum;
            orderEntity.payMode = PaySdkConfig.getInstance().payType;
            startOrderFlow(false, orderEntity);
            return;
        }

        // 获取意图绑定
        Intent intent = getIntent();
        if (intent != null) {
            intent.getIntExtra("mode", 0);
            startPayEntity = (StartPayEntity) intent.getParcelableExtra("startPayEntity");
            statisticsEntity = (StatisticsEntity) intent.getParcelableExtra("statisticsEntity");
            enyPermissionGranted = intent.getBooleanExtra("KEY_ENYPERMISSION", false);
            intent.getIntExtra("KEY_SMS_RESULT", -1);
        }
        if (startPayEntity == null) {// 非法请求参数， 直接返回
            finish();
            return;
        }
        // isDebug picks the full-screen price-conversion layout; otherwise the dialog-sized
        // channel list is used.
        if (startPayEntity.isDebug) {
            initPaynicornFlow(savedInstanceState);
        } else {
            initDialogFlow(savedInstanceState);
        }
    }

    // 恢复状态
    public void restoreState(Bundle savedInstanceState){
        if (savedInstanceState != null) {
            spInfos = savedInstanceState.getParcelableArrayList("paynicornSpInfos");
            finalSize = savedInstanceState.getInt("finalSize");
        }
    }

    // 支付相关
    public void initDialogFlow(Bundle savedInstanceState){
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setupDialogLayout();
        restoreState(savedInstanceState);
        loadSpInfos();
        setupCancelClick();
        populateSpItems();
    }

    // 加载payItem添加item到LinearLayout中
    public void populateSpItems() {
        if (startPayEntity == null) {
            return;
        }
        // Formatted with the default locale's NumberFormat, so 1234.5 in an English locale becomes
        // "1,234.5" before the currency is appended.
        String amountString = NumberFormat.getInstance().format(startPayEntity.amount) + " " + startPayEntity.currency;
        amountText.setText(amountString);
        // Raw amount text passed to both report calls on every row click.
        String amountValue = "" + startPayEntity.amount;
        String currencyString = startPayEntity.currency;
        String channelNameText = AmountUtils.getAppName(HLocalStoreActivity.this);
        supportNameText.setText(channelNameText);
        String totalText = getString(ResStrings.totalSummaryFormat, amountString, channelNameText);
        titleText.setText(totalText);
        Drawable channelImageText = AmountUtils.getAppIcon(this);
        if (channelImageText != null) {
            iconView.setImageDrawable(channelImageText);
        }
        if (spInfos == null || spInfos.isEmpty()) {// 没有可用的支付方式
            showErrorDialog(getResources().getString(ResStrings.loadFailed), this, true);
            return;
        }
        TranssionLog.debug("", "DeepLinkUtils.apkPackage:" + PayLauncher.targetPackage);
        boolean isFirst = true;
        boolean currentIsSms = false;
        // With a launch target and a sceneType other than 1, each SMS channel gets its own row,
        // but all non-SMS channels share one proceed row. That row is bound to the first non-SMS
        // entry and launches through ProceedClickListener.
        if (!TextUtils.isEmpty(PayLauncher.targetPackage) && startPayEntity.sceneType != 1) {// 支持跳转
            boolean proceedAdded  = false;
            for (PaynicornSpInfo spInfo : spInfos) {
                boolean isSms = spInfo.isSmsChannel();
                // The label is updated on the first entry and again whenever the SMS flag flips.
                // updateSmsLabel returns at once in this branch because targetPackage is set.
                if (isFirst) {
                    isFirst = false;
                    currentIsSms = isSms;
                    updateSmsLabel(isSms);
                }  else if (currentIsSms != isSms) {
                    currentIsSms = isSms;
                    updateSmsLabel(isSms);
                }
                if (isSms) {
                    NewShopPayItem smsPayItem = new NewShopPayItem(HLocalStoreActivity.this);
                    smsPayItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (startPayEntity == null) {
                                showErrorDialog(getResources().getString(ResStrings.loadFailed), HLocalStoreActivity.this, true);
                                reportAction(2);
                                return;
                            }
                            // Each click takes a fresh number from PaySdkConfig.nextSequence, so
                            // both report events and the pay request share one id.
                            int id = PaySdkConfig.nextSequence();
                            reportPayAction(amountValue, currencyString, spInfo, 1, id);
                            reportSelectedPay(amountValue, currencyString, spInfo, 1, id);
                            // netPaySp is written onto the shared request before starting, so a
                            // later buildOrder echoes the last channel tried.
                            startPayEntity.netPaySp = spInfo.code;
                            startPayFlow(HLocalStoreActivity.this, id, spInfo, startPayEntity, statisticsEntity, 1, PaySdkConfig.getInstance().paySettings);
                        }
                    });
                    smsPayItem.bindPayInfo(spInfo, false);
                    // payMode 1 puts SMS rows in the top container with the others; any other mode
                    // puts them in the bottom container.
                    if(startPayEntity.payMode == 1){
                        topContainer.addView(smsPayItem);
                    }else {
                        bottomContainer.addView(smsPayItem);
                    }
                }
                if (!isSms && !proceedAdded) {
                    NewShopPayItem buyItem = new NewShopPayItem(HLocalStoreActivity.this);
                    buyItem.setOnClickListener(new ProceedClickListener(this, amountValue, currencyString));
                    buyItem.bindPayInfo(spInfo, false);
                    topContainer.addView(buyItem);
                    proceedAdded = true;
                }
            }
        }else {
            // Without a launch target, or when sceneType is 1, every channel gets its own row and
            // pays directly through startPayFlow.
            for (PaynicornSpInfo spInfo : spInfos) {
                boolean isSms = spInfo.isSmsChannel();

                if (isFirst) {
                    isFirst = false;
                    currentIsSms = isSms;
                    updateSmsLabel(isSms);
                } else if (currentIsSms != isSms) {
                    currentIsSms = isSms;
                    updateSmsLabel(isSms);
                }
                HShopPayItem shopItem = new HShopPayItem(HLocalStoreActivity.this);
                shopItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (startPayEntity == null) {
                            showErrorDialog(getResources().getString(ResStrings.loadFailed), HLocalStoreActivity.this, true);
                            reportAction(2);
                            return;
                        }
                        // 上报充值项
                        int id = PaySdkConfig.nextSequence();
                        // status doubles as the provider key for startPayFlow: 1 for SMS channels
                        // and 0 for the rest.
                        int status;
                        if(spInfo.isSmsChannel()) {// SMS
                            status = 1;
                            reportPayAction(amountValue, currencyString, spInfo, status, id);
                            reportSelectedPay(amountValue, currencyString, spInfo, status, id);
                        }else {
                            status = 0;
                            reportPayAction(amountValue, currencyString, spInfo, status, id);
                            reportSelectedPay(amountValue, currencyString, spInfo, status, id);
                        }
                        startPayEntity.netPaySp = spInfo.code;
                        startPayFlow(HLocalStoreActivity.this, id, spInfo, startPayEntity, statisticsEntity, status, PaySdkConfig.getInstance().paySettings);
                    }
                });
                shopItem.bindPayInfo(spInfo);
                if (isSms) {
                    if (startPayEntity.payMode == 1) {
                        topContainer.addView(shopItem);
                    } else {
                        bottomContainer.addView(shopItem);
                    }
                } else {
                    topContainer.addView(shopItem);
                }
            }
        }
        // currentIsSms now holds the last entry's flag, and SMS entries sort last, so false means
        // no SMS channel was listed. In that case, with a launch target, the external payment
        // starts straight away without a click.
        if(!currentIsSms && !TextUtils.isEmpty(PayLauncher.targetPackage)){// 没有SMS支付方式且可跳转时直接拉起
            PayLauncher.startPayment(this, false, new PayLauncher.ResultCallback() {
                @Override
                public void onResult() {
                    try {
                        if (startPayEntity == null) {
                            showErrorDialog(getResources().getString(ResStrings.loadFailed), HLocalStoreActivity.this, true);
                            reportAction(2);
                            return;
                        }
                        int status = 0;
                        int id = PaySdkConfig.nextSequence();
                        // No channel is chosen here, so spCode is reported empty and provider 0
                        // receives a null item.
                        reportPayAction(amountValue, currencyString, null, status, id);
                        reportSelectedPay(amountValue, currencyString, null, status, id);

                        startPayFlow(HLocalStoreActivity.this, id, null, startPayEntity, statisticsEntity, status, PaySdkConfig.getInstance().paySettings);
                    }catch (Exception exception){
                        exception.printStackTrace();
                        // Any failure while starting falls back to PayLauncher's error dialog with
                        // its updateUrl.
                        PayLauncher.showErrorDialog(HLocalStoreActivity.this, PayLauncher.updateUrl, false);
                    }
                }
            });
        }

    }

    /**
     * Sets section headers only when there is no launch target. For SMS, the label goes to
     * smsLabel when payMode is 1, matching rows placed in the top container, and to
     * smsLabelSecondary otherwise. For non-SMS, smsLabel gets the default label.
     */
    public void updateSmsLabel(boolean isSms){
        if(!TextUtils.isEmpty(PayLauncher.targetPackage)){// 支持跳转
            return;
        }
        if (isSms) {
            if(startPayEntity.payMode == 1) {
                smsLabel.setText("SMS");
            }else {
                smsLabelSecondary.setText("SMS");
            }
        } else {
            smsLabel.setText(ResStrings.defaultPayLabel);
        }
    }

    /**
     * Order matters here: views first, then the saved channel list, then loadPriceInfo, whose
     * conversion callback calls bindSummary on those views.
     */
    public void initPaynicornFlow(Bundle savedInstanceState){
        setupPaynicornLayout();
        restoreState(savedInstanceState);
        loadPriceInfo();
    }

    /**
     * Safe to call again, and onConfigurationChanged does so to rebuild the views.
     * permissionSection is shown only with a launch target and a false permission extra.
     */
    public void setupPaynicornLayout() {
        setTheme(ResStyles.storeFullscreenTheme);
        setContentView(LayoutIds.paynicornStore);
        backButton = (ImageView)findViewById(ResIds.back);
        headerIcon = (ImageView)findViewById(ResIds.headerIcon);
        headerNameText = (TextView)findViewById(ResIds.headerName);
        summaryText = (TextView)findViewById(ResIds.summary);
        payTypeText = (TextView)findViewById(ResIds.payType);
        convertedPriceText = (TextView)findViewById(ResIds.convertedPrice);
        convertedTotalText = (TextView)findViewById(ResIds.convertedTotal);
        payButton = (Button)findViewById(ResIds.pay);
        totalPriceText = (TextView) findViewById(ResIds.totalPrice);
        totalLabelText = ((TextView) findViewById(ResIds.totalLabel));
        paynicornButton = (Button) findViewById(ResIds.paynicorn);
        paynicornButton = (Button) findViewById(ResIds.paynicorn);
        smsSection = (LinearLayout) findViewById(ResIds.smsSection);
        permissionSection =  (LinearLayout) findViewById(ResIds.permissionSection);
        if (!TextUtils.isEmpty(PayLauncher.targetPackage) && !enyPermissionGranted) {
            permissionSection.setVisibility(View.VISIBLE);
        }else {
            permissionSection.setVisibility(View.GONE);
        }
        backButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        paynicornButton.setOnClickListener(this);
    }

    public void loadPriceInfo(){
        if (startPayEntity == null) {
            return;
        }
        // Rounds the amount half-up to two places before making it text; 7.456 becomes "7.46", and
        // 7.5 stays "7.5" because Double.toString drops the trailing zero.
        priceString = Double.toString(new BigDecimal(startPayEntity.amount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        currencyCode = startPayEntity.currency;
        convertPrice();
    }
    /**
     * Fills the full-screen header and totals, then scans spInfos for an SMS channel; finding one
     * sets supportsSms and shows smsSection.
     */
    public void bindSummary(){
        String combined = priceString + " " + currencyCode;
        totalPriceText.setText(combined);
        String serviceType = AmountUtils.getAppName(this);
        headerNameText.setText(serviceType);
        Drawable imageDrawable = AmountUtils.getAppIcon(this);
        if (imageDrawable != null) {
            headerIcon.setImageDrawable(imageDrawable);
        }
        if(statisticsEntity != null) {
            // The order-number line keeps its layout text when statisticsEntity is null.
            String temp = String.format(getResources().getString(ResStrings.orderNumFormat),  statisticsEntity.orderNum);
            summaryText.setText(temp);
        }
        String temp = String.format(getResources().getString(ResStrings.payTypeFormat), serviceType);
        payTypeText.setText(temp);
        String temp2 = String.format(getResources().getString(ResStrings.totalFormat), combined);
        totalLabelText.setText(temp2);
        TranssionLog.debug("", "paynicornSpInfos:" + spInfos);
        if(spInfos != null) {
            TranssionLog.debug("", "paynicornSpInfos-size:" + spInfos.size());
        }
        if (spInfos != null && !spInfos.isEmpty()) {
            smsSection.setVisibility(View.GONE);
            for (PaynicornSpInfo spInfo : spInfos) {
                TranssionLog.debug("", "paynicornSpInfo.isSMS:" + spInfo.isSmsChannel());
                if (spInfo.isSmsChannel()) {
                    supportsSms = true;
                    smsSection.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }else {
            smsSection.setVisibility(View.GONE);
        }
        TranssionLog.debug("", "supportSms:" + supportsSms);
        TranssionLog.debug("", "DeepLinkUtils.apkPackage:" + PayLauncher.targetPackage);
        // Error 889 and finish happen only when paySettings is set; with a null paySettings the
        // screen stays open.
        if(!supportsSms && TextUtils.isEmpty(PayLauncher.targetPackage) && PaySdkConfig.getInstance().paySettings != null) {// 没有SMS支付和跳转权限
            PaySdkConfig.getInstance().paySettings.onError(889, buildOrder(startPayEntity, statisticsEntity));
            finish();
        }
    }

    /**
     * v3 is not read here. Every callback checks paySettings for null before using it.
     */
    public void startOrderFlow(boolean v3, OrderEntity orderEntity) {
        // The orderEntity passed in is the one onCreate built from PaySdkConfig's orderNum and
        // payType. Success, incomplete and error each forward to paySettings when set, then close
        // the activity.
        H5PaymentChannel.getInstance().startPayment(HLocalStoreActivity.this, false, orderEntity, new PayResultCallback() {
            @Override
            public void onCancel(OrderEntity orderEntity) {
            }
            @Override
            public void onSuccess(OrderEntity orderEntity) {
                if (PaySdkConfig.getInstance().paySettings != null) {
                    PaySdkConfig.getInstance().paySettings.onSuccess(orderEntity);
                }
                HLocalStoreActivity.this.finish();
            }
            @Override
            public void onIncomplete(OrderEntity orderEntity) {
                if (PaySdkConfig.getInstance().paySettings != null) {
                    PaySdkConfig.getInstance().paySettings.onIncomplete(orderEntity);
                }
                HLocalStoreActivity.this.finish();
            }
            @Override
            public void onError(int code, OrderEntity orderEntity) {
                if (PaySdkConfig.getInstance().paySettings != null) {
                    PaySdkConfig.getInstance().paySettings.onError(code, orderEntity);
                }
                HLocalStoreActivity.this.finish();
            }
        });
    }

    /**
     * Saves the channel list and its size under the same keys restoreState reads.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("finalSize", finalSize);
        outState.putParcelableArrayList("paynicornSpInfos", spInfos);
    }

    /**
     * Rebuilds the views of whichever layout onCreate chose.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (startPayEntity == null) return;
        if (startPayEntity.isDebug) {
            setupPaynicornLayout();
            // convertPrice replaced startPayEntity's amount and currency with the converted tier,
            // so the originals are put back before converting again. bindSummary runs now with the
            // stored spInfos and again when the conversion callback arrives.
            if (priceString != null) {
                startPayEntity.currency = currencyCode;
                startPayEntity.amount = Double.parseDouble(priceString);
            }
            loadPriceInfo();
            bindSummary();
        } else {
            // The views are new, so populateSpItems adds a fresh set of rows; loadSpInfos reloads
            // only if the list is empty or its size changed.
            setupDialogLayout();
            loadSpInfos();
            setupCancelClick();
            populateSpItems();
        }
    }


    @Override
    public void onClick(View v) {
        // Handles the full-screen layout's back, paynicorn and pay buttons.
        final  int id = v.getId();
        if(id == ResIds.back) {
            if (startPayEntity != null) {
                reportAction(0);// 关闭
            }
            if (exitDialogEnabled) {
                showStoreDialog();
            } else {
                if (PaySdkConfig.getInstance().paySettings != null){
                    PaySdkConfig.getInstance().paySettings.onError(114, buildOrder(startPayEntity, statisticsEntity));
                }
                finish();
            }
        }else if (id == ResIds.paynicorn) {
            // Passes true to PayLauncher; payWithPaynicorn runs from its result callback.
            PayLauncher.startPayment(this, true, this::payWithPaynicorn);
        }else if(id == ResIds.pay) {
            int status = 1;// 默认只有sms方式
            if (startPayEntity == null) {
                showErrorDialog(getResources().getString(ResStrings.loadFailed), this, true);
                reportAction(2);
                return;
            }
            // Only the first SMS channel is used, with status 1. The reported amount and currency
            // are the raw conversion result, not the matched tier. With no SMS entry, nothing
            // follows after the sequence number is taken.
            int id1 = PaySdkConfig.nextSequence();
            for (PaynicornSpInfo paynicornSpInfo : spInfos) {
                if(paynicornSpInfo.isSmsChannel()) {// 取第一个SMS支付方式
                    reportPayAction(String.valueOf(convertedPrice), convertedCurrency, paynicornSpInfo, status, id1);
                    reportSelectedPay(String.valueOf(convertedPrice), convertedCurrency, paynicornSpInfo, status, id1);
                    startPayEntity.netPaySp = paynicornSpInfo.code;
                    startPayFlow(HLocalStoreActivity.this, id1, paynicornSpInfo, startPayEntity, statisticsEntity, status, PaySdkConfig.getInstance().paySettings);
                    break;
                }
            }
        }
    }

    /**
     * mode selects the provider from PayChannelRegistry: this class passes 1 for SMS channels and
     * 0 for the rest. The flag given to startPay is false on every call.
     */
    public void startPayFlow(Activity activityContext, int sequenceNumber, PaynicornSpInfo paymentItem, StartPayEntity payRequest, StatisticsEntity statsEntity, int mode, PayResultCallback callback) {
        PayChannelRegistry.getInstance().getProvider(mode).startPay(activityContext, sequenceNumber, false, paymentItem, payRequest, statsEntity, callback);
    }

    /**
     * Undoes convertPrice's overwrite by restoring the original amount and currency, then starts
     * provider 0 with no channel item and netPaySp fixed to PAYNICORNPAY. Needs priceString and
     * currencyCode from loadPriceInfo.
     */
    public void payWithPaynicorn(){
        int status = 0;
        int id = PaySdkConfig.nextSequence();
        startPayEntity.currency = currencyCode;
        startPayEntity.amount = Double.parseDouble(priceString);
        startPayEntity.netPaySp = "PAYNICORNPAY";
        startPayFlow(HLocalStoreActivity.this, id, null, startPayEntity, statisticsEntity, status, PaySdkConfig.getInstance().paySettings);
    }

    /**
     * Builds the list only while defaultItems is null. Every string but the last is numbered 1, 2,
     * 3 and so on; the last gets number 100 and requires text. For four strings the numbers are 1,
     * 2, 3 and 100, and number 3 also takes input with the special hint.
     */
    public static void initDefaultItems(Context context) {
        if (defaultItems != null) {
            return; // 已初始化，直接返回
        }
        defaultItems = new ArrayList<>();
        String[] rr = context.getResources().getStringArray(ArrayIds.reasons);
        int lastIndex = rr.length - 1;
        int counter = 0;
        for(String temp : rr){
            CancelReason verifyResult = new CancelReason();
            if(counter == lastIndex) {// 最后一项需要输入内容
                verifyResult.reasonNo = 100;
                verifyResult.notNull = true;
                verifyResult.needInput = true;
            }else{
                counter++;
                verifyResult.reasonNo = counter;
            }
            verifyResult.reasonTxt = temp;
            if(verifyResult.reasonNo == 3) {
                verifyResult.needInput = true;
                verifyResult.extra = ResStrings.editHintSpecial;
            }
            defaultItems.add(verifyResult);
        }
    }

    /**
     * Applies the dialog theme and sizes the window from the screen: 90% of the width in portrait
     * or 80% in landscape, and 90% of the height. A 1080x2400 screen gives 972x2160, and a
     * 2400x1080 screen gives 1920x972. Touches outside the window do not finish the activity.
     */
    public void setupDialogLayout() {
        setTheme(ResStyles.storeTheme);
        setContentView(LayoutIds.store);
        cancelView = findViewById(ResIds.cancel);
        amountText = (TextView) findViewById(ResIds.amount);
        topContainer = (LinearLayout)findViewById(ResIds.topContainer);
        titleText = (TextView) findViewById(ResIds.title);
        iconView = (ImageView) findViewById(ResIds.icon);
        supportNameText = (TextView) findViewById(ResIds.supportName);
        smsLabel = (TextView) findViewById(ResIds.smsLabel);
        smsLabelSecondary = (TextView) findViewById(ResIds.smsLabelSecondary);
        bottomContainer = (LinearLayout)findViewById(ResIds.bottomContainer);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        WindowManager.LayoutParams windowAttributes = this.getWindow().getAttributes();
        int win_width = displayMetrics.widthPixels;
        double ratio = 0.9D;
        int win_height = displayMetrics.heightPixels;
        if (win_width > win_height) {
            ratio = 0.8D;
        }
        windowAttributes.width = ((int) (win_width * ratio));
        windowAttributes.height = ((int) (win_height * 0.9D));
        this.getWindow().setAttributes(windowAttributes);
        setFinishOnTouchOutside(false);
    }

    /**
     * Reloads channels for the current request when the list is empty or its size differs from
     * finalSize, which covers the first load; a restored list of the recorded size is kept as is.
     */
    public void loadSpInfos() {// 用户支持的支付项
        if (startPayEntity == null) {
            return;
        }
        if (spInfos.size() <= 0 || spInfos.size() != finalSize) {
            spInfos.clear();
            spInfos.addAll(PayChannelRegistry.getInstance().collectChannelItems(startPayEntity));
            // Moves SMS channels after the others; populateSpItems depends on that order for its
            // labels and for its check of currentIsSms after the loop.
            Collections.sort(spInfos, new Comparator<PaynicornSpInfo>() {
                @Override
                public int compare(PaynicornSpInfo o1, PaynicornSpInfo o2) {
                    if (o1.isSmsChannel()) {
                        return 1;
                    }
                    if (o2.isSmsChannel()) {
                        return -1;
                    }
                    return 0;
                }
            });
            finalSize = spInfos.size();
        }
    }

    /**
     * Same exit handling as the full-screen back button, wired to the dialog layout's cancel view;
     * reportAction(0) is skipped when there is no request.
     */
    public void setupCancelClick() {
        this.cancelView.setOnClickListener((view) -> {
            if (startPayEntity != null) {
                reportAction(0);// 关闭
            }
            if (exitDialogEnabled) {
                showStoreDialog();
            } else {
                if (PaySdkConfig.getInstance().paySettings != null){
                    PaySdkConfig.getInstance().paySettings.onError(114, buildOrder(startPayEntity, statisticsEntity));
                }
                finish();
            }

        });
    }

    // 自定义对话框
    public void showStoreDialog() {
        // The dialog and its list are built on the first call and reused afterwards; only the open
        // time is reset on each call.
        openTimeMillis = System.currentTimeMillis();
        Dialog storeDialog = this.storeDialog;
        if (storeDialog == null) {
            View dialogView = View.inflate(this, LayoutIds.dialogStore, null);
            Dialog dialog = new ContentDialog(this, dialogView, 90, 90, Gravity.CENTER);
            final ListView listView = dialogView.findViewById(ResIds.reasonListView);
            final ArrayList list = presetItems == null ? defaultItems : presetItems;
            ArrayList notFound = new ArrayList();
            ArrayList other = new ArrayList();

            // 第一步：分类
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object obj = it.next();
                CancelReason vr = (CancelReason) obj;
                // Reason 100 is the free-text entry, kept at the end of the list.
                if (vr.reasonNo != 100) {
                    notFound.add(obj); // 普通选项
                } else {
                    other.add(obj); // 带输入框的 Other 选项
                }
            }
            // 第二步：打乱普通选项
            if (!notFound.isEmpty()) {
                Collections.shuffle(notFound);
                // 合并：打乱的普通选项 + 固定的 Other 选项
                other.addAll(0, notFound);
            }
            final ArrayList sorted = other;
            final CheckListAdapter adapter = new CheckListAdapter(sorted);
            listView.setAdapter(adapter);
            // Any dismissal clears the checked row and finishes the activity.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    listView.clearChoices();
                    finish();
                }
            });
            dialogView.findViewById(ResIds.confirmButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getCheckedItemPosition is negative when no row is checked, and a toast then
                    // keeps the dialog open.
                    int pos = listView.getCheckedItemPosition();
                    if (pos < 0) {
                        Toast.makeText(HLocalStoreActivity.this, ResStrings.noSelection, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    CancelReason vr = (CancelReason) sorted.get(pos);
                    if (vr.notNull) {
                        // checkedValue comes from the adapter's shared listener, so it holds the
                        // latest text typed in whichever input row changed last.
                        String val = adapter.checkedValue;
                        if (TextUtils.isEmpty(val)) {
                            Toast.makeText(HLocalStoreActivity.this, ResStrings.inputRequired, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    dialog.dismiss();
                    finish();
                    // Elapsed time is measured from the latest showStoreDialog call.
                    reportSelection(vr.reasonNo, adapter.checkedValue, System.currentTimeMillis() - openTimeMillis);
                    if (PaySdkConfig.getInstance().paySettings != null) {
                        // The chosen reason number is stored in Config.cancelReasonNo before error 114
                        // is delivered.
                        Config.cancelReasonNo = vr.reasonNo;
                        PaySdkConfig.getInstance().paySettings.onError(114, buildOrder(startPayEntity, statisticsEntity));
                    }
                }
            });
            // Exit and cancel report error 114 without setting a reason number.
            dialogView.findViewById(ResIds.exitButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (PaySdkConfig.getInstance().paySettings != null) {
                        PaySdkConfig.getInstance().paySettings.onError(114, buildOrder(startPayEntity, statisticsEntity));
                    }
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    dialogInterface.dismiss();
                    if (PaySdkConfig.getInstance().paySettings != null) {
                        PaySdkConfig.getInstance().paySettings.onError(114, buildOrder(startPayEntity, statisticsEntity));
                    }
                }
            });
            this.storeDialog = dialog;
        }
        this.storeDialog.show();
    }
    /**
     * Each null argument leaves its fields at OrderEntity's defaults.
     */
    public OrderEntity buildOrder(StartPayEntity payEntity, StatisticsEntity statisticsEntity){
        OrderEntity orderEntity = new OrderEntity();
        if (statisticsEntity != null) {
            orderEntity.orderNum = statisticsEntity.orderNum;
        }
        if (payEntity != null) {
            orderEntity.cpOrderNum = payEntity.cpOrderNum;
            orderEntity.payMode = payEntity.payMode;
            orderEntity.netPaySp = payEntity.netPaySp;
        }
        return orderEntity;
    }

    /**
     * With the exit dialog disabled, system back finishes the activity, records action type 1 and
     * reports 114; otherwise the reason dialog handles the exit.
     */
    @Override// 返回监听
    public void onBackPressed() {
        if (exitDialogEnabled) {
            showStoreDialog();
        } else {
            super.onBackPressed();
            reportAction(1);
            if (PaySdkConfig.getInstance().paySettings != null) {
                PaySdkConfig.getInstance().paySettings.onError(114, buildOrder(startPayEntity, statisticsEntity));
            }
        }
    }

    /**
     * Skipped when the activity is already destroyed, and any failure while building or showing
     * the dialog is ignored. The dialog cannot be cancelled, so OK is the only way out; with
     * isFinish set, OK finishes and reports error 124.
     */
    public void showErrorDialog(String message, final Activity activity, final boolean isFinish) {
        if(activity.isDestroyed()) {
            return;
        }
        try {
            new AlertDialog.Builder(activity, ResStyles.alertDialogTheme).setCancelable(false).setMessage(message).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (isFinish) {
                        activity.finish();
                        if (PaySdkConfig.getInstance().paySettings != null) {
                            PaySdkConfig.getInstance().paySettings.onError(124, buildOrder(startPayEntity, statisticsEntity));
                        }
                    }

                }
            }).show();
        } catch (Throwable localThrowable) {
        }
    }

    /**
     * Backs the reason list. Its one listener is handed only to rows that take input and writes
     * their text into checkedValue.
     */
    public class CheckListAdapter extends BaseAdapter {
        public String checkedValue;
        public ArrayList items;
        public CheckListItemView.TextChangeListener itemListener;
        public CheckListAdapter(ArrayList list) {
            this.items = list;
            itemListener = new CheckListItemView.TextChangeListener() {
                @Override
                public void onTextChanged(String checkedId) {
                    CheckListAdapter.this.checkedValue = checkedId;
                }
            };
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // A recycled row is reused only when it is a CheckListItemView, since the view is cast
            // to that type below; freshly inflated rows must be one too.
            if (convertView != null && convertView instanceof CheckListItemView) {
                view = convertView;
            } else {
                view = LayoutInflater.from(HLocalStoreActivity.this).inflate(LayoutIds.itemReason, null);
            }
            CancelReason data = (CancelReason) items.get(position);
            CheckListItemView itemView = (CheckListItemView) view;
            itemView.setText(data.reasonTxt);
            boolean needInput = data.needInput;
            // Hint priority: the resource id in extra, then hintLanTxt, then the default hint.
            if (data.extra != 0) {
                itemView.setEditHint(data.extra);
            } else if (!TextUtils.isEmpty(data.hintLanTxt)) {
                itemView.setEditHint(data.hintLanTxt);
            } else {
                itemView.setEditHint(ResStrings.editHint);
            }
            itemView.setEditShown(needInput);
            // Rows without input get a null listener, so reused views stop updating checkedValue.
            itemView.setTextChangedListener(needInput ? this.itemListener : null);

            EditText editText = (EditText) view.findViewById(ResIds.edit);
            // 设置最大长度140
            int maxCount = 140;
            // A new filter array is set on every bind, replacing whatever the recycled view held.
            editText.setFilters(new InputFilter[]{
                    new MaxLengthFilter(getApplicationContext(), maxCount, getString(ResStrings.editHint))
            });

            return view;
        }
    }

    /**
     * Sends a close event: callers pass 0 for the close buttons, 1 for system back and 2 when the
     * request is missing. Any exception, such as one from a null entity, is swallowed, so
     * reporting never interrupts the flow.
     */
    public void reportAction(int type) {
        try{
            StatisticsEvents.CloseEvent closeEvent = new StatisticsEvents.CloseEvent();
            closeEvent.orderNum = statisticsEntity.orderNum;
            closeEvent.cpOrderNum = startPayEntity.cpOrderNum;
            closeEvent.category = statisticsEntity.category;
            closeEvent.label = statisticsEntity.label;
            closeEvent.amount = statisticsEntity.amount;
            closeEvent.currency = startPayEntity.currency;
            closeEvent.source = statisticsEntity.source;
            closeEvent.extra = statisticsEntity.extra;
            closeEvent.extraInfo = startPayEntity.extraInfo;
            closeEvent.environment = AmountUtils.getEnvironmentInfo(PaySdkConfig.getInstance().appContext);
            closeEvent.payType = String.valueOf(startPayEntity.payMode);
            closeEvent.actionType = type;
            closeEvent.sceneType = startPayEntity.sceneType;
            StatisticsManager.getInstance().reportClose(closeEvent);
        }catch (Exception ignore) {}
    }
    /**
     * Picker event for the reason dialog: type is the reason number, name is the typed text and
     * time is the milliseconds the dialog was open.
     */
    public void reportSelection(int type, String name, long time) {
        try{
            StatisticsEvents.PickerEvent pickerEvent = new StatisticsEvents.PickerEvent();
            pickerEvent.orderNum = statisticsEntity.orderNum;
            pickerEvent.cpOrderNum = startPayEntity.cpOrderNum;
            pickerEvent.category = statisticsEntity.category;
            pickerEvent.label = statisticsEntity.label;
            pickerEvent.amount = statisticsEntity.amount;
            pickerEvent.currency = startPayEntity.currency;
            pickerEvent.source = statisticsEntity.source;
            pickerEvent.extra = statisticsEntity.extra;
            pickerEvent.extraInfo = startPayEntity.extraInfo;
            pickerEvent.environment = AmountUtils.getEnvironmentInfo(PaySdkConfig.getInstance().appContext);
            pickerEvent.payType = String.valueOf(startPayEntity.payMode);
            pickerEvent.actionType = type;
            pickerEvent.reason = name;
            pickerEvent.duration = time;
            pickerEvent.sceneType = startPayEntity.sceneType;
            StatisticsManager.getInstance().reportPicker(pickerEvent);
        }catch (Exception ignore) {}
    }
    /**
     * Pay-click event. status is sent as the pay type, and a missing channel or code becomes an
     * empty spCode.
     */
    public void reportPayAction(String amount, String currency, PaynicornSpInfo paynicornSpInfo, int status, int id){
        try{
            StatisticsEvents.PayClickEvent payClickEvent = new StatisticsEvents.PayClickEvent();
            payClickEvent.orderNum = statisticsEntity.orderNum;
            payClickEvent.cpOrderNum = startPayEntity.cpOrderNum;
            payClickEvent.payType = String.valueOf(status);
            payClickEvent.category = statisticsEntity.category;
            payClickEvent.label = statisticsEntity.label;
            payClickEvent.spCode = paynicornSpInfo == null || paynicornSpInfo.code == null ? "" : paynicornSpInfo.code ;
            payClickEvent.amount = amount;
            payClickEvent.currency = currency;
            payClickEvent.source = statisticsEntity.source;
            payClickEvent.extra = statisticsEntity.extra;
            payClickEvent.extraInfo = startPayEntity.extraInfo;
            payClickEvent.environment = AmountUtils.getEnvironmentInfo(PaySdkConfig.getInstance().appContext);
            payClickEvent.sequence = id;
            payClickEvent.sceneType = startPayEntity.sceneType;
            StatisticsManager.getInstance().reportPayClick(payClickEvent);
        }catch (Exception ignore) {}
    }
    /**
     * Same fields as reportPayAction, sent through reportSelectedPayClick, and both events carry
     * the same sequence id.
     */
    public void reportSelectedPay(String amount, String currency, PaynicornSpInfo paynicornSpInfo, int status, int id){
        try{
            StatisticsEvents.PayClickEvent payClickEvent = new StatisticsEvents.PayClickEvent();
            payClickEvent.orderNum = statisticsEntity.orderNum;
            payClickEvent.cpOrderNum = startPayEntity.cpOrderNum;
            payClickEvent.payType = String.valueOf(status);
            payClickEvent.category = statisticsEntity.category;
            payClickEvent.label = statisticsEntity.label;
            payClickEvent.spCode = paynicornSpInfo == null || paynicornSpInfo.code == null ? "" : paynicornSpInfo.code ;
            payClickEvent.amount = amount;
            payClickEvent.currency = currency;
            payClickEvent.source = statisticsEntity.source;
            payClickEvent.extra = statisticsEntity.extra;
            payClickEvent.extraInfo = startPayEntity.extraInfo;
            payClickEvent.environment = AmountUtils.getEnvironmentInfo(PaySdkConfig.getInstance().appContext);
            payClickEvent.sequence = id;
            StatisticsManager.getInstance().reportSelectedPayClick(payClickEvent);
        }catch (Exception ignore) {}
    }
    /**
     * size is sent as actionType; onResume passes the channel count.
     */
    public void reportPageView( int size) {
        try{
            StatisticsEvents.ResumeEvent resumeEvent = new StatisticsEvents.ResumeEvent();
            resumeEvent.orderNum = this.statisticsEntity.orderNum;
            resumeEvent.cpOrderNum = startPayEntity.cpOrderNum;
            resumeEvent.category = statisticsEntity.category;
            resumeEvent.label = statisticsEntity.label;
            resumeEvent.amount = statisticsEntity.amount;
            resumeEvent.currency = startPayEntity.currency;
            resumeEvent.source = this.statisticsEntity.source;
            resumeEvent.extra = this.statisticsEntity.extra;
            resumeEvent.extraInfo = startPayEntity.extraInfo;
            resumeEvent.payType = String.valueOf(startPayEntity.payMode);
            resumeEvent.environment = AmountUtils.getEnvironmentInfo(PaySdkConfig.getInstance().appContext);
            resumeEvent.actionType = size;
            resumeEvent.resumeCount = sequenceNumber++;
            resumeEvent.sceneType = startPayEntity.sceneType;
            StatisticsManager.getInstance().reportResume(resumeEvent);
        }catch (Exception ignore) {}
    }
    @Override
    public void onResume() {
        super.onResume();
        // 上报支持的支付方式数量
        reportPageView(spInfos == null ? 0 : spInfos.size());
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (orderObserver != null) {
            getContentResolver().unregisterContentObserver(orderObserver);
        }
    }

    /**
     * Asks the registry to convert the price, then matches the result to a price tier of the
     * fallback channels. On a non-empty result it rewrites startPayEntity to the converted
     * currency, payMode 1 and the matched tier, then reloads and sorts spInfos for that request
     * and records finalSize. bindSummary runs whether or not a result came back.
     */
    public void convertPrice(){
        List<ConvertPriceInfo> convertPriceInfos = new ArrayList<>();
        ConvertPriceInfo convertStartUsd = new ConvertPriceInfo();
        convertStartUsd.productId = "0";
        double usdCents = Double.parseDouble(priceString);
        // usdPrice is priceString divided by 100, so "7.46" becomes 0.0746.
        convertStartUsd.usdPrice = usdCents / 100;
        convertPriceInfos.add(convertStartUsd);
        // 获取当前汇率并转换价格
        PayChannelRegistry.getInstance().loadCurrencyAndConvert(HLocalStoreActivity.this, convertPriceInfos, new ListCallback() {
            @Override
            public void onResult(List data) {
                if (data != null && data.size() > 0){
                    convertedPrice = ((CurrencyConvertResultEntity) data.get(0)).toPrice;
                    convertedCurrency = ((CurrencyConvertResultEntity) data.get(0)).toCurrency;
                    List<SupportPayInfoEntity> fallbackItems = PayChannelRegistry.getInstance().getFallbackItems();
                    // Stays 0.0 when no fallback tiers exist; 0.0 is then shown and becomes the
                    // request amount.
                    double maxValue = 0.0;
                    // 在各支付方式的价格档位中选取与转换后金额匹配的价格
                    if (fallbackItems != null && fallbackItems.size() > 0) {
                        for (int i = 0; i< fallbackItems.size(); i++) {
                            List<PriceEntity> payItemDataList = fallbackItems.get(i).priceEntities;
                            if (payItemDataList != null && payItemDataList.size() > 0) {
                                // Each channel's tiers are scanned from the last one down. The
                                // first tier not above convertedPrice wins if none was picked yet;
                                // later channels replace it when it lies above convertedPrice or
                                // when their tier is closer to it. For tiers [5, 10, 20] and
                                // converted 12, the result is 10.
                                for (int x = (payItemDataList.size() - 1); x >= 0; x--) {
                                    PriceEntity entity = payItemDataList.get(x);
                                    if (entity != null) {
                                        if (convertedPrice - entity.price >= 0) {
                                            if (maxValue == 0.0) {
                                                maxValue = entity.price;
                                                break;
                                            } else if (maxValue > convertedPrice || entity.price > maxValue) {
                                                maxValue = entity.price;
                                                break;
                                            }
                                        }
                                        // When no tier is at or below convertedPrice, the
                                        // lowest-index tier is taken if nothing was picked yet:
                                        // tiers [5, 10] with a converted price of 3 give 5.
                                        if (x == 0) {
                                            if (maxValue == 0.0) {
                                                maxValue = entity.price;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    convertedPriceText.setText(maxValue + " " + convertedCurrency);
                    String temp = String.format(getResources().getString(ResStrings.totalFormat), maxValue + " " + convertedCurrency);
                    convertedTotalText.setText(temp);
                    // From here the request holds converted values, which is why priceString and
                    // currencyCode are copied back before the original price is used again.
                    spInfos.clear();
                    startPayEntity.currency = convertedCurrency;
                    startPayEntity.payMode = 1;
                    startPayEntity.amount = maxValue;
                    spInfos.addAll(PayChannelRegistry.getInstance().collectChannelItems(startPayEntity));
                    Collections.sort(spInfos, new Comparator<PaynicornSpInfo>() {
                        @Override
                        public int compare(PaynicornSpInfo o1, PaynicornSpInfo o2) {
                            if (o1.isSmsChannel()) {
                                return 1;
                            }
                            if (o2.isSmsChannel()) {
                                return -1;
                            }
                            return 0;
                        }
                    });
                    finalSize = spInfos.size();
                }
                bindSummary();
            }
        });
    }
}
