/*
 * Shows a payment screen for the StartPayEntity and StatisticsEntity carried by the intent, and
 * hands the chosen channel to a provider from PayChannelRegistry. When payRequest.isDebug is
 * false, onCreate builds a channel list. When it is true, onCreate builds a single-price layout
 * whose asynchronous currency conversion picks a price point, rewrites payRequest and ends in
 * updatePriceViews. Both paths share the sorted channel list paynicornSpInfos and finalSize, which
 * survive recreation through onSaveInstanceState. Pay starts from the list and the confirm button
 * log two statistics events and call startPayFlow with mode 1 for exempt channels, else 0. Closing
 * opens a shuffled cancel-reason picker or reports error 114 to the host.
 */
package com.transsion.pay.paysdk.manager;

import app.events.NullCheck;
import pay.util.AmountUtils;
import res.ArrayIds;
import res.LayoutIds;
import res.ResDrawables;
import res.ResIds;
import res.ResStyles;
import app.dns.FallbackDns;
import app.pay.Config;
import app.pay.DensityUtils;
import app.pay.H5PaymentChannel;
import app.pay.PayLauncher;
import app.pay.TranssionLog;
import app.pay.SpUtils;
import res.ResStrings;
import com.transsion.pay.paysdk.manager.statistics.StatisticsEvents;
import com.transsion.pay.paysdk.manager.statistics.StatisticsManager;
import app.ui.ContentDialog;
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
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.transsion.pay.paysdk.manager.entity.CommonConfigResponse;
import com.transsion.pay.paysdk.manager.entity.ConvertPriceInfo;
import com.transsion.pay.paysdk.manager.entity.CurrencyConvertResultEntity;
import com.transsion.pay.paysdk.manager.entity.OrderEntity;
import com.transsion.pay.paysdk.manager.entity.PaynicornSpInfo;
import com.transsion.pay.paysdk.manager.entity.PriceEntity;
import com.transsion.pay.paysdk.manager.entity.StartPayEntity;
import com.transsion.pay.paysdk.manager.entity.SupportPayInfoEntity;
import com.transsion.pay.paysdk.manager.statistics.StatisticsEntity;
import com.transsion.pay.paysdk.manager.view.CheckListItemView;
import com.transsion.pay.paysdk.manager.view.NewShopPayItem;
import com.transsion.pay.paysdk.manager.view.ShopPayItem;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import pay.ListCallback;
import pay.PayResultCallback;

public class LocalStoreActivity extends Activity implements View.OnClickListener {
    /**
     * When true, the system back key, the cancel button, the close area and the single-price
     * layout's back button open the cancel-reason picker instead of finishing at once. It is
     * static, so it applies to every instance.
     */
    public static boolean showPickerOnBack = true;
    /**
     * Built once by initDefaultPickerItems from a string-array resource and shared by all
     * instances. Because it is only checked for null, a later locale change does not rebuild it.
     */
    public static ArrayList defaultPickerItems;
    /**
     * When non-null, showPickerDialog lists these reasons in place of defaultPickerItems.
     */
    public static ArrayList customPickerItems;

    public Button cancelButton;
    public View closeArea;
    public TextView totalPriceText;
    public LinearLayout itemContainer;
    /**
     * Read from the intent in onCreate. updateConvertedPrices rewrites its productName, channel
     * and amount, and pay taps set netPaySp before each payment.
     */
    public StartPayEntity payRequest;

    public TextView payTitleText;

    public TextView subtitleText;
    public ImageView iconView;
    public StatisticsEntity statistics;
    /**
     * Channels offered for payRequest, sorted by PaynicornSpInfoComparator. It is saved and
     * restored with the instance state together with finalSize.
     */
    public ArrayList paynicornSpInfos = new ArrayList();
    /**
     * Size of paynicornSpInfos after its last collection. loadPaynicornSpInfos collects again
     * whenever the list is empty or its size differs from this value.
     */
    public int finalSize = 0;
    public ImageView phoneChargeIcon;
    /**
     * Passed as QUICK_PAY_URL_KEY to PayActivity when phoneChargeIcon is tapped; it starts empty.
     */
    public String quickPayUrl = "";
    public LinearLayout smsLayout;
    public LinearLayout deepLinkLayout;

    /**
     * Set to true by updatePriceViews once any channel is exempt. It is not reset to false there,
     * so a later call with no exempt channel still sees true.
     */
    public boolean supportSms = false;
    /**
     * Copied from the KEY_ENYPERMISSION extra. When true, the single-price layout hides
     * deepLinkLayout even if a target package is set.
     */
    public boolean enyPermission = false;

    public ImageView backButton;
    public TextView appNameText;
    public ImageView logoView;
    public TextView priceText;
    public TextView totalText;
    public Button confirmButton;
    public TextView discountedPriceText;
    public TextView priceSummaryText;
    /**
     * payRequest.amount rounded half-up to two places and printed with Double.toString. It is kept
     * so the original amount can be written back into payRequest after updateConvertedPrices
     * replaces it.
     */
    public String amountText;
    /**
     * Copied from payRequest.productName, not payRequest.currency. startPaynicornPay and
     * onConfigurationChanged write it back to productName.
     */
    public String currency;
    public TextView originalPriceText;
    public Button payNicornButton;
    public TextView discountPercentText;
    public TextView savingsText;
    public TextView discountRateText;
    public TextView savingsPriceText;
    /**
     * Counter sent with each resume event. It is post-incremented, so the first report carries 0.
     */
    public int sequence;
    /**
     * Converted price from the first currency-conversion result. It stays 0.0 until that callback
     * sets it, and 0.0 is what the confirm button logs before then.
     */
    public double convertedAmount;
    public String convertedCurrency;
    public TextView convertedCurrencyText;
    public ContentObserver balanceObserver;
    /**
     * Built on the first showPickerDialog call and reused afterwards, so the shuffled reason order
     * stays the same for later shows in this activity.
     */
    public Dialog pickerDialog;
    /**
     * Reset at each showPickerDialog call. reportPickerSelection gets the milliseconds from this
     * moment to the confirm tap.
     */
    public long startTime;

    /**
     * Numbers reasons 1, 2, 3 and onward in array order, except the last label, which gets 100 and
     * a required text field. Four labels give 1, 2, 3, 100. Three labels give 1, 2, 100, so no
     * item gets the reason-3 hint. A single label gets 100, and an empty array leaves an empty
     * list. The method returns at once when the list already exists.
     */
    public static void initDefaultPickerItems(Context context) {
        if (defaultPickerItems != null) {
            return;
        }
        defaultPickerItems = new ArrayList();
        String[] labels = context.getResources().getStringArray(ArrayIds.closeReasons);
        int index = 0;
        for (String label : labels) {
            CancelReason item = new CancelReason();
            // index equals the number of labels already numbered, so this is true only for the
            // last label.
            if (index == labels.length - 1) {
                item.reasonNo = 100;
                item.notNull = true;
                item.needInput = true;
            } else {
                item.reasonNo = ++index;
            }
            item.reasonTxt = label;
            // Reason 3 shows a text field with its own hint, but notNull stays false, so
            // confirming it with no text is accepted.
            if (item.reasonNo == 3) {
                item.needInput = true;
                item.extra = ResStrings.otherReasonHint;
            }
            defaultPickerItems.add(item);
        }
    }

