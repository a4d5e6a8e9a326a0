/*
 * Decides which Paynicorn service-provider entries can carry a payment, then runs the payment
 * through a PayProcessor. computeSpInfo picks a price for one entry from its amount range, its
 * discrete or subscription amounts, or its discount ratio. It returns null when nothing fits and
 * records a lower price in computedMin. getPayItems walks the shared country list in PaySdkConfig
 * and keeps the entries that applyDiscount accepts. doPay builds a ChannelPayEntity, starts the
 * pre-order, and turns OrderListener results into PayResultCallback calls.
 */
package com.transsion.pay.paysdk.manager.paynicorn;

import app.pay.TranssionLog;

import android.app.Activity;
import android.app.Dialog;

import com.transsion.pay.mrouter.Route;
import com.transsion.pay.paysdk.manager.PayProcessor;
import com.transsion.pay.paysdk.manager.PaySdkConfig;
import com.transsion.pay.paysdk.manager.PaynicornWebviewH5;
import com.transsion.pay.paysdk.manager.entity.ChannelPayEntity;
import com.transsion.pay.paysdk.manager.entity.OrderEntity;
import com.transsion.pay.paysdk.manager.entity.PaynicornSpInfo;
import com.transsion.pay.paysdk.manager.entity.StartPayEntity;
import com.transsion.pay.paysdk.manager.statistics.StatisticsEntity;

import java.math.BigDecimal;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

import pay.BasePayChannel;
import pay.OrderListener;
import pay.PayResultCallback;

import pay.util.AmountUtils;

@Route(path = "/pay/paynicorn")
public class PayncornPayMethod extends BasePayChannel {
    /**
     * Created on the first doPay and reused by every later payment through this instance.
     */
    public PayProcessor paynicornPayer;

    @Override
    public List getSpList() {
        return null;
    }

