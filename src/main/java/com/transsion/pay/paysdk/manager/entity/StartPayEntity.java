/*
 * Parcelable request for starting a payment, carrying amount, country, currency, product, account
 * keys, callback URLs, order options and result fields between Android components. Every field is
 * written in writeToParcel and read back in the Parcel constructor in one fixed order that differs
 * from declaration order. A new field must go at the same position in both. Booleans travel as one
 * byte, 1 for true and 0 for false.
 */
package com.transsion.pay.paysdk.manager.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description 接口实体类
 **/
public class StartPayEntity implements Parcelable {

    public double amount;
    //要扣费的渠道
    public int channel;
    //国家码（US，BR）
    public String countryCode;
    //货币
    public String currency;
    //商品描述
    public String productName;
    //商品id,用商品描述对应
    public String productId;
    public String userId;
    public boolean enableSms = true;
    /**
     * The 0.1 default holds only for the no-arg constructor; the Parcel constructor replaces it,
     * like every other default, with the sender's value.
     */
    public double discountRate = 0.1;

    //重试次数限制
    public int retryCount;

    public String sessionId;

    public int resultCode = -1;
    public String statusMessage="";

    // 供状态回调需要
    public String callbackUrl;
    public String cpOrderId = "";

    // SDK接收，原样回传
    public String extraInfo;
    public String signature;

    // 是否开启一键订阅扣费
    public boolean enableOneClick = true;

    public String notifyUrl;
    public String returnUrl;

    public String txnId;
    public String cancelUrl;

    public boolean isDebug = false;

    // 业务订单号
    public String cpOrderNum;
    public String orderDescription;
    public int accelerationDays;
    // 支付方式: 0 线上, 1 短信, 2 全部
    public int payMode;
    public int payType;
    // 0 普通订单, 1 订阅
    public int orderType;
    public int sceneType;
    public String netPaySp;
    public String payMethod;
    public String apId;
    public String subApId;
    public String cpId;
    public String apiKey;
    // 小于0时不调整金额
    public int adjustMode = -1;
    public boolean matchDown;
    public boolean useServerConfig;
    public boolean skipCheck;
    // 订阅周期与联系方式
    public String cycle;
    public String email;
    public String phone;
    public String memo;
    // 用 H5 页面代替支付应用
    public boolean simulateH5;

    /**
     * Leaves every field at its declared default: enableSms and enableOneClick true, discountRate
     * 0.1, resultCode and adjustMode -1, statusMessage and cpOrderId empty, everything else 0,
     * false or null.
     */
    public StartPayEntity() {
    }

    /**
     * Must mirror writeToParcel field by field; one read of the wrong type or in the wrong place
     * shifts every later field. The strings from netPaySp to memo and then the ints from
     * accelerationDays are read after orderDescription, not where they are declared.
     */
    public StartPayEntity(Parcel in) {
        amount = in.readDouble();
        channel = in.readInt();
        countryCode = in.readString();
        currency = in.readString();
        productName = in.readString();
        productId = in.readString();
        userId = in.readString();
        enableSms = in.readByte() != 0;
        discountRate = in.readDouble();
        retryCount = in.readInt();
        sessionId = in.readString();
        resultCode = in.readInt();
        statusMessage = in.readString();
        callbackUrl = in.readString();
        cpOrderId = in.readString();
        extraInfo = in.readString();
        signature = in.readString();
        enableOneClick = in.readByte() != 0;
        notifyUrl = in.readString();
        returnUrl = in.readString();
        txnId = in.readString();
        cancelUrl = in.readString();
        isDebug = in.readByte() != 0;
        cpOrderNum = in.readString();
        orderDescription = in.readString();
        netPaySp = in.readString();
        payMethod = in.readString();
        apId = in.readString();
        subApId = in.readString();
        cpId = in.readString();
        apiKey = in.readString();
        cycle = in.readString();
        email = in.readString();
        phone = in.readString();
        memo = in.readString();
        accelerationDays = in.readInt();
        payMode = in.readInt();
        payType = in.readInt();
        orderType = in.readInt();
        sceneType = in.readInt();
        adjustMode = in.readInt();
        matchDown = in.readByte() != 0;
        useServerConfig = in.readByte() != 0;
        skipCheck = in.readByte() != 0;
        simulateH5 = in.readByte() != 0;
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout; keep it identical to the Parcel constructor.
        dest.writeDouble(amount);
        dest.writeInt(channel);
        dest.writeString(countryCode);
        dest.writeString(currency);
        dest.writeString(productName);
        dest.writeString(productId);
        dest.writeString(userId);
        dest.writeByte((byte) (enableSms ? 1 : 0));
        dest.writeDouble(discountRate);
        dest.writeInt(retryCount);
        dest.writeString(sessionId);
        dest.writeInt(resultCode);
        dest.writeString(statusMessage);
        dest.writeString(callbackUrl);
        dest.writeString(cpOrderId);
        dest.writeString(extraInfo);
        dest.writeString(signature);
        dest.writeByte((byte) (enableOneClick ? 1 : 0));
        dest.writeString(notifyUrl);
        dest.writeString(returnUrl);
        dest.writeString(txnId);
        dest.writeString(cancelUrl);
        dest.writeByte((byte) (isDebug ? 1 : 0));
        dest.writeString(cpOrderNum);
        dest.writeString(orderDescription);
        dest.writeString(netPaySp);
        dest.writeString(payMethod);
        dest.writeString(apId);
        dest.writeString(subApId);
        dest.writeString(cpId);
        dest.writeString(apiKey);
        dest.writeString(cycle);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeString(memo);
        dest.writeInt(accelerationDays);
        dest.writeInt(payMode);
        dest.writeInt(payType);
        dest.writeInt(orderType);
        dest.writeInt(sceneType);
        dest.writeInt(adjustMode);
        dest.writeByte((byte) (matchDown ? 1 : 0));
        dest.writeByte((byte) (useServerConfig ? 1 : 0));
        dest.writeByte((byte) (skipCheck ? 1 : 0));
        dest.writeByte((byte) (simulateH5 ? 1 : 0));
    }

    /**
     * Lets Android rebuild instances from a parcel through the Parcel constructor and allocate
     * typed arrays.
     */
    public static final Creator<StartPayEntity> CREATOR = new Creator<StartPayEntity>() {
        @Override
        public StartPayEntity createFromParcel(Parcel in) {
            return new StartPayEntity(in);
        }

        @Override
        public StartPayEntity[] newArray(int size) {
            return new StartPayEntity[size];
        }
    };
}