    /**
     * A window feature must be requested before setContentView, which initViews calls.
     * restoreState needs initViews done first because loadCommonConfig hides phoneChargeIcon.
     * loadPaynicornSpInfos must follow restoreState so a restored list can be reused, and
     * renderPayItems reads that list.
     */
    public void initNormalLayout(Bundle savedInstanceState) {
        requestWindowFeature(1);
        initViews();
        restoreState(savedInstanceState);
        loadPaynicornSpInfos();
        bindClickListeners();
        renderPayItems();
    }

    /**
     * Binds the single-price layout used when payRequest.isDebug is true. Its back, confirm and
     * payNicorn buttons all go to this activity's onClick. phoneChargeIcon is not found here, and
     * restoreState skips loadCommonConfig on this path, so that method never touches it.
     */
    public void initRestoredViews() {
        setTheme(ResStyles.restoredTheme);
        setContentView(LayoutIds.restoredLayout);
        backButton = findViewById(ResIds.back);
        logoView = findViewById(ResIds.logo);
        appNameText = findViewById(ResIds.appName);
        convertedCurrencyText = findViewById(ResIds.convertedCurrency);
        priceText = findViewById(ResIds.price);
        totalText = findViewById(ResIds.total);
        confirmButton = findViewById(ResIds.confirm);
        discountedPriceText = findViewById(ResIds.discountedPrice);
        priceSummaryText = findViewById(ResIds.priceSummary);
        payNicornButton = findViewById(ResIds.payNicorn);
        payNicornButton = findViewById(ResIds.payNicorn);
        smsLayout = findViewById(ResIds.smsLayout);
        deepLinkLayout = findViewById(ResIds.deepLinkLayout);
        originalPriceText = findViewById(ResIds.originalPrice);
        discountPercentText = findViewById(ResIds.discountPercent);
        savingsText = findViewById(ResIds.savings);
        discountRateText = findViewById(ResIds.discountRate);
        savingsPriceText = findViewById(ResIds.savingsPrice);
        // The deep-link block is shown only when PayLauncher.targetPackage is non-empty and
        // enyPermission is false.
        if (!TextUtils.isEmpty(PayLauncher.targetPackage) && !enyPermission) {
            deepLinkLayout.setVisibility(View.VISIBLE);
        } else {
            deepLinkLayout.setVisibility(View.GONE);
        }
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        payNicornButton.setOnClickListener(this);
    }

    /**
     * The conversion that bindPriceText starts clears and refills paynicornSpInfos when it returns
     * a result, replacing whatever restoreState put there.
     */
    public void setupRestoredLayout(Bundle savedInstanceState) {
        initRestoredViews();
        restoreState(savedInstanceState);
        bindPriceText();
    }