    /**
     * Returns spInfo itself, possibly mutated, or null. A price of 0 means "no match" throughout,
     * so an entry whose derived price is zero is always rejected. An orderType of 1 takes the
     * subscription branch; any other value takes the one-off branch.
     */
    @Override
    public PaynicornSpInfo computeSpInfo(StartPayEntity startPayEntity, PaynicornSpInfo spInfo) {
        double price = 0;
        if (startPayEntity.orderType != 1) {
            // An amount outside [minAmount, maxAmount] leaves price at 0, so the entry is dropped;
            // this range check applies only to non-subscription orders.
            if (spInfo.maxAmount < startPayEntity.amount || spInfo.minAmount > startPayEntity.amount) {
                price = 0;
            } else if (spInfo.discreteAmount != null && spInfo.discreteAmount.length > 0) {
                double[] supportAmounts = spInfo.discreteAmount;
                int count = supportAmounts.length;

                // With enableSms false, only an exact match can set price. With it true, the
                // nearest amount not above the request wins. For example, amount 10 and
                // discreteAmount {5, 8, 12} give deltas 5 and 2, 12 is skipped, and the price is
                // 8.
                double minDelta = Double.MAX_VALUE;
                for (int index = 0; index < count; ++index) {
                    double supportAmount = supportAmounts[index];
                    if (startPayEntity.amount == supportAmount) {
                        price = supportAmount;
                        break;
                    }

                    if (startPayEntity.enableSms && startPayEntity.amount >= supportAmount) {
                        double delta = startPayEntity.amount - supportAmount;
                        if (delta < minDelta) {
                            minDelta = delta;
                            price = supportAmount;
                        }
                    }
                }
                // discountRate acts as the lowest allowed price-to-amount ratio: price 8 against
                // amount 10 is 0.8, so a discountRate of 0.9 rejects the entry.
                if (price != 0 && startPayEntity.discountRate > (price / startPayEntity.amount)) {
                    TranssionLog.error("a", "超过设置的最小打折比例 minDiscountRatio:" + startPayEntity.discountRate + " amount:" + startPayEntity.amount + " price:" + price);
                    price = 0;
                }
            } else if (spInfo.isDiscounted()) {
                BigDecimal bigDecimal1 = new BigDecimal(startPayEntity.amount);
                // Going through Float.toString turns a float ratio such as 0.8f into the double
                // 0.8 rather than its widened binary value. The larger of that and discountRate is
                // applied, so amount 100, ratio 0.8 and discountRate 0.9 give 90 before rounding.
                BigDecimal bigDecimal2 = BigDecimal.valueOf(Math.max(Double.parseDouble(Float.toString(spInfo.discountRatio)), startPayEntity.discountRate));
                int priceScale = AmountUtils.getDecimalsFromUsdRate(startPayEntity.currency);
                // A negative adjustMode falls back to rounding mode 4, and a negative decimal
                // count from getDecimalsFromUsdRate is clamped to 0.
                if (startPayEntity.adjustMode < 0) {
                    price = AmountUtils.roundAmount(bigDecimal1.multiply(bigDecimal2).doubleValue(), Math.max(priceScale, 0), 4);
                } else {
                    price = AmountUtils.roundAmount(bigDecimal1.multiply(bigDecimal2).doubleValue(), Math.max(priceScale, 0), startPayEntity.adjustMode);
                }
            } else {
                price = startPayEntity.amount;
            }
        } else {
            AbstractMap<String, List<PaynicornSpInfo.SubscribeAmountDTO>> subscribeAmounts = spInfo.subscribeAmounts;
            // Subscription amounts are searched only when bit 0x20 of supportBizType is set and
            // subscribeAmounts has entries. Otherwise the price comes from the discount ratio or
            // the full amount, as in the one-off branch.
            if ((spInfo.supportBizType & 0x20) <= 0 || subscribeAmounts == null || subscribeAmounts.size() <= 0) {
                if (spInfo.isDiscounted()) {
                    BigDecimal bigDecimal1 = new BigDecimal(startPayEntity.amount);
                    BigDecimal bigDecimal2 = BigDecimal.valueOf(Math.max(Double.parseDouble(Float.toString(spInfo.discountRatio)), startPayEntity.discountRate));
                    int priceScale = AmountUtils.getDecimalsFromUsdRate(startPayEntity.currency);
                    if (startPayEntity.adjustMode < 0) {
                        price = AmountUtils.roundAmount(bigDecimal1.multiply(bigDecimal2).doubleValue(), Math.max(priceScale, 0), 4);
                    } else {
                        price = AmountUtils.roundAmount(bigDecimal1.multiply(bigDecimal2).doubleValue(), Math.max(priceScale, 0), startPayEntity.adjustMode);
                    }
                } else {
                    price = startPayEntity.amount;
                }
            } else {
                double tempPrice = 0;
                double minDelta = Double.MAX_VALUE;
                // The search spans every key's list. break only leaves the inner list, but setting
                // minDelta to 0 on an exact match stops any later non-exact amount from replacing
                // it, since deltas are never negative.
                for (String key : subscribeAmounts.keySet()) {
                    List<PaynicornSpInfo.SubscribeAmountDTO> list = subscribeAmounts.get(key);
                    if (list == null || list.size() <= 0) {
                        continue;
                    }
                    for (PaynicornSpInfo.SubscribeAmountDTO subscribeAmountDTO : list) {
                        double supportAmountd = subscribeAmountDTO.amount;
                        if (startPayEntity.amount == supportAmountd) {
                            tempPrice = supportAmountd;
                            minDelta = 0;
                            break;
                        }
                        if (startPayEntity.enableSms && startPayEntity.amount >= supportAmountd) {
                            double deltad = startPayEntity.amount - supportAmountd;
                            if (deltad < minDelta) {
                                tempPrice = supportAmountd;
                                minDelta = deltad;
                            }
                        }
                    }
                }
                price = tempPrice;
                if (price != 0 && startPayEntity.discountRate > (price / startPayEntity.amount)) {
                    TranssionLog.error("a", "超过设置的最小打折比例 minDiscountRatio:" + startPayEntity.discountRate + " amount:" + startPayEntity.amount + " price:" + price);
                    price = 0;
                }
            }
        }
        TranssionLog.info("a", "findRightAmount paynicorn name:" + spInfo.name + " result:" + price +
                " min:" + spInfo.minAmount + " max:" + spInfo.maxAmount +
                " supportAmounts:" + AmountUtils.formatAmounts(spInfo.discreteAmount));
        if (price == 0) {
            return null;
        }
        // computedMin is written only when the chosen price is below the requested amount;
        // otherwise it keeps the 0 that getPayItems sets beforehand.
        if (price < startPayEntity.amount) {
            spInfo.computedMin = price;
        }
        return spInfo;
    }

