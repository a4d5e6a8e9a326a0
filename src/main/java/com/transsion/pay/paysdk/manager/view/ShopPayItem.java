/*
 * Renders one payment-channel row. initViews inflates the row layout into this LinearLayout and
 * caches its title, icon and detail views, and bindInfo later fills them from a channel info
 * object. bindInfo uses a bundled drawable for recognised channel codes; for any other code it
 * starts a background image load on the shared cached thread pool in PaySdkConfig. When the info
 * has a nonzero computedMin, the detail row shows a locale-formatted amount with the configured
 * country currency and a percentage built from computedMax. Every constructor runs initViews, so
 * the view fields are set before bindInfo can be called.
 */
package com.transsion.pay.paysdk.manager.view;

import app.pay.TranssionLog;
import app.ui.ShopPayImageLoadTask;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.transsion.pay.paysdk.manager.PaySdkConfig;
import com.transsion.pay.paysdk.manager.entity.PaynicornSpInfo;

import java.math.RoundingMode;
import java.text.NumberFormat;

import res.ResDrawables;
import res.ResIds;
import res.LayoutIds;
import res.ResStrings;

import pay.util.AmountUtils;

public class ShopPayItem extends LinearLayout {

    /**
     * These view references are filled by initViews during construction and are then read by
     * bindInfo; they stay null if the inflated layout lacks the matching ids.
     */
    public TextView titleText;
    public TextView amountText;
    public TextView percentText;
    public ImageView iconImage;
    public View detailLayout;

    public ShopPayItem(Context context) {
        super(context);
        initViews(context);
    }