    /**
     * A non-null bundle replaces paynicornSpInfos and finalSize with the saved values.
     * loadCommonConfig runs only when payRequest.isDebug is false, which is the list layout where
     * phoneChargeIcon exists. payRequest must be non-null here, and onCreate only calls this after
     * checking that.
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            paynicornSpInfos = savedInstanceState.getParcelableArrayList("paynicornSpInfos");
            finalSize = savedInstanceState.getInt("finalSize");
        }
        if (!payRequest.isDebug) {
            loadCommonConfig();
        }
    }

    /**
     * Example: amount 19.996 becomes 20.00, then doubleValue 20.0, so amountText is "20.0" and
     * originalPriceText shows "20.0" directly followed by currency. With a null payRequest no view
     * is touched.
     */
    public void bindPriceText() {
        if (payRequest == null) return;
        double roundedPrice = new BigDecimal(payRequest.amount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        amountText = Double.toString(roundedPrice);
        currency = payRequest.productName;
        originalPriceText.setText(amountText + currency);
        updateConvertedPrices();
    }

    /**
     * Asks PayChannelRegistry to convert amountText divided by 100 under product id "0"; for
     * example, "250.0" is sent as 2.5. The callback runs updatePriceViews even when the result
     * list is null or empty. Only a non-empty result sets the converted price, picks a price point
     * and replaces payRequest's currency, channel and amount.
     */
    public void updateConvertedPrices() {
        List requests = new ArrayList();
        ConvertPriceInfo convertPriceInfo = new ConvertPriceInfo();
        convertPriceInfo.productId = "0";
        convertPriceInfo.usdPrice = Double.parseDouble(amountText) / 100.0d;
        requests.add(convertPriceInfo);

        PayChannelRegistry.getInstance().loadCurrencyAndConvert(this, requests, new ListCallback() {
            @Override
            public void onResult(List list) {
                if (list != null && list.size() > 0) {
                    LocalStoreActivity.this.convertedAmount = ((CurrencyConvertResultEntity) list.get(0)).toPrice;
                    LocalStoreActivity.this.convertedCurrency = ((CurrencyConvertResultEntity) list.get(0)).toCurrency;
                    LocalStoreActivity.this.convertedCurrencyText.setText("(" + LocalStoreActivity.this.convertedAmount + LocalStoreActivity.this.convertedCurrency + ")");
                    // 0.0 means no price point has been picked yet. Every supported price entity
                    // is scanned, and a later entity's pick replaces an earlier one when closer.
                    double bestFloorPrice = 0.0d;
                    // Pick a supported price point for the converted amount
                    List<SupportPayInfoEntity> supportPayInfoEntities = PayChannelRegistry.getInstance().getFallbackItems();
                    // Trace with convertedAmount 100. Entity prices [50, 80, 120] are scanned from
                    // the end: 120 is above 100, and 80 is the first at or below it, so 80 is
                    // taken. A next entity [90, 150] starts from 80: 150 is skipped, and 90 is at
                    // or below 100 and above 80, so it replaces 80. Each scan stops at the first
                    // qualifying price from the end, so qualifying prices nearer index 0 are not
                    // compared.
                    if (supportPayInfoEntities != null && supportPayInfoEntities.size() > 0) {
                        int i = 0;
                        while (i < supportPayInfoEntities.size()) {
                            List<PriceEntity> priceEntities = supportPayInfoEntities.get(i).priceEntities;
                            if (priceEntities != null && priceEntities.size() > 0) {
                                int j = priceEntities.size() - 1;
                                double candidatePrice = bestFloorPrice;
                                while (true) {
                                    if (j < 0) {
                                        bestFloorPrice = candidatePrice;
                                        break;
                                    }
                                    PriceEntity priceEntity = priceEntities.get(j);
                                    if (priceEntity != null) {
                                        double delta = LocalStoreActivity.this.convertedAmount - priceEntity.price;
                                        if (delta >= 0.0d) {
                                            // The first pick at or below the amount is taken
                                            // directly. After that, a price at or below the amount
                                            // wins when the current pick lies above the amount (an
                                            // earlier 120 against 100) or when it is higher than
                                            // the current pick.
                                            if (candidatePrice == 0.0d) {
                                                candidatePrice = priceEntity.price;
                                                break;
                                            } else if (candidatePrice > LocalStoreActivity.this.convertedAmount || priceEntity.price > candidatePrice) {
                                                candidatePrice = priceEntity.price;
                                                break;
                                            }
                                        }
                                        // Covers an entity whose prices are all above the amount.
                                        // If nothing has been picked yet, the price at index 0 is
                                        // used; for example, [120, 150] gives 120. A pick made
                                        // earlier is kept.
                                        if (j == 0 && candidatePrice == 0.0d) {
                                            candidatePrice = priceEntity.price;
                                        }
                                    }
                                    j--;
                                }
                                bestFloorPrice = candidatePrice;
                            }
                            i++;
                        }
                    }
                    // Skipped when convertedAmount is 0 or the pick is not below it. With 100 and
                    // 80, 1 - 0.8 rounds half-up to 0.20, which shows "20%" plus the suffix. The
                    // savings show "-20" plus the currency, formatted by the default-locale
                    // NumberFormat.
                    if (!(LocalStoreActivity.this.convertedAmount == 0.0d || bestFloorPrice / LocalStoreActivity.this.convertedAmount >= 1.0d)) {
                        LocalStoreActivity.this.discountPercentText.setText(((int) Math.round(new BigDecimal(1.0d - (bestFloorPrice / LocalStoreActivity.this.convertedAmount)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() * 100.0d)) + "%" + LocalStoreActivity.this.getString(ResStrings.discountSuffix));
                        LocalStoreActivity.this.savingsText.setText("-" + NumberFormat.getInstance().format(LocalStoreActivity.this.convertedAmount - bestFloorPrice) + LocalStoreActivity.this.convertedCurrency);
                    }
                    // The double is concatenated directly, so a pick of 80 shows as "80.0"
                    // followed by the converted currency.
                    LocalStoreActivity.this.priceText.setText(bestFloorPrice + LocalStoreActivity.this.convertedCurrency);
                    LocalStoreActivity.this.totalText.setText(String.format(LocalStoreActivity.this.getResources().getString(ResStrings.totalFormat), bestFloorPrice + LocalStoreActivity.this.convertedCurrency));
                    // From here payRequest describes the picked price point: productName holds the
                    // converted currency, channel is 1 and amount is the pick. Channels are
                    // collected again for that amount and sorted, and finalSize follows the new
                    // list. amountText and currency keep the original values for later restoring.
                    LocalStoreActivity.this.paynicornSpInfos.clear();
                    LocalStoreActivity.this.payRequest.productName = LocalStoreActivity.this.convertedCurrency;
                    LocalStoreActivity activity = LocalStoreActivity.this;
                    activity.payRequest.channel = 1;
                    activity.payRequest.amount = bestFloorPrice;
                    activity.paynicornSpInfos.addAll(PayChannelRegistry.getInstance().collectChannelItems(activity.payRequest));
                    Collections.sort(LocalStoreActivity.this.paynicornSpInfos, new PaynicornSpInfoComparator());
                    activity.finalSize = activity.paynicornSpInfos.size();
                }
                LocalStoreActivity.this.updatePriceViews();
            }
        });
    }

    /**
     * Renders the single-price layout from amountText, currency and paynicornSpInfos. The
     * conversion callback calls it, and onConfigurationChanged calls it directly. It also decides
     * whether this screen can pay at all: with no exempt channel, no target package and a host
     * callback present, it reports error 889 and finishes.
     */
    public void updatePriceViews() {
        String amountCurrency = amountText + " " + currency;
        double convertedPrice = 0.0d;
        String appName = AmountUtils.getAppName(this);
        appNameText.setText(appName);
        Drawable appIcon = AmountUtils.getAppIcon(this);
        if (appIcon != null) {
            logoView.setImageDrawable(appIcon);
        }
        double couponDiscount = getCouponDiscount();
        // Only a factor strictly between 0 and 1 is applied. Example: factor 0.8 with amountText
        // "50.0" shows "20%" plus the suffix and savings "-10", and sets convertedPrice to 40.0.
        // That price then replaces the plain amount text and is passed to showConvertedPrice.
        if (!(couponDiscount == 0.0d || couponDiscount >= 1.0d)) {
            String percent = ((int) Math.round((1.0d - couponDiscount) * 100.0d)) + "%" + getString(ResStrings.discountSuffix);
            discountRateText.setText(percent);
            savingsPriceText.setText("-" + NumberFormat.getInstance().format((1.0d - couponDiscount) * Double.parseDouble(amountText)) + currency);
            BigDecimal discountPrice = new BigDecimal(Double.parseDouble(amountText) * couponDiscount);
            convertedPrice = discountPrice.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        discountedPriceText.setText(convertedPrice > 0.0d ? convertedPrice + currency : amountCurrency);
        priceSummaryText.setText(String.format(getResources().getString(ResStrings.totalFormat), convertedPrice > 0.0d ? convertedPrice + currency : amountCurrency));
        if (convertedPrice > 0.0d) {
            showConvertedPrice(Double.valueOf(convertedPrice));
        }
        TranssionLog.debug("", "paynicornSpInfos:" + paynicornSpInfos);
        if (paynicornSpInfos != null) {
            TranssionLog.debug("", "paynicornSpInfos-size:" + paynicornSpInfos.size());
        }
        // smsLayout is hidden first and shown only when some channel is exempt; the loop stops at
        // the first exempt channel.
        if (paynicornSpInfos == null || paynicornSpInfos.isEmpty()) {
            smsLayout.setVisibility(View.GONE);
        } else {
            smsLayout.setVisibility(View.GONE);
            for (PaynicornSpInfo paynicornSpInfo : (ArrayList<PaynicornSpInfo>) paynicornSpInfos) {
                TranssionLog.debug("", "paynicornSpInfo.isSMS:" + paynicornSpInfo.exempt);
                if (paynicornSpInfo.exempt) {
                    supportSms = true;
                    smsLayout.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
        TranssionLog.debug("", "supportSms:" + supportSms);
        TranssionLog.debug("", "DeepLinkUtils.apkPackage:" + PayLauncher.targetPackage);
        // Error 889 carries the entity from buildOrderEntity. Without a host callback the screen
        // stays open even when nothing here can pay.
        if (!supportSms && TextUtils.isEmpty(PayLauncher.targetPackage) && PaySdkConfig.getInstance().paySettings != null) {
            PaySdkConfig.getInstance().paySettings.onError(889, buildOrderEntity(payRequest, statistics));
            finish();
        }
    }

    /**
     * Every path that returns gives 0.0. When PayLauncher.items is non-empty, its first element is
     * only passed to NullCheck.requireNull. A 0.0 result leaves updatePriceViews showing the
     * undiscounted amount.
     */
    public double getCouponDiscount() {
        List couponItems = PayLauncher.items;
        if (couponItems != null && couponItems.size() > 0) {
            NullCheck.requireNull(couponItems.get(0));
        }
        return 0.0d;
    }

    /**
     * Reads the cached common-config JSON string from default preferences and parses it into
     * CommonConfigResponse. An empty string skips parsing, and any exception from reading or
     * parsing is printed and ignored. phoneChargeIcon is hidden afterwards regardless, so
     * initViews must have found it first.
     */
    public void loadCommonConfig() {
        try {
            String config = (String) SpUtils.getDefaultPreference(this, "DATA_TAG_COMMON_CONFIG", "");
            if (!TextUtils.isEmpty(config)) {
                try {
                    CommonConfigResponse data = AmountUtils.fromJson(config, CommonConfigResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        phoneChargeIcon.setVisibility(View.GONE);
    }

    /**
     * Orders by isSpecial only: an item that reports isSpecial is placed after one that doesn't,
     * and two non-special items compare equal. Collections.sort is stable, so non-special items
     * keep the order collectChannelItems returned.
     */
    private class PaynicornSpInfoComparator implements Comparator {
        private PaynicornSpInfoComparator() {
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareSpInfo((PaynicornSpInfo) o1, (PaynicornSpInfo) o2);
        }

        public int compareSpInfo(PaynicornSpInfo spInfo1, PaynicornSpInfo spInfo2) {
            if (spInfo1.isSpecial()) {
                return 1;
            }
            if (spInfo2.isSpecial()) {
                return -1;
            }
            return 0;
        }
    }

    /**
     * Collection is skipped only when a restored list is non-empty and still has finalSize items,
     * for example after a recreation that saved three channels with finalSize 3. Otherwise the
     * list is rebuilt from PayChannelRegistry for the current payRequest and sorted.
     */
    public void loadPaynicornSpInfos() {
        if (payRequest == null) return;
        if (paynicornSpInfos.size() <= 0 || paynicornSpInfos.size() != finalSize) {
            paynicornSpInfos.clear();
            paynicornSpInfos.addAll(PayChannelRegistry.getInstance().collectChannelItems(payRequest));
            Collections.sort(paynicornSpInfos, new PaynicornSpInfoComparator());
            finalSize = paynicornSpInfos.size();
        }
    }

    /**
     * Fills itemContainer with rows for paynicornSpInfos, or shows one finishing error dialog when
     * the list is empty. When a target package is set and retryCount is not 1, exempt channels get
     * their own rows and non-exempt channels share one row that launches PayLauncher first.
     * Otherwise every channel gets a ShopPayItem. price and amountCurrency are captured here, so
     * the click handlers log the values from render time.
     */
    public void renderPayItems() {
        if (payRequest == null) return;
        // Example: amount 1234.5 under a US default locale gives "1,234.5", then a space and the
        // currency. price below is the raw Double text "1234.5".
        String priceLabel = NumberFormat.getInstance().format(payRequest.amount) + " " + payRequest.currency;
        totalPriceText.setText(priceLabel);

        String price = "" + payRequest.amount;
        String amountCurrency = payRequest.currency;
        String appName = AmountUtils.getAppName(this);
        subtitleText.setText(appName);
        payTitleText.setText(getString(ResStrings.payTitleFormat, priceLabel, appName));

        Drawable appIcon = AmountUtils.getAppIcon(this);
        if (appIcon != null) {
            iconView.setImageDrawable(appIcon);
        }
        // style 1 marks that no row has been added yet. channelSmsSameGroup holds the group flag
        // of the latest row, and after the loops it decides whether PayLauncher is launched right
        // away.
        boolean channelSmsSameGroup = false;
        int style = 1;
        if (!(paynicornSpInfos == null || paynicornSpInfos.isEmpty())) {
            if (!TextUtils.isEmpty(PayLauncher.targetPackage) && payRequest.retryCount != 1) {
                int smsGroupNo = 0;
                Iterator it = paynicornSpInfos.iterator();
                while (it.hasNext()) {
                    PaynicornSpInfo paynicornSpInfo = (PaynicornSpInfo) it.next();
                    boolean isSms = paynicornSpInfo.exempt;
                    // A header is requested before the first row and whenever the exempt flag
                    // differs from the previous row's. targetPackage is non-empty in this branch,
                    // so addSectionHeader adds nothing here and only the flag is tracked.
                    if (style != 0) {
                        addSectionHeader(isSms);
                        channelSmsSameGroup = isSms;
                        style = 0;
                    } else if (channelSmsSameGroup != isSms) {
                        addSectionHeader(isSms);
                        channelSmsSameGroup = isSms;
                    }

                    // Every exempt channel gets its own row, which pays through mode 1 with that
                    // channel's code as netPaySp.
                    if (isSms) {
                        NewShopPayItem itemView = new NewShopPayItem(this);
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // payRequest is checked again at tap time. A null request shows a
                                // finishing error dialog and logs close status 2.
                                if (LocalStoreActivity.this.payRequest == null) {
                                    LocalStoreActivity activity = LocalStoreActivity.this;
                                    activity.showErrorDialog(activity.getResources().getString(ResStrings.payInfoError), LocalStoreActivity.this, true);
                                    LocalStoreActivity.this.reportCloseEvent(2);
                                    return;
                                }
                                int requestSequence = PaySdkConfig.nextSequence();
                                LocalStoreActivity.this.trackPayAction(price, amountCurrency, paynicornSpInfo, 1, requestSequence);
                                LocalStoreActivity.this.trackPayClick(price, amountCurrency, paynicornSpInfo, 1, requestSequence);
                                LocalStoreActivity.this.payRequest.netPaySp = paynicornSpInfo.code;
                                LocalStoreActivity activity = LocalStoreActivity.this;
                                activity.startPayFlow(activity, requestSequence, paynicornSpInfo, activity.payRequest, LocalStoreActivity.this.statistics, 1, PaySdkConfig.getInstance().paySettings);
                            }
                        });
                        itemView.bindPayInfo(paynicornSpInfo, true);
                        itemContainer.addView(itemView);
                    }
                    // Only the first non-exempt channel gets a row, because smsGroupNo blocks the
                    // rest. Its tap launches PayLauncher, and the result callback pays with mode 0
                    // and no channel, leaving netPaySp unchanged.
                    if (!isSms && smsGroupNo == 0) {
                        smsGroupNo = 1;
                        NewShopPayItem itemView = new NewShopPayItem(this);
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PayLauncher.startPayment(LocalStoreActivity.this, false, new PayLauncher.ResultCallback() {
                                    @Override
                                    public void onResult() {
                                        try {
                                            if (LocalStoreActivity.this.payRequest == null) {
                                                LocalStoreActivity activity = LocalStoreActivity.this;
                                                activity.showErrorDialog(activity.getResources().getString(ResStrings.payInfoError), LocalStoreActivity.this, true);
                                                LocalStoreActivity.this.reportCloseEvent(2);
                                                return;
                                            }
                                            int requestSequence = PaySdkConfig.nextSequence();
                                            LocalStoreActivity.this.trackPayAction(price, amountCurrency, null, 0, requestSequence);
                                            LocalStoreActivity.this.trackPayClick(price, amountCurrency, null, 0, requestSequence);
                                            LocalStoreActivity activity = LocalStoreActivity.this;
                                            activity.startPayFlow(activity, requestSequence, null, activity.payRequest, LocalStoreActivity.this.statistics, 0, PaySdkConfig.getInstance().paySettings);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            PayLauncher.showErrorDialog(LocalStoreActivity.this, PayLauncher.updateUrl, false);
                                        }
                                    }
                                });
                            }
                        });
                        itemView.bindPayInfo(paynicornSpInfo, true);
                        itemContainer.addView(itemView);
                    }
                    // Restyled on every row. The cast needs itemContainer to carry
                    // FrameLayout.LayoutParams, and each margin is 16dp converted to pixels by
                    // DensityUtils.dpToPx.
                    itemContainer.setBackgroundResource(ResDrawables.cardBackground);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) itemContainer.getLayoutParams();
                    params.leftMargin = DensityUtils.dpToPx(this, 16.0f);
                    params.rightMargin = DensityUtils.dpToPx(this, 16.0f);
                    params.topMargin = DensityUtils.dpToPx(this, 16.0f);
                    params.bottomMargin = DensityUtils.dpToPx(this, 16.0f);
                    itemContainer.setLayoutParams(params);
                }
            } else {
                // Every channel gets a ShopPayItem. Headers follow isSpecial, the sort key, while
                // the tap picks mode 1 or 0 from exempt.
                for (PaynicornSpInfo spInfo : (ArrayList<PaynicornSpInfo>) paynicornSpInfos) {
                    boolean isSpecial = spInfo.isSpecial();
                    if (style != 0) {
                        addSectionHeader(isSpecial);
                        channelSmsSameGroup = isSpecial;
                        style = 0;
                    } else if (channelSmsSameGroup != isSpecial) {
                        addSectionHeader(isSpecial);
                        channelSmsSameGroup = isSpecial;
                    }
                    ShopPayItem itemView = new ShopPayItem(this);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (LocalStoreActivity.this.payRequest == null) {
                                LocalStoreActivity activity = LocalStoreActivity.this;
                                activity.showErrorDialog(activity.getResources().getString(ResStrings.payInfoError), LocalStoreActivity.this, true);
                                LocalStoreActivity.this.reportCloseEvent(2);
                                return;
                            }
                            int requestSequence = PaySdkConfig.nextSequence();
                            boolean isSms = false;
                            if (spInfo.exempt) {
                                isSms = true;
                                LocalStoreActivity.this.trackPayAction(price, amountCurrency, spInfo, 1, requestSequence);
                                LocalStoreActivity.this.trackPayClick(price, amountCurrency, spInfo, 1, requestSequence);
                            } else {
                                LocalStoreActivity.this.trackPayAction(price, amountCurrency, spInfo, 0, requestSequence);
                                LocalStoreActivity.this.trackPayClick(price, amountCurrency, spInfo, 0, requestSequence);
                            }
                            LocalStoreActivity.this.payRequest.netPaySp = spInfo.code;
                            LocalStoreActivity activity = LocalStoreActivity.this;
                            activity.startPayFlow(activity, requestSequence, spInfo, activity.payRequest, LocalStoreActivity.this.statistics, isSms ? 1 : 0, PaySdkConfig.getInstance().paySettings);
                        }
                    });
                    itemView.bindInfo(spInfo);
                    itemContainer.addView(itemView);
                }
            }
            // Runs at render time, not on a tap. When the last row's flag is false and a target
            // package is set, PayLauncher is launched at once and its result starts a mode-0
            // payment with no channel. Example: rows [exempt A, non-exempt B] end with false, so
            // the launch happens.
            if (!channelSmsSameGroup && !TextUtils.isEmpty(PayLauncher.targetPackage)) {
                PayLauncher.startPayment(this, false, new PayLauncher.ResultCallback() {
                    @Override
                    public void onResult() {
                        try {
                            if (LocalStoreActivity.this.payRequest == null) {
                                LocalStoreActivity activity = LocalStoreActivity.this;
                                activity.showErrorDialog(activity.getResources().getString(ResStrings.payInfoError), LocalStoreActivity.this, true);
                                LocalStoreActivity.this.reportCloseEvent(2);
                                return;
                            }
                            int requestSequence = PaySdkConfig.nextSequence();
                            LocalStoreActivity.this.trackPayAction(price, amountCurrency, null, 0, requestSequence);
                            LocalStoreActivity.this.trackPayClick(price, amountCurrency, null, 0, requestSequence);
                            LocalStoreActivity activity = LocalStoreActivity.this;
                            activity.startPayFlow(activity, requestSequence, null, activity.payRequest, LocalStoreActivity.this.statistics, 0, PaySdkConfig.getInstance().paySettings);
                        } catch (Exception e) {
                            e.printStackTrace();
                            PayLauncher.showErrorDialog(LocalStoreActivity.this, PayLauncher.updateUrl, false);
                        }
                    }
                });
            }
        } else {
            // With no channels, the dialog's button finishes the activity and reports error 124.
            showErrorDialog(getResources().getString(ResStrings.payInfoError), this, true);
        }
    }