    /**
     * Returns null when PaySdkConfig has no country list, and an empty list when no entry passes.
     */
    @Override
    public List getPayItems(StartPayEntity startPayEntity) {
        List<PaynicornSpInfo> spInfos = null;
        if (PaySdkConfig.getInstance().countrySpInfo != null) {
            spInfos = PaySdkConfig.getInstance().countrySpInfo.spInfos;
        }
        if (spInfos == null) {
            return null;
        }
        List<PaynicornSpInfo> list = new ArrayList<>();
        for (PaynicornSpInfo payItem : spInfos) {
            // The entries belong to the PaySdkConfig singleton and are mutated in place, so a
            // computedMin left by an earlier call must be cleared before re-evaluating.
            payItem.computedMin = 0;
            if (applyDiscount(startPayEntity, payItem) == null)
                continue;
            list.add(payItem);
        }
        return list;
    }

    @Override
    public int getPayType() {
        return 0;
    }

    @Override
    public void doPay(final Activity activity, Dialog dialog, final int spIndex, final boolean needFinish, double payAmount, String serviceProvider, final StartPayEntity startPayEntity, final StatisticsEntity statisticsEntity, final PayResultCallback payCallback) {
        if (paynicornPayer == null) {
            paynicornPayer = new PayProcessor();
        }
        paynicornPayer.preOrderAndPay(activity, dialog, spIndex, needFinish, payAmount, serviceProvider, buildChannelPayEntity(startPayEntity, statisticsEntity), new OrderListener() {
            @Override
            public void onFailure(int errorCode, String netErrorMsg, OrderEntity orderEntity) {
                // Cleared first so that it is reset even on the silent return for code 127, which
                // reaches no payCallback method.
                PaynicornWebviewH5.sharedCallback = null;
                if (127 == errorCode) {
                    return;
                }
                OrderEntity order = PaySdkConfig.createOrder(startPayEntity, statisticsEntity, 0, startPayEntity.netPaySp);
                order.netErrorMsg = netErrorMsg;
                // An error code of 0 is reported as 112. The order passed up is rebuilt from
                // startPayEntity with createOrder rather than taken from the listener.
                payCallback.onError(errorCode == 0 ? 112 : errorCode, order);
            }

            @Override
            public void onPending(OrderEntity orderEntity) {
                // A pending order reaches the caller as a cancel.
                payCallback.onCancel(orderEntity);
            }

            @Override
            public void onSuccess(final OrderEntity orderEntity) {
                // The order counts as complete, and the result dialog is shown, only when
                // AmountUtils.hasFlag accepts completeCmd with 2. A null orderEntity or a failed
                // flag check reports onIncomplete with a newly created order.
                if (orderEntity != null && AmountUtils.hasFlag(orderEntity.completeCmd, 2)) {
                    dismissDialog();
                    showPayResultDialog(activity, needFinish, startPayEntity, statisticsEntity, orderEntity, spIndex, orderEntity.netPaySp, payCallback);
                } else {
                    OrderEntity order = PaySdkConfig.createOrder(startPayEntity, statisticsEntity, 0, startPayEntity.netPaySp);
                    payCallback.onIncomplete(order);
                }
                PaynicornWebviewH5.sharedCallback = null;
            }
        });
    }


    /**
     * The caller's userId is sent as memo, while the userId, email and phone fields go out empty.
     */
    public ChannelPayEntity buildChannelPayEntity(StartPayEntity startPayEntity, StatisticsEntity statisticsEntity) {
        ChannelPayEntity channelPayEntity = new ChannelPayEntity();
        channelPayEntity.ap_id = statisticsEntity.apId;
        channelPayEntity.cp_id = statisticsEntity.cpId;
        channelPayEntity.api_key = statisticsEntity.apiKey;
        channelPayEntity.send_money = startPayEntity.amount;
        channelPayEntity.bill_point = "";
        channelPayEntity.statisticsEntity = statisticsEntity;
        channelPayEntity.countryCode = startPayEntity.countryCode;
        channelPayEntity.orderId = startPayEntity.cpOrderNum;
        channelPayEntity.orderDescription = startPayEntity.orderDescription;
        channelPayEntity.currency = startPayEntity.currency;
        channelPayEntity.payMethod = startPayEntity.netPaySp;
        channelPayEntity.cpFrontPage = "tpay://" + PaySdkConfig.getInstance().appContext.getPackageName() + "/payresult";  // cp相关参数
        channelPayEntity.userId = "";
        channelPayEntity.email = "";
        channelPayEntity.phone = "";
        channelPayEntity.memo = startPayEntity.userId;
        channelPayEntity.startPayEntity = startPayEntity;
        return channelPayEntity;
    }
}
