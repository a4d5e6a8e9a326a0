/*
 * Holds the fields reported for one payment and carries them between components as a Parcelable.
 * create fills in the caller's values and derives the order number, which also serves as the trace
 * id. The remaining public fields stay null until a caller sets them. The device model and OS
 * version default from Build, and the parcel constructor replaces them with the sender's values.
 */
package com.transsion.pay.paysdk.manager.statistics;

import android.os.Build;

import com.transsion.pay.paysdk.manager.PaySdkConfig;

import android.os.Parcel;
import android.os.Parcelable;


/**
 * The tracking data of one payment: the ids it runs under, the order number the SDK gives it and
 * the device facts every report carries.
 */
public class StatisticsEntity implements Parcelable {
    public String orderNum;
    public String apId;
    public String subApId;
    public String cpId;
    public String apiKey;
    public String appId;
    public String uid;
    public String amount;
    public String category;
    public String label;
    public String source;
    public String extra;
    public String extraInfo;
    public String channel;
    public String payMethod;
    public String traceId;
    public String countryCode;
    public String gaid;
    public String deviceModel = Build.MODEL;
    public String osVersion = Build.VERSION.RELEASE;
    public String sdkVersion;

    /** A new entity with a new order number: the time in milliseconds and a two-digit sequence. */
    public static StatisticsEntity create(String apId, String cpId, String apiKey, double amount, String uid, String extra) {
        StatisticsEntity entity = new StatisticsEntity();
        entity.apId = apId;
        entity.cpId = cpId;
        entity.apiKey = apiKey;
        // String.valueOf on the double: 9.5 gives "9.5" and 10 gives "10.0".
        entity.amount = String.valueOf(amount);
        entity.uid = uid;
        entity.extra = extra;
        // The same extra value is stored under both names.
        entity.extraInfo = extra;
        // Millisecond time followed by the sequence padded to at least two digits. Sequence 7 adds
        // "07", while 123 adds "123" because %02d pads but never cuts.
        entity.orderNum = System.currentTimeMillis() + String.format("%02d", PaySdkConfig.nextSequence());
        entity.traceId = entity.orderNum;
        return entity;
    }

    public StatisticsEntity() {
    }

    /** Reads the fields in the order writeToParcel writes them. */
    protected StatisticsEntity(Parcel in) {
        orderNum = in.readString();
        apId = in.readString();
        subApId = in.readString();
        cpId = in.readString();
        apiKey = in.readString();
        appId = in.readString();
        uid = in.readString();
        amount = in.readString();
        category = in.readString();
        label = in.readString();
        source = in.readString();
        extra = in.readString();
        extraInfo = in.readString();
        channel = in.readString();
        payMethod = in.readString();
        traceId = in.readString();
        countryCode = in.readString();
        gaid = in.readString();
        // The Build defaults set at construction are overwritten here with the sender's values.
        deviceModel = in.readString();
        osVersion = in.readString();
        sdkVersion = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are read back by position only, so the order and count here must match the parcel
        // constructor exactly. A field added to one must go at the same place in the other.
        dest.writeString(orderNum);
        dest.writeString(apId);
        dest.writeString(subApId);
        dest.writeString(cpId);
        dest.writeString(apiKey);
        dest.writeString(appId);
        dest.writeString(uid);
        dest.writeString(amount);
        dest.writeString(category);
        dest.writeString(label);
        dest.writeString(source);
        dest.writeString(extra);
        dest.writeString(extraInfo);
        dest.writeString(channel);
        dest.writeString(payMethod);
        dest.writeString(traceId);
        dest.writeString(countryCode);
        dest.writeString(gaid);
        dest.writeString(deviceModel);
        dest.writeString(osVersion);
        dest.writeString(sdkVersion);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Parcel looks up a field with exactly this name to rebuild entities and arrays.
     */
    public static final Creator<StatisticsEntity> CREATOR = new Creator<StatisticsEntity>() {
        @Override
        public StatisticsEntity createFromParcel(Parcel in) {
            return new StatisticsEntity(in);
        }

        @Override
        public StatisticsEntity[] newArray(int size) {
            return new StatisticsEntity[size];
        }
    };
}