    /**
     * Adds a header only when PayLauncher.targetPackage is empty. The SMS title is a fixed
     * literal, while the other title comes from resources.
     */
    public void addSectionHeader(boolean isSms) {
        if (TextUtils.isEmpty(PayLauncher.targetPackage)) {
            View sectionView = LayoutInflater.from(this).inflate(LayoutIds.sectionHeader, itemContainer, false);
            TextView titleView = sectionView.findViewById(ResIds.sectionTitle);
            if (isSms) {
                titleView.setText("SMS");
            } else {
                titleView.setText(ResStrings.otherChannels);
            }
            itemContainer.addView(sectionView);
        }
    }

    /**
     * mode selects the provider: callers pass 1 for exempt channels and 0 for the rest or for
     * payments with no channel. spInfo may be null and is passed on to the provider's startPay
     * together with the false flag.
     */
    public void startPayFlow(Activity activity, int requestSequence, PaynicornSpInfo spInfo, StartPayEntity startPayEntity, StatisticsEntity statisticsEntity, int mode, PayResultCallback callback) {
        PayChannelRegistry.getInstance().getProvider(mode).startPay(activity, requestSequence, false, spInfo, startPayEntity, statisticsEntity, callback);
    }

    /**
     * Sizes the window from the display: 80% of the width when width exceeds height, 90%
     * otherwise, and 90% of the height. Example: 1080 x 2340 pixels gives 972 x 2106. Touching
     * outside the window does not finish the activity.
     */
    public void initViews() {
        setTheme(ResStyles.storeTheme);
        setContentView(LayoutIds.storeLayout);
        cancelButton = findViewById(ResIds.cancel);
        closeArea = findViewById(ResIds.closeArea);
        totalPriceText = findViewById(ResIds.totalPrice);
        itemContainer = findViewById(ResIds.itemContainer);
        payTitleText = findViewById(ResIds.payTitle);
        iconView = findViewById(ResIds.icon);
        subtitleText = findViewById(ResIds.subtitle);
        phoneChargeIcon = findViewById(ResIds.phoneCharge);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        int screenWidth = outMetrics.widthPixels;
        int screenHeight = outMetrics.heightPixels;
        params.width = (int) ((screenWidth > screenHeight ? 0.8d : 0.9d) * ((double) screenWidth));
        params.height = (int) (((double) screenHeight) * 0.9d);
        getWindow().setAttributes(params);
        setFinishOnTouchOutside(false);
    }

