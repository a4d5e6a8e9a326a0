/*
 * Describes one payment provider option with its amount limits, discrete amounts, discount ratio
 * and per-key subscribe amounts. JSON goes through AmountUtils using the SerializedName field
 * names, and fromJsonObject rescales maxAmount back from a discount. Parcelable carries only the
 * core fields between components. The transient computedMax, computedMin and exempt fields are
 * skipped by Java serialization and Gson and are not parcelled, so they live only in the object
 * where they are set.
 */
package com.transsion.pay.paysdk.manager.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;

import pay.util.AmountUtils;

/**
 * @Description 返回的支持的其它服务商
 **/

public class PaynicornSpInfo implements Parcelable, Serializable {

    @SerializedName("name")
    public String name;
    @SerializedName("icon")
    public String icon;
    @SerializedName("code")
    public String code;
    //最大可订阅金额
    @SerializedName("maxAmount")
    public double maxAmount;
    //最小可订阅金额
    @SerializedName("minAmount")
    public double minAmount;
    //能力类型
    @SerializedName("methodType")
    public String methodType;
    @SerializedName("discreteAmount")
    public double discreteAmount[];
    //折扣比例
    @SerializedName("discountRatio")
    public float discountRatio;
    //定制化金额
    @SerializedName("mccmncSubscribeAmount")
    public MCCMNCSubscribeAmount subscribeAmounts;
    //服务商支持业务
    @SerializedName("supportBizType")
    public int supportBizType;

    /**
     * Lost after any JSON, serialization or parcel round trip; set these again on the new object.
     */
    public transient double computedMax;
    public transient double computedMin;
    public transient boolean exempt;

    /**
     * Reads fields in exactly the order writeToParcel writes them. subscribeAmounts and the
     * transient fields are not in the parcel, so they stay null, 0 or false.
     */
    public PaynicornSpInfo(Parcel in) {
        name = in.readString();
        icon = in.readString();
        code = in.readString();
        maxAmount = in.readDouble();
        minAmount = in.readDouble();
        methodType = in.readString();
        discreteAmount = in.createDoubleArray();
        discountRatio = in.readFloat();
        supportBizType = in.readInt();
    }

    /**
     * Any failure while serializing yields null instead of an exception; CountrySpInfo drops such
     * items.
     */
    public static JSONObject toJsonObject(PaynicornSpInfo item) {
        try {
            String subId = AmountUtils.toJson(item);
            return new JSONObject(subId);
        } catch (Throwable ex) {
            return null;
        }
    }

    /**
     * Adjusts maxAmount after parsing. With discrete amounts and a max of 0 the maximum becomes
     * unlimited. Otherwise a discounted max is divided by the ratio and rounded down, e.g. 90 /
     * 0.9 gives 100. The float ratio is taken through its decimal string, so 0.9 is used
     * exactly. Any failure gives null.
     */
    public static PaynicornSpInfo fromJsonObject(JSONObject item) {
        try {
            PaynicornSpInfo info = AmountUtils.fromJson(item.toString(), PaynicornSpInfo.class);
            if (info.discreteAmount != null && info.maxAmount == 0) {
                // 离散金额，不限最大金额
                info.maxAmount = Double.MAX_VALUE;
            } else if (info.isDiscounted()) {
                // 还原折扣之后的原始金额
                info.maxAmount = new BigDecimal(info.maxAmount).divide(new BigDecimal(Float.toString(info.discountRatio)), 0, BigDecimal.ROUND_DOWN).doubleValue();
            }

            return info;
        } catch (Throwable ex) {
            return null;
        }
    }

    /**
     * Maps a string key to a list of cycle amounts. equals accepts only this exact class, and
     * hashCode is derived from the map hash, so equal maps still get equal hashes.
     */
    public static class MCCMNCSubscribeAmount extends HashMap<String, List<SubscribeAmountDTO>> {
        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null || obj.getClass() != MCCMNCSubscribeAmount.class)
                return false;
            return super.equals(obj);
        }

        @Override
        public int hashCode() {
            // Objects.hash of one value is 31 plus that value's hash; a map hash of 10 gives 41.
            return Objects.hash(super.hashCode());
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("class MCCMNCSubscribeAmount {\n");
            sb.append("    ").append(toIndentedString(super.toString())).append("\n");
            sb.append("}");
            return sb.toString();
        }

        /**
         * Convert the given object to string with each line indented by 4 spaces
         * (except the first line).
         */
        private String toIndentedString(Object o) {
            if (o == null) {
                return "null";
            }
            // Indents every line after the first by four spaces, so "a\nb" becomes "a\n    b".
            return o.toString().replace("\n", "\n    ");
        }
    }

    /**
     * One subscription cycle and its amount, parcelled as cycle then amount.
     */
    public static class SubscribeAmountDTO implements Parcelable, Serializable {
        @SerializedName("cycle")
        public String cycle;
        @SerializedName("amount")
        public double amount;

        public SubscribeAmountDTO(Parcel in) {
            cycle = in.readString();
            amount = in.readDouble();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cycle);
            dest.writeDouble(amount);
        }

        public static final Creator<SubscribeAmountDTO> CREATOR = new Creator<SubscribeAmountDTO>() {
            @Override
            public SubscribeAmountDTO createFromParcel(Parcel in) {
                return new SubscribeAmountDTO(in);
            }

            @Override
            public SubscribeAmountDTO[] newArray(int size) {
                return new SubscribeAmountDTO[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strictly between 0 and 1: 0.9 counts, while 0 and 1.0 both mean no discount, and
     * fromJsonObject then leaves maxAmount unscaled.
     */
    public boolean isDiscounted() {
        return discountRatio > 0 && discountRatio < 1;
    }

    /**
     * True when the exempt flag is set or the method type is exactly "VAS"; a null methodType is
     * simply not equal.
     */
    public boolean isSpecial() {
        return exempt || TextUtils.equals(methodType, "VAS");
    }

    /**
     * Exact match on "SMS"; a null methodType gives false.
     */
    public boolean isSmsChannel() {
        return TextUtils.equals(methodType, "SMS");
    }

    /**
     * Must stay in step with the Parcel constructor. A null discreteAmount is written as a null
     * array and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(code);
        dest.writeDouble(maxAmount);
        dest.writeDouble(minAmount);
        dest.writeString(methodType);
        dest.writeDoubleArray(discreteAmount);
        dest.writeFloat(discountRatio);
        dest.writeInt(supportBizType);
    }


    public static final Creator<PaynicornSpInfo> CREATOR = new Creator<PaynicornSpInfo>() {
        @Override
        public PaynicornSpInfo createFromParcel(Parcel in) {
            return new PaynicornSpInfo(in);
        }

        @Override
        public PaynicornSpInfo[] newArray(int size) {
            return new PaynicornSpInfo[size];
        }
    };
}
