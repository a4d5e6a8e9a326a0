/*
 * A payment-method row that inflates its own layout and fills it from a pay-info entity. Every
 * constructor inflates the layout into this view and caches its children, so bindPayInfo can be
 * called right after construction. Binding sets the name, then picks a bundled icon by the method
 * code. For codes it does not know, it submits a remote image load to the shared thread pool
 * instead. When a minimum amount is present, it also shows that amount with the currency and a
 * percentage. The row keeps no other state, so it can be rebound by calling bindPayInfo again.
 */
package com.transsion.pay.paysdk.manager.view;

import app.pay.TranssionLog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.UrlImageLoadTask;

import com.transsion.pay.paysdk.manager.PaySdkConfig;
import com.transsion.pay.paysdk.manager.entity.PaynicornSpInfo;

import java.math.RoundingMode;
import java.text.NumberFormat;

import res.ResDrawables;
import res.ResIds;
import res.LayoutIds;
import res.ResStrings;

import pay.util.AmountUtils;

public class HShopPayItem extends LinearLayout {

    /**
     * Container for the amount and percent texts; its visibility is only ever set to VISIBLE in
     * this class.
     */
    public View infoView;
    public TextView nameView;
    public ImageView iconView;
    public TextView amountView;
    public TextView percentView;

    /**
     * All three constructors inflate at once, so the row is ready whether it is built in code or
     * from XML.
     */
    public HShopPayItem(Context context) {
        super(context);
        initViews(context);
    }