    public void bindClickListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LocalStoreActivity.this.payRequest != null) {
                    LocalStoreActivity.this.reportCloseEvent(0);
                }
                // Close status 0 is logged before the picker opens. The picker's buttons and its
                // cancel then report 114 themselves when a host callback exists.
                if (LocalStoreActivity.showPickerOnBack) {
                    LocalStoreActivity.this.showPickerDialog();
                    return;
                }
                if (PaySdkConfig.getInstance().paySettings != null) {
                    PaySdkConfig.getInstance().paySettings.onError(114, LocalStoreActivity.this.buildOrderEntity(LocalStoreActivity.this.payRequest, LocalStoreActivity.this.statistics));
                }
                LocalStoreActivity.this.finish();
            }
        });
        closeArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LocalStoreActivity.this.payRequest != null) {
                    LocalStoreActivity.this.reportCloseEvent(0);
                }
                if (LocalStoreActivity.showPickerOnBack) {
                    LocalStoreActivity.this.showPickerDialog();
                    return;
                }
                if (PaySdkConfig.getInstance().paySettings != null) {
                    PaySdkConfig.getInstance().paySettings.onError(114, LocalStoreActivity.this.buildOrderEntity(LocalStoreActivity.this.payRequest, LocalStoreActivity.this.statistics));
                }
                LocalStoreActivity.this.finish();
            }
        });
        // Opens PayActivity with quickPayUrl and type PHONECHARGE. loadCommonConfig hides this
        // icon.
        phoneChargeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LocalStoreActivity.this, PayActivity.class);
                intent.putExtra("QUICK_PAY_URL_KEY", LocalStoreActivity.this.quickPayUrl);
                intent.putExtra("QUICK_PAY_URL_TYPE", "PHONECHARGE");
                LocalStoreActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Saving the list and finalSize lets restoreState and loadPaynicornSpInfos reuse the channels
     * after recreation instead of collecting them again.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("finalSize", finalSize);
        outState.putParcelableArrayList("paynicornSpInfos", paynicornSpInfos);
    }

    /**
     * Logs a resume event on every resume with the current channel count, or 0 when the list is
     * null.
     */
    @Override
    public void onResume() {
        super.onResume();
        reportResumeEvent(paynicornSpInfos == null ? 0 : paynicornSpInfos.size());
    }

    /**
     * The picker path returns without logging a close event, while the on-screen close controls
     * log status 0 first. The direct path lets the system finish the activity, then logs status 1
     * and reports 114.
     */
    @Override
    public void onBackPressed() {
        if (showPickerOnBack) {
            showPickerDialog();
            return;
        }
        super.onBackPressed();
        reportCloseEvent(1);
        if (PaySdkConfig.getInstance().paySettings != null) {
            PaySdkConfig.getInstance().paySettings.onError(114, buildOrderEntity(payRequest, statistics));
        }
    }

    /**
     * Handles the single-price layout's buttons. Back behaves like the list layout's cancel
     * button. payNicorn launches PayLauncher with true and pays through startPaynicornPay when it
     * returns.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResIds.back) {
            if (payRequest != null) {
                reportCloseEvent(0);
            }
            if (showPickerOnBack) {
                showPickerDialog();
            } else {
                if (PaySdkConfig.getInstance().paySettings != null) {
                    PaySdkConfig.getInstance().paySettings.onError(114, buildOrderEntity(payRequest, statistics));
                }
                finish();
            }
        } else if (id == ResIds.payNicorn) {
            PayLauncher.startPayment(this, true, () -> startPaynicornPay());
        } else if (id == ResIds.confirm) {
            if (payRequest == null) {
                showErrorDialog(getResources().getString(ResStrings.payInfoError), this, true);
                reportCloseEvent(2);
                return;
            }
            // A sequence number is drawn even when no exempt channel exists, and in that case the
            // tap does nothing. The logged amount is convertedAmount, which is 0.0 until the
            // conversion callback sets it.
            int requestSequence = PaySdkConfig.nextSequence();
            // Pay with the first SMS channel
            for (PaynicornSpInfo spInfo : (ArrayList<PaynicornSpInfo>) paynicornSpInfos) {
                if (spInfo.exempt) {
                    trackPayAction(String.valueOf(convertedAmount), convertedCurrency, spInfo, 1, requestSequence);
                    trackPayClick(String.valueOf(convertedAmount), convertedCurrency, spInfo, 1, requestSequence);
                    payRequest.netPaySp = spInfo.code;
                    startPayFlow(this, requestSequence, spInfo, payRequest, statistics, 1, PaySdkConfig.getInstance().paySettings);
                    return;
                }
            }
        }
    }

    /**
     * Runs only for changes the manifest declares as handled; otherwise Android recreates the
     * activity through onCreate. Views are rebuilt for the new configuration without restoreState,
     * so loadCommonConfig does not run again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (payRequest == null) return;
        // updateConvertedPrices replaced payRequest's productName and amount, so the originals are
        // written back before bindPriceText converts again. updatePriceViews then runs at once
        // with the old conversion values, and again when the new conversion returns.
        if (payRequest.isDebug) {
            payRequest.productName = currency;
            payRequest.amount = Double.parseDouble(amountText);
            initRestoredViews();
            bindPriceText();
            updatePriceViews();
            return;
        }
        // The list layout reuses paynicornSpInfos when it still has finalSize items.
        initViews();
        loadPaynicornSpInfos();
        bindClickListeners();
        renderPayItems();
    }

    /** Opens the cashier for a payment that no pay method took on its own. */
    public static void start(Activity activity, int mode, StartPayEntity startPayEntity, StatisticsEntity statisticsEntity) {
        // onCreate reads both entities back with getParcelableExtra, so they travel as Parcelable
        // extras.
        Intent intent = new Intent(activity, LocalStoreActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("startPayEntity", startPayEntity);
        intent.putExtra("statisticsEntity", statisticsEntity);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDefaultPickerItems(this);
        FallbackDns.prefetch();
        // When no payment is marked in progress and the intent carries a data URI, the activity
        // only resumes an order through the H5 channel. It uses the order number and pay type
        // stored in PaySdkConfig, and no layout is set on this path.
        if (!Config.paying && getIntent().getData() != null) {
            OrderEntity extroInfo = new OrderEntity();
            extroInfo.orderNum = PaySdkConfig.getInstance().orderNum;
            extroInfo.payMode = PaySdkConfig.getInstance().payType;
            startOrderFlow(false, extroInfo);
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            intent.getIntExtra("mode", 0);
            payRequest = intent.getParcelableExtra("startPayEntity");
            statistics = intent.getParcelableExtra("statisticsEntity");
            enyPermission = intent.getBooleanExtra("KEY_ENYPERMISSION", false);
            intent.getIntExtra("KEY_SMS_RESULT", -1);
        }
        // Without a pay request there is nothing to show, so the activity finishes before any view
        // is built.
        if (payRequest == null) {
            finish();
        } else if (payRequest.isDebug) {
            setupRestoredLayout(savedInstanceState);
        } else {
            initNormalLayout(savedInstanceState);
        }
    }

    /**
     * Forwards success, incomplete and error results from the H5 channel to the host's paySettings
     * and finishes. Cancel does nothing and leaves this activity open.
     */
    public void startOrderFlow(boolean fromH5, OrderEntity extroInfo) {
        H5PaymentChannel.getInstance().startPayment(this, false, extroInfo, new PayResultCallback() {
            @Override
            public void onSuccess(OrderEntity extroInfo) {
                if (PaySdkConfig.getInstance().paySettings != null) {
                    PaySdkConfig.getInstance().paySettings.onSuccess(extroInfo);
                }
                LocalStoreActivity.this.finish();
            }

            @Override
            public void onCancel(OrderEntity extroInfo) {
            }

            @Override
            public void onIncomplete(OrderEntity extroInfo) {
                if (PaySdkConfig.getInstance().paySettings != null) {
                    PaySdkConfig.getInstance().paySettings.onIncomplete(extroInfo);
                }
                LocalStoreActivity.this.finish();
            }

            @Override
            public void onError(int errCode, OrderEntity extroInfo) {
                if (PaySdkConfig.getInstance().paySettings != null) {
                    PaySdkConfig.getInstance().paySettings.onError(errCode, extroInfo);
                }
                LocalStoreActivity.this.finish();
            }
        });
    }

    /**
     * Undoes updateConvertedPrices' changes to productName and amount, so the payment uses the
     * original currency and amount, and sets PAYNICORNPAY as netPaySp. It needs amountText, which
     * only bindPriceText sets, and pays with mode 0 and no channel.
     */
    public void startPaynicornPay() {
        int requestSequence = PaySdkConfig.nextSequence();
        payRequest.productName = currency;
        payRequest.amount = Double.parseDouble(amountText);
        payRequest.netPaySp = "PAYNICORNPAY";
        startPayFlow(this, requestSequence, null, payRequest, statistics, 0, PaySdkConfig.getInstance().paySettings);
    }

    /**
     * Converts a discounted price the same way as updateConvertedPrices, dividing by 100 (40.0 is
     * sent as 0.4). On a non-empty result, priceSummaryText becomes the price and currency
     * followed by the converted price in parentheses. An empty result leaves the text set by
     * updatePriceViews.
     */
    public void showConvertedPrice(final Double usdPrice) {
        List requests = new ArrayList();
        ConvertPriceInfo convertPriceInfo = new ConvertPriceInfo();
        convertPriceInfo.productId = "0";
        convertPriceInfo.usdPrice = usdPrice.doubleValue() / 100.0d;
        requests.add(convertPriceInfo);
        PayChannelRegistry.getInstance().loadCurrencyAndConvert(this, requests, new ListCallback() {
            @Override
            public void onResult(List list) {
                if (list != null && list.size() > 0) {
                    priceSummaryText.setText(String.format(getResources().getString(ResStrings.totalFormat), usdPrice + currency + "(" + ((CurrencyConvertResultEntity) list.get(0)).toPrice + ((CurrencyConvertResultEntity) list.get(0)).toCurrency + ")"));
                }
            }
        });
    }


    /**
     * Every way out of the dialog finishes the activity, because the dismiss listener calls finish
     * and cancelling also leads to a dismiss. Confirm logs the choice with its dwell time and
     * stores reasonNo. The cancel button and back report 114 without logging a reason.
     */
    public void showPickerDialog() {
        startTime = System.currentTimeMillis();
        if (pickerDialog == null) {
            View pickerLayout = View.inflate(this, LayoutIds.reasonDialog, null);
            Dialog dialog = new ContentDialog(this, pickerLayout, 90, 90, Gravity.CENTER);

            ListView listView = pickerLayout.findViewById(ResIds.reasonList);
            // Items are cast to CancelReason, so customPickerItems must hold only CancelReason.
            ArrayList items = customPickerItems != null ? customPickerItems : defaultPickerItems;
            ArrayList randomItems = new ArrayList();
            ArrayList fixedItems = new ArrayList();
            // Reasons other than the free-text one are shuffled and placed before it
            for (Object obj : items) {
                if (((CancelReason) obj).reasonNo != 100) {
                    randomItems.add(obj);
                } else {
                    fixedItems.add(obj);
                }
            }
            // Example with defaults numbered 1, 2, 3, 100: the list may come out as 2, 3, 1, 100.
            // Shuffled reasons are inserted at index 0, so any reason numbered 100 stays at the
            // end.
            if (!randomItems.isEmpty()) {
                Collections.shuffle(randomItems);
                fixedItems.addAll(0, randomItems);
            }

            CheckListAdapter adapter = new CheckListAdapter(fixedItems);
            listView.setAdapter(adapter);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    listView.clearChoices();
                    LocalStoreActivity.this.finish();
                }
            });

            pickerLayout.findViewById(ResIds.reasonConfirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = listView.getCheckedItemPosition();
                    // getCheckedItemPosition returns a negative value when nothing is checked. A
                    // toast asks for a choice and the dialog stays open.
                    if (pos < 0) {
                        Toast.makeText(LocalStoreActivity.this, ResStrings.noReasonSelected, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    CancelReason selectedItem = (CancelReason) fixedItems.get(pos);
                    // selectedValue is one field for the whole adapter holding the latest input
                    // from any row, so this check reads that text rather than the selected row's
                    // own field.
                    if (selectedItem.notNull && TextUtils.isEmpty(adapter.selectedValue)) {
                        Toast.makeText(LocalStoreActivity.this, ResStrings.reasonInputRequired, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // dismiss already finishes the activity through the dismiss listener, and
                    // finish is called again. Statistics and the host callback follow after both
                    // calls.
                    dialog.dismiss();
                    LocalStoreActivity.this.finish();
                    LocalStoreActivity.this.reportPickerSelection(selectedItem.reasonNo, adapter.selectedValue, System.currentTimeMillis() - startTime);
                    if (PaySdkConfig.getInstance().paySettings != null) {
                        // The chosen reason number is stored in Config.cancelReasonNo before error 114
                        // is reported, but only when a host callback exists.
                        Config.cancelReasonNo = selectedItem.reasonNo;
                        PaySdkConfig.getInstance().paySettings.onError(114, buildOrderEntity(payRequest, statistics));
                    }
                }
            });

            // Dismissing finishes the activity through the dismiss listener. 114 is reported
            // without setting Config.cancelReasonNo or logging a reason.
            pickerLayout.findViewById(ResIds.reasonCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (PaySdkConfig.getInstance().paySettings != null) {
                        PaySdkConfig.getInstance().paySettings.onError(114, buildOrderEntity(payRequest, statistics));
                    }
                }
            });

            // Back or an outside touch cancels the dialog, and the dismiss that follows finishes
            // the activity.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    dialogInterface.dismiss();
                    if (PaySdkConfig.getInstance().paySettings != null) {
                        PaySdkConfig.getInstance().paySettings.onError(114, buildOrderEntity(payRequest, statistics));
                    }
                }
            });
            pickerDialog = dialog;
        }
        pickerDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (balanceObserver != null) {
            getContentResolver().unregisterContentObserver(balanceObserver);
        }
    }

    /**
     * Binds the reason rows. selectedValue is shared by the whole adapter and updated by whichever
     * row with a text field changed last.
     */
    public class CheckListAdapter extends BaseAdapter {
        public ArrayList items;
        public CheckListItemView.TextChangeListener textListener;
        public String selectedValue;

        public CheckListAdapter(ArrayList items) {
            this.items = items;
            this.textListener = new CheckListItemView.TextChangeListener() {
                @Override
                public void onTextChanged(String text) {
                    selectedValue = text;
                }
            };
        }

        @Override
        public int getCount() {
            // A null list shows no rows instead of throwing.
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CheckListItemView.TextChangeListener textChangeListener = null;
            // A recycled view of another type is replaced by a fresh inflate. Inflating with a
            // null parent drops the layout root's own layout parameters.
            if (convertView == null || !(convertView instanceof CheckListItemView)) {
                convertView = LayoutInflater.from(LocalStoreActivity.this).inflate(LayoutIds.checkListItem, null);
            }
            CancelReason item = (CancelReason) items.get(position);
            CheckListItemView view = (CheckListItemView) convertView;
            view.setText(item.reasonTxt);
            boolean hasEditText = item.needInput;
            // Hint order: the extra string resource when non-zero, then hintLanTxt, then the
            // default hint.
            if (item.extra != 0) {
                view.setEditHint(item.extra);
            } else if (!TextUtils.isEmpty(item.hintLanTxt)) {
                view.setEditHint(item.hintLanTxt);
            } else {
                view.setEditHint(ResStrings.defaultHint);
            }
            view.setEditShown(hasEditText);
            if (hasEditText) {
                textChangeListener = this.textListener;
            }
            // Rows without a text field get a null listener, so a recycled view that had one no
            // longer updates selectedValue.
            view.setTextChangedListener(textChangeListener);
            return convertView;
        }
    }

    /**
     * Safe on null inputs: missing parts leave the corresponding fields unset. The currency is
     * reported as cpOrderNum and the channel as payMode.
     */
    public OrderEntity buildOrderEntity(StartPayEntity startPayEntity, StatisticsEntity statisticsEntity) {
        // Each call builds a new entity. orderNum comes from statistics, while the other three
        // fields come from the pay request.
        OrderEntity orderEntity = new OrderEntity();
        if (statisticsEntity != null) {
            orderEntity.orderNum = statisticsEntity.orderNum;
        }
        if (startPayEntity != null) {
            orderEntity.cpOrderNum = startPayEntity.currency;
            orderEntity.payMode = startPayEntity.channel;
            orderEntity.netPaySp = startPayEntity.netPaySp;
        }
        return orderEntity;
    }

    /**
     * Status values used: 0 from the on-screen close controls, 1 from the system back key, and 2
     * when a tap finds no pay request. Any exception, such as a null statistics or payRequest,
     * drops the event without a trace.
     */
    public void reportCloseEvent(int status) {
        try {
            StatisticsEvents.CloseEvent event = new StatisticsEvents.CloseEvent();
            event.orderNum = statistics.orderNum;
            event.currency = payRequest.currency;
            event.channelName = statistics.channel;
            event.payMethod = statistics.payMethod;
            event.extraInfo = statistics.extra;
            event.productName = payRequest.productName;
            event.channelId = String.valueOf(payRequest.channel);
            event.traceId = statistics.traceId;
            event.sourceType = statistics.source;
            event.productId = payRequest.productId;
            event.appId = AmountUtils.getAppId(PaySdkConfig.getInstance().appContext);
            event.status = status;
            event.retryCount = payRequest.retryCount;
            StatisticsManager.getInstance().reportClose(event);
        } catch (Exception e) {
        }
    }

    /**
     * Carries the same order and product fields as the close event, plus the channel count and the
     * post-incremented sequence.
     */
    public void reportResumeEvent(int count) {
        try {
            StatisticsEvents.ResumeEvent event = new StatisticsEvents.ResumeEvent();
            event.orderNum = statistics.orderNum;
            event.currency = payRequest.currency;
            event.channelName = statistics.channel;
            event.payMethod = statistics.payMethod;
            event.extraInfo = statistics.extra;
            event.productName = payRequest.productName;
            event.channelId = String.valueOf(payRequest.channel);
            event.traceId = statistics.traceId;
            event.sourceType = statistics.source;
            event.productId = payRequest.productId;
            event.appId = AmountUtils.getAppId(PaySdkConfig.getInstance().appContext);
            event.count = count;
            event.sequence = sequence++;
            event.retryCount = payRequest.retryCount;
            StatisticsManager.getInstance().reportResume(event);
        } catch (Exception e) {
        }
    }

    /**
     * selectionValue is the adapter's shared text, and dwellTime is the milliseconds since the
     * dialog was last shown.
     */
    public void reportPickerSelection(int selectionId, String selectionValue, long dwellTime) {
        try {
            StatisticsEvents.PickerEvent event = new StatisticsEvents.PickerEvent();
            event.orderNum = statistics.orderNum;
            event.currency = payRequest.currency;
            event.channelName = statistics.channel;
            event.payMethod = statistics.payMethod;
            event.extraInfo = statistics.extra;
            event.productName = payRequest.productName;
            event.channelId = String.valueOf(payRequest.channel);
            event.traceId = statistics.traceId;
            event.sourceType = statistics.source;
            event.productId = payRequest.productId;
            event.appId = AmountUtils.getAppId(PaySdkConfig.getInstance().appContext);
            event.itemId = selectionId;
            event.pickedValue = selectionValue;
            event.elapsed = dwellTime;
            event.retryCount = payRequest.retryCount;
            StatisticsManager.getInstance().reportPicker(event);
        } catch (Exception e) {
        }
    }

    /**
     * channelId carries the pay mode (1 for exempt, 0 otherwise), not payRequest.channel. A null
     * channel or code is sent as an empty spCode. Callers log trackPayAction just before this with
     * the same values, and this event leaves retryCount out.
     */
    public void trackPayClick(String amount, String displayCurrency, PaynicornSpInfo spInfo, int mode, int requestSequence) {
        try {
            StatisticsEvents.PayClickEvent extroInfo = new StatisticsEvents.PayClickEvent();
            extroInfo.orderNum = statistics.orderNum;
            extroInfo.currency = payRequest.currency;
            extroInfo.channelId = String.valueOf(mode);
            extroInfo.channelName = statistics.channel;
            extroInfo.payMethod = statistics.payMethod;
            extroInfo.spCode = spInfo == null || spInfo.code == null ? "" : spInfo.code;
            extroInfo.amount = amount;
            extroInfo.displayCurrency = displayCurrency;
            extroInfo.traceId = statistics.traceId;
            extroInfo.sourceType = statistics.source;
            extroInfo.productId = payRequest.productId;
            extroInfo.appId = AmountUtils.getAppId(PaySdkConfig.getInstance().appContext);
            extroInfo.index = requestSequence;
            StatisticsManager.getInstance().reportPayClick(extroInfo);
        } catch (Exception e) {
        }
    }

    /**
     * Same fields as trackPayClick plus retryCount, sent through reportPayAction. Exceptions are
     * dropped as in the other reports.
     */
    public void trackPayAction(String amount, String displayCurrency, PaynicornSpInfo spInfo, int mode, int requestSequence) {
        try {
            StatisticsEvents.PayClickEvent extroInfo = new StatisticsEvents.PayClickEvent();
            extroInfo.orderNum = statistics.orderNum;
            extroInfo.currency = payRequest.currency;
            extroInfo.channelId = String.valueOf(mode);
            extroInfo.channelName = statistics.channel;
            extroInfo.payMethod = statistics.payMethod;
            extroInfo.spCode = spInfo == null || spInfo.code == null ? "" : spInfo.code;
            extroInfo.amount = amount;
            extroInfo.displayCurrency = displayCurrency;
            extroInfo.traceId = statistics.traceId;
            extroInfo.sourceType = statistics.source;
            extroInfo.productId = payRequest.productId;
            extroInfo.appId = AmountUtils.getAppId(PaySdkConfig.getInstance().appContext);
            extroInfo.index = requestSequence;
            extroInfo.retryCount = payRequest.retryCount;
            StatisticsManager.getInstance().reportPayAction(extroInfo);
        } catch (Exception e) {
        }
    }

    /**
     * Nothing is shown for a destroyed activity, and any Throwable from building or showing the
     * dialog is ignored. Back and outside touches do not close the dialog. With isFinish true, its
     * button finishes ctx and reports error 124.
     */
    public void showErrorDialog(String message, final Activity ctx, final boolean isFinish) {
        if (ctx.isDestroyed()) {
            return;
        }
        try {
            new AlertDialog.Builder(ctx, ResStyles.dialogTheme).setCancelable(false).setMessage(message).setPositiveButton(17039370, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (isFinish) {
                        ctx.finish();
                        if (PaySdkConfig.getInstance().paySettings != null) {
                            PaySdkConfig.getInstance().paySettings.onError(124, buildOrderEntity(payRequest, statistics));
                        }
                    }
                }
            }).show();
        } catch (Throwable ignored) {
        }
    }
}