    public ShopPayItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ShopPayItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);

    }

    /**
     * Inflates with this view as the root so the row's children are attached directly, then looks
     * each child up by id from the inflated tree.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(LayoutIds.shop_pay_item, this);
        titleText = findViewById(ResIds.shop_pay_title);
        iconImage = findViewById(ResIds.shop_pay_icon);
        detailLayout = findViewById(ResIds.shop_pay_detail);
        // The amount and percent views are searched only inside detailLayout, so the layout must
        // nest them under the detail view for these lookups to succeed.
        amountText = detailLayout.findViewById(ResIds.shop_pay_amount);
        percentText = detailLayout.findViewById(ResIds.shop_pay_percent);
    }

    /**
     * Sets the title, resolves the icon and, only for a nonzero computedMin, fills and shows the
     * detail row; fields it does not touch keep what an earlier bind left in them.
     */
    public void bindInfo(PaynicornSpInfo spInfo) {
        titleText.setText(spInfo.name);
        // Built-in logo for known channel codes, 0 when the logo has to be loaded from its URL
        int iconRes;
        // A Java switch on a String throws NullPointerException when the value is null, so
        // spInfo.code must be non-null. Matching is exact and case-sensitive.
        switch (spInfo.code) {
            case "KBZPAY":
                iconRes = ResDrawables.logo_kbzpay;
                break;
            case "MOBILE":
                iconRes = ResDrawables.logo_mobile;
                break;
            case "NG_MTN":
                iconRes = ResDrawables.logo_ng_mtn;
                break;
            case "ORANGE":
                iconRes = ResDrawables.logo_orange;
                break;
            case "PAYPAL":
                iconRes = ResDrawables.logo_paypal;
                break;
            case "NETBANKING":
                iconRes = ResDrawables.logo_netbanking;
                break;
            case "SOFORT":
                iconRes = ResDrawables.logo_sofort;
                break;
            case "TH_AIS":
                iconRes = ResDrawables.logo_th_ais;
                break;
            case "TH_CAT":
                iconRes = ResDrawables.logo_th_cat;
                break;
            case "TH_TOT":
                iconRes = ResDrawables.logo_th_tot;
                break;
            case "DRAGONPAY":
                iconRes = ResDrawables.logo_dragonpay;
                break;
            case "VISAQR":
                iconRes = ResDrawables.logo_visaqr;
                break;
            case "WINGMONEY":
                iconRes = ResDrawables.logo_wingmoney;
                break;
            case "PAYNICORN":
                iconRes = ResDrawables.logo_sdk_brand;
                break;
            case "MASTERCARD":
                iconRes = ResDrawables.logo_mastercard;
                break;
            case "BANCONTACT":
                iconRes = ResDrawables.logo_bancontact;
                break;
            case "VODAFONE":
                iconRes = ResDrawables.logo_vodafone;
                break;
            case "ID_SMARTFREN":
                iconRes = ResDrawables.logo_id_smartfren;
                break;
            case "WECHATPAY":
                iconRes = ResDrawables.logo_wechatpay;
                break;
            case "ID_INDOSAT_OOREDOO":
                iconRes = ResDrawables.logo_id_indosat_ooredoo;
                break;
            case "OMANNET":
                iconRes = ResDrawables.logo_omannet;
                break;
            case "TH_DTAC":
                iconRes = ResDrawables.logo_th_dtac;
                break;
            case "TH_TRUE":
                iconRes = ResDrawables.logo_th_true;
                break;
            case "ONECARD":
                iconRes = ResDrawables.logo_onecard;
                break;
            case "YENEPAY":
                iconRes = ResDrawables.logo_yenepay;
                break;
            case "BANKACCOUNT":
                iconRes = ResDrawables.logo_bankaccount;
                break;
            case "AKULAKU":
                iconRes = ResDrawables.logo_akulaku;
                break;
            case "TRUEMONEY":
                iconRes = ResDrawables.logo_truemoney;
                break;
            case "PALMPAY":
                iconRes = ResDrawables.logo_palmpay;
                break;
            case "CREDITCARD":
                iconRes = ResDrawables.logo_creditcard;
                break;
            case "YOOMONEY":
                iconRes = ResDrawables.logo_yoomoney;
                break;
            case "PAYMAYA":
                iconRes = ResDrawables.logo_paymaya;
                break;
            case "PH_GLOBE":
                iconRes = ResDrawables.logo_ph_globe;
                break;
            case "PH_SMART":
                iconRes = ResDrawables.logo_ph_smart;
                break;
            case "GOOGLEPAY":
                iconRes = ResDrawables.logo_googlepay;
                break;
            case "DCB":
                iconRes = ResDrawables.logo_dcb;
                break;
            case "EPS":
                iconRes = ResDrawables.logo_eps;
                break;
            case "FPX":
                iconRes = ResDrawables.logo_fpx;
                break;
            case "JCB":
                iconRes = ResDrawables.logo_jcb;
                break;
            case "MTN":
                iconRes = ResDrawables.logo_mtn;
                break;
            case "NQR":
                iconRes = ResDrawables.logo_nqr;
                break;
            case "P24":
                iconRes = ResDrawables.logo_p24;
                break;
            case "OVO":
                iconRes = ResDrawables.logo_ovo;
                break;
            // Shares the drawable used for MOBILE, so two codes map to one logo.
            case "SMS":
                iconRes = ResDrawables.logo_mobile;
                break;
            case "TNG":
                iconRes = ResDrawables.logo_tng;
                break;
            case "UPI":
                iconRes = ResDrawables.logo_upi;
                break;
            case "CARD":
                iconRes = ResDrawables.logo_card;
                break;
            case "DANA":
                iconRes = ResDrawables.logo_dana;
                break;
            case "DOKU":
                iconRes = ResDrawables.logo_doku;
                break;
            case "KNET":
                iconRes = ResDrawables.logo_knet;
                break;
            case "MADA":
                iconRes = ResDrawables.logo_mada;
                break;
            case "MOCK":
                iconRes = ResDrawables.logo_mock;
                break;
            case "NAPS":
                iconRes = ResDrawables.logo_naps;
                break;
            case "OXXO":
                iconRes = ResDrawables.logo_oxxo;
                break;
            case "TIGO":
                iconRes = ResDrawables.logo_tigo;
                break;
            case "USSD":
                iconRes = ResDrawables.logo_ussd;
                break;
            case "VISA":
                iconRes = ResDrawables.logo_visa;
                break;
            case "FREECHARGE":
                iconRes = ResDrawables.logo_freecharge;
                break;
            case "BKASH":
                iconRes = ResDrawables.logo_bkash;
                break;
            case "FAWRY":
                iconRes = ResDrawables.logo_fawry;
                break;
            case "GCASH":
                iconRes = ResDrawables.logo_gcash;
                break;
            case "GOJEK":
                iconRes = ResDrawables.logo_gojek;
                break;
            case "IDEAL":
                iconRes = ResDrawables.logo_ideal;
                break;
            case "MPESA":
                iconRes = ResDrawables.logo_mpesa;
                break;
            case "PAYGO":
                iconRes = ResDrawables.logo_paygo;
                break;
            case "PAYTM":
                iconRes = ResDrawables.logo_paytm;
                break;
            case "WEBMONEY":
                iconRes = ResDrawables.logo_webmoney;
                break;
            case "SADAD":
                iconRes = ResDrawables.logo_sadad;
                break;
            case "PHONEPE":
                iconRes = ResDrawables.logo_phonepe;
                break;
            case "PH_DITO":
                iconRes = ResDrawables.logo_ph_dito;
                break;
            case "AMERICANEXPRESS":
                iconRes = ResDrawables.logo_americanexpress;
                break;
            case "NG_AIRTEL":
                iconRes = ResDrawables.logo_ng_airtel;
                break;
            case "JAZZCASH":
                iconRes = ResDrawables.logo_jazzcash;
                break;
            case "EASYPAISA":
                iconRes = ResDrawables.logo_easypaisa;
                break;
            case "BANKTRANSFER":
                iconRes = ResDrawables.logo_banktransfer;
                break;
            case "SHOPEEPAY":
                iconRes = ResDrawables.logo_shopeepay;
                break;
            case "GIROPAY":
                iconRes = ResDrawables.logo_giropay;
                break;
            case "NG_GLOBACOM":
                iconRes = ResDrawables.logo_ng_globacom;
                break;
            case "LINEPAY":
                iconRes = ResDrawables.logo_linepay;
                break;
            case "LINKAJA":
                iconRes = ResDrawables.logo_linkaja;
                break;
            case "GRABPAY":
                iconRes = ResDrawables.logo_grabpay;
                break;
            case "DISCOVER":
                iconRes = ResDrawables.logo_discover;
                break;
            case "ID_TELKOMSEL":
                iconRes = ResDrawables.logo_id_telkomsel;
                break;
            case "MY_MAXIS":
                iconRes = ResDrawables.logo_my_maxis;
                break;
            case "ID_XL_AXIATA":
                iconRes = ResDrawables.logo_id_xl_axiata;
                break;
            case "CASHIER":
                iconRes = ResDrawables.logo_cashier;
                break;
            case "VOUCHER":
                iconRes = ResDrawables.logo_voucher;
                break;
            case "ID_THREE":
                iconRes = ResDrawables.logo_id_three;
                break;
            case "BENEFITPAY":
                iconRes = ResDrawables.logo_benefitpay;
                break;
            case "COINSPH":
                iconRes = ResDrawables.logo_coinsph;
                break;
            case "NG_9MOBILE":
                iconRes = ResDrawables.logo_ng_9mobile;
                break;
            case "AIRTELTIGO":
                iconRes = ResDrawables.logo_airteltigo;
                break;
            case "AIRPAY":
                iconRes = ResDrawables.logo_airpay;
                break;
            case "AIRTEL":
                iconRes = ResDrawables.logo_airtel;
                break;
            case "ALIPAY":
                iconRes = ResDrawables.logo_alipay;
                break;
            case "PROMPTPAY":
                iconRes = ResDrawables.logo_promptpay;
                break;
            // Zero acts as the "no bundled logo" marker that the check below tests.
            default:
                iconRes = 0;
                break;
        }
        // A bundled drawable is set synchronously and no background work is started.
        if (iconRes != 0) {
            iconImage.setImageResource(iconRes);
        } else {
            // Special entries get the mobile logo as an immediate placeholder before the
            // background load is queued. Non-special unknown codes get no image here at all.
            if (spInfo.isSpecial()) {
                iconImage.setImageResource(ResDrawables.logo_mobile);
            }
            try {
                // Hands this row, spInfo.icon and the target ImageView to a task on the shared
                // cached pool, so the work runs off the UI thread and bindInfo returns at once.
                PaySdkConfig.cachedThreadPool.submit(new ShopPayImageLoadTask(this, spInfo.icon, iconImage));
            } catch (Exception e) {
                // A failure to queue the task is only logged; the row keeps whatever image is
                // already in iconImage.
                TranssionLog.error("a", "loadImage error:" + e.getMessage());
            }
        }
        // With a zero computedMin the detail row's visibility is left unchanged rather than
        // hidden.
        if (spInfo.computedMin != 0) {
            detailLayout.setVisibility(View.VISIBLE);
            // The default-locale number format adds grouping, so in an English locale a
            // computedMin of 1500 becomes "1,500".
            NumberFormat format = NumberFormat.getInstance();
            String amountNumber = format.format(spInfo.computedMin);
            // The currency is appended after a single space when the config has a country
            // currency, giving "1,500" followed by countryCurrency.currency; otherwise the bare
            // number is used.
            String amountWithCurrency = PaySdkConfig.getInstance().countryCurrency != null
                    ? amountNumber + " " + PaySdkConfig.getInstance().countryCurrency.currency : amountNumber;
            // The formatted amount is inserted into a string resource template, so wording and
            // placement come from resources.
            amountText.setText(getResources().getString(ResStrings.shop_pay_amount_format, amountWithCurrency));
            // A percent format multiplies the value by 100, so computedMax must be a fraction:
            // 0.05 is shown as "5%".
            NumberFormat percentFormat = NumberFormat.getPercentInstance();
            percentFormat.setMinimumFractionDigits(0);
            // The percent format's default maximum of zero fraction digits still applies, so
            // values round to whole percents with halves going up: 0.125 becomes 12.5 and is shown
            // as "13%".
            percentFormat.setRoundingMode(RoundingMode.HALF_UP);
            String formatRate = percentFormat.format(spInfo.computedMax);
            percentText.setText(getResources().getString(ResStrings.shop_pay_percent_format, formatRate));
        }
    }

    /**
     * Adds nothing to LinearLayout's own detach handling.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