    public HShopPayItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HShopPayItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflating with this as the root attaches the layout as children of this view. Amount and
     * percent are looked up inside infoView, so the layout must nest them under the info view, or
     * their later setText calls throw NullPointerException.
     */
    public final void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(LayoutIds.hShopPayItem, this);
        nameView = findViewById(ResIds.name);
        iconView = findViewById(ResIds.icon);
        infoView = findViewById(ResIds.info);
        amountView = infoView.findViewById(ResIds.amount);
        percentView = infoView.findViewById(ResIds.percent);
    }

    public void bindPayInfo(PaynicornSpInfo payInfo) {
        nameView.setText(AmountUtils.fromHtmlSafe(payInfo.name));
        // Zero means no bundled icon. Android resource ids are never zero, so any match leaves a
        // nonzero value.
        int drawableId = 0;
        // The code must be non-null, because a switch on a null String throws
        // NullPointerException. Matching is exact and case-sensitive, so for example "mobile"
        // finds no icon and takes the remote path.
        switch (payInfo.code) {
            case "KBZPAY":
                drawableId = ResDrawables.icKbzpay;
                break;
            case "MOBILE":
                drawableId = ResDrawables.icMobile;
                break;
            case "NG_MTN":
                drawableId = ResDrawables.icNgMtn;
                break;
            case "ORANGE":
                drawableId = ResDrawables.icOrange;
                break;
            case "PAYPAL":
                drawableId = ResDrawables.icPaypal;
                break;
            case "NETBANKING":
                drawableId = ResDrawables.icNetbanking;
                break;
            case "SOFORT":
                drawableId = ResDrawables.icSofort;
                break;
            case "TH_AIS":
                drawableId = ResDrawables.icThAis;
                break;
            case "TH_CAT":
                drawableId = ResDrawables.icThCat;
                break;
            case "TH_TOT":
                drawableId = ResDrawables.icThTot;
                break;
            case "DRAGONPAY":
                drawableId = ResDrawables.icDragonpay;
                break;
            case "VISAQR":
                drawableId = ResDrawables.icVisaqr;
                break;
            case "WINGMONEY":
                drawableId = ResDrawables.icWingmoney;
                break;
            case "PAYNICORN":
                drawableId = ResDrawables.icPaynicorn;
                break;
            case "MASTERCARD":
                drawableId = ResDrawables.icMastercard;
                break;
            case "BANCONTACT":
                drawableId = ResDrawables.icBancontact;
                break;
            case "VODAFONE":
                drawableId = ResDrawables.icVodafone;
                break;
            case "ID_SMARTFREN":
                drawableId = ResDrawables.icIdSmartfren;
                break;
            case "WECHATPAY":
                drawableId = ResDrawables.icWechatpay;
                break;
            case "ID_INDOSAT_OOREDOO":
                drawableId = ResDrawables.icIdIndosatOoredoo;
                break;
            case "OMANNET":
                drawableId = ResDrawables.icOmannet;
                break;
            case "TH_DTAC":
                drawableId = ResDrawables.icThDtac;
                break;
            case "TH_TRUE":
                drawableId = ResDrawables.icThTrue;
                break;
            case "ONECARD":
                drawableId = ResDrawables.icOnecard;
                break;
            case "YENEPAY":
                drawableId = ResDrawables.icYenepay;
                break;
            case "BANKACCOUNT":
                drawableId = ResDrawables.icBankaccount;
                break;
            case "AKULAKU":
                drawableId = ResDrawables.icAkulaku;
                break;
            case "TRUEMONEY":
                drawableId = ResDrawables.icTruemoney;
                break;
            case "PALMPAY":
                drawableId = ResDrawables.icPalmpay;
                break;
            case "CREDITCARD":
                drawableId = ResDrawables.icCreditcard;
                break;
            case "YOOMONEY":
                drawableId = ResDrawables.icYoomoney;
                break;
            case "PAYMAYA":
                drawableId = ResDrawables.icPaymaya;
                break;
            case "PH_GLOBE":
                drawableId = ResDrawables.icPhGlobe;
                break;
            case "PH_SMART":
                drawableId = ResDrawables.icPhSmart;
                break;
            case "GOOGLEPAY":
                drawableId = ResDrawables.icGooglepay;
                break;
            case "DCB":
                drawableId = ResDrawables.icDcb;
                break;
            case "EPS":
                drawableId = ResDrawables.icEps;
                break;
            case "FPX":
                drawableId = ResDrawables.icFpx;
                break;
            case "JCB":
                drawableId = ResDrawables.icJcb;
                break;
            case "MTN":
                drawableId = ResDrawables.icMtn;
                break;
            case "NQR":
                drawableId = ResDrawables.icNqr;
                break;
            case "P24":
                drawableId = ResDrawables.icP24;
                break;
            case "OVO":
                drawableId = ResDrawables.icOvo;
                break;
            // SMS has no icon of its own and reuses the same drawable as MOBILE.
            case "SMS":
                drawableId = ResDrawables.icMobile;
                break;
            case "TNG":
                drawableId = ResDrawables.icTng;
                break;
            case "UPI":
                drawableId = ResDrawables.icUpi;
                break;
            case "CARD":
                drawableId = ResDrawables.icCard;
                break;
            case "DANA":
                drawableId = ResDrawables.icDana;
                break;
            case "DOKU":
                drawableId = ResDrawables.icDoku;
                break;
            case "KNET":
                drawableId = ResDrawables.icKnet;
                break;
            case "MADA":
                drawableId = ResDrawables.icMada;
                break;
            case "MOCK":
                drawableId = ResDrawables.icMock;
                break;
            case "NAPS":
                drawableId = ResDrawables.icNaps;
                break;
            case "OXXO":
                drawableId = ResDrawables.icOxxo;
                break;
            case "TIGO":
                drawableId = ResDrawables.icTigo;
                break;
            case "USSD":
                drawableId = ResDrawables.icUssd;
                break;
            case "VISA":
                drawableId = ResDrawables.icVisa;
                break;
            case "FREECHARGE":
                drawableId = ResDrawables.icFreecharge;
                break;
            case "BKASH":
                drawableId = ResDrawables.icBkash;
                break;
            case "FAWRY":
                drawableId = ResDrawables.icFawry;
                break;
            case "GCASH":
                drawableId = ResDrawables.icGcash;
                break;
            case "GOJEK":
                drawableId = ResDrawables.icGojek;
                break;
            case "IDEAL":
                drawableId = ResDrawables.icIdeal;
                break;
            case "MPESA":
                drawableId = ResDrawables.icMpesa;
                break;
            case "PAYGO":
                drawableId = ResDrawables.icPaygo;
                break;
            case "PAYTM":
                drawableId = ResDrawables.icPaytm;
                break;
            case "WEBMONEY":
                drawableId = ResDrawables.icWebmoney;
                break;
            case "SADAD":
                drawableId = ResDrawables.icSadad;
                break;
            case "PHONEPE":
                drawableId = ResDrawables.icPhonepe;
                break;
            case "PH_DITO":
                drawableId = ResDrawables.icPhDito;
                break;
            case "AMERICANEXPRESS":
                drawableId = ResDrawables.icAmericanexpress;
                break;
            case "NG_AIRTEL":
                drawableId = ResDrawables.icNgAirtel;
                break;
            case "JAZZCASH":
                drawableId = ResDrawables.icJazzcash;
                break;
            case "EASYPAISA":
                drawableId = ResDrawables.icEasypaisa;
                break;
            case "BANKTRANSFER":
                drawableId = ResDrawables.icBanktransfer;
                break;
            case "SHOPEEPAY":
                drawableId = ResDrawables.icShopeepay;
                break;
            case "GIROPAY":
                drawableId = ResDrawables.icGiropay;
                break;
            case "NG_GLOBACOM":
                drawableId = ResDrawables.icNgGlobacom;
                break;
            case "LINEPAY":
                drawableId = ResDrawables.icLinepay;
                break;
            case "LINKAJA":
                drawableId = ResDrawables.icLinkaja;
                break;
            case "GRABPAY":
                drawableId = ResDrawables.icGrabpay;
                break;
            case "DISCOVER":
                drawableId = ResDrawables.icDiscover;
                break;
            case "ID_TELKOMSEL":
                drawableId = ResDrawables.icIdTelkomsel;
                break;
            case "MY_MAXIS":
                drawableId = ResDrawables.icMyMaxis;
                break;
            case "ID_XL_AXIATA":
                drawableId = ResDrawables.icIdXlAxiata;
                break;
            case "CASHIER":
                drawableId = ResDrawables.icCashier;
                break;
            case "VOUCHER":
                drawableId = ResDrawables.icVoucher;
                break;
            case "ID_THREE":
                drawableId = ResDrawables.icIdThree;
                break;
            case "BENEFITPAY":
                drawableId = ResDrawables.icBenefitpay;
                break;
            case "COINSPH":
                drawableId = ResDrawables.icCoinsph;
                break;
            case "NG_9MOBILE":
                drawableId = ResDrawables.icNg9mobile;
                break;
            case "AIRTELTIGO":
                drawableId = ResDrawables.icAirteltigo;
                break;
            case "AIRPAY":
                drawableId = ResDrawables.icAirpay;
                break;
            case "AIRTEL":
                drawableId = ResDrawables.icAirtel;
                break;
            case "ALIPAY":
                drawableId = ResDrawables.icAlipay;
                break;
            case "PROMPTPAY":
                drawableId = ResDrawables.icPromptpay;
                break;
        }
        // A bundled icon wins, and no network load is started.
        if (drawableId != 0) {
            iconView.setImageResource(drawableId);
        } else {
            // Special items get the mobile icon as a placeholder before the load. Other unknown
            // codes keep whatever image the view already had.
            if (payInfo.isSpecial()) {
                iconView.setImageResource(ResDrawables.icMobile);
            }
            try {
                // The task receives this row, the icon address and the target view. It runs on the
                // shared cached pool, so this call returns at once.
                PaySdkConfig.cachedThreadPool.submit(new UrlImageLoadTask(this, payInfo.icon, iconView));
            } catch (Exception e) {
                // Submission failures, such as the pool refusing the task, are only logged, and
                // the icon stays as set above.
                TranssionLog.error("a", "loadImage error:" + e.getMessage());
            }
        }
        // A zero minimum leaves the info views untouched, so on a reused row they keep the
        // visibility and texts of the previous bind.
        if (payInfo.computedMin != 0) {
            infoView.setVisibility(View.VISIBLE);
            // Uses the default locale's grouping, so 1500 becomes "1,500" in an English locale.
            // With a configured currency code such as NGN, the text becomes "1,500 NGN" before it
            // goes into the minAmount string.
            String minAmount = NumberFormat.getInstance().format(payInfo.computedMin);
            if (PaySdkConfig.getInstance().countryCurrency != null) {
                minAmount += " " + PaySdkConfig.getInstance().countryCurrency.currency;
            }
            amountView.setText(getResources().getString(ResStrings.minAmount, minAmount));

            // The percent format multiplies by 100 and by default keeps no fraction digits. With
            // HALF_UP, 0.125 becomes 12.5 and then "13%", and 0.05 gives "5%". computedMax is
            // therefore read as a fraction, not as a percentage.
            NumberFormat percentFormat = NumberFormat.getPercentInstance();
            percentFormat.setMinimumFractionDigits(0);
            percentFormat.setRoundingMode(RoundingMode.HALF_UP);
            String percentAmount = percentFormat.format(payInfo.computedMax);
            percentView.setText(getResources().getString(ResStrings.percent, percentAmount));
        }
    }
    /**
     * Only forwards to the superclass.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
