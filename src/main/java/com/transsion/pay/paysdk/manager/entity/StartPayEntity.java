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
     * The default discount rate is 0.1 unless it is set.
     */
    public double discountRate = 0.1;

    //重试次数限制
    public int retryCount;

    public String sessionId;

    /**
     * A result code of -1 means no result has been set yet.
     */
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


    /**
     * The field order must match writeToParcel one to one. Booleans travel as a single byte, where
     * non-zero means true. Adding a field means changing both methods at the same position.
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
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
    }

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
