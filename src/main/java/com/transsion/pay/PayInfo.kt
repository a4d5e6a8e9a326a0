/*
 * Carries one payment request. It is built with Builder or the constructor, passed between
 * activities as a Parcelable, and turned into the SDK's StartPayEntity by createPayEntity.
 * writeToParcel and CREATOR must list the fields in the same order, because the parcel holds no
 * field names. currencyDisplayFormat is only read back through getDisplayFormat and is not copied
 * into the pay entity.
 */
package com.transsion.pay

import android.os.Parcel
import android.os.Parcelable
import com.transsion.pay.paysdk.manager.entity.StartPayEntity

data class PayInfo(
    //支付方式
    private val payMode: Int = 0,
    //金额
    val amount: Double = 0.0,
    //订单号码
    private val orderNum: String?,
    //货币单位
    private val currency: String?,
    //国家Code
    private val countryCode: String?,
    //订单描述
    private val orderDescription: String?,
    //货币显示
    private val currencyDisplayFormat: String?,
    //充值天数
    val accelerationDays: Int = 0
) : Parcelable {

    /**
     * Returns an empty string instead of null, so callers can show the result directly.
     */
    fun getDisplayFormat(): String {
        return currencyDisplayFormat ?: ""
    }

    /**
     * Builds a new entity on each call. The order number, amount, country, currency, pay mode and
     * description are copied as they are, nulls included.
     */
    fun createPayEntity(): StartPayEntity {
        val startPayEntity = StartPayEntity()
        startPayEntity.cpOrderNum = orderNum
        startPayEntity.amount = amount
        startPayEntity.countryCode = countryCode
        startPayEntity.currency = currency
        startPayEntity.payMode = payMode
        startPayEntity.orderDescription = orderDescription
        startPayEntity.accelerationDays = 0;//目前写死0
        return startPayEntity
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in constructor order: payMode, amount, orderNum, currency, countryCode,
     * orderDescription, currencyDisplayFormat, accelerationDays. A new field must be added here
     * and in createFromParcel at the same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(payMode)
        dest.writeDouble(amount)
        dest.writeString(orderNum)
        dest.writeString(currency)
        dest.writeString(countryCode)
        dest.writeString(orderDescription)
        dest.writeString(currencyDisplayFormat)
        dest.writeInt(accelerationDays)
    }

    /**
     * Fields start at the same defaults as the constructor (0, 0.0 and nulls), so any setter that
     * is not called leaves its field at that default.
     */
    class Builder {
        private var payMode = 0
        private var amount = 0.0
        private var orderNum: String? = null
        private var currency: String? = null
        private var countryCode: String? = null
        private var orderDescription: String? = null
        private var currencyDisplayFormat: String? = null

        private var accelerationDays = 0

        fun setAmount(amount: Double): Builder {
            this.amount = amount
            return this
        }

        fun setOrderNum(orderNum: String?): Builder {
            this.orderNum = orderNum
            return this
        }

        fun setCurrency(currency: String?): Builder {
            this.currency = currency
            return this
        }

        fun setCountryCode(countryCode: String?): Builder {
            this.countryCode = countryCode
            return this
        }

        fun setCurrencyDisplayFormat(currencyDisplayFormat: String): Builder {
            this.currencyDisplayFormat = currencyDisplayFormat
            return this
        }

        fun setAccelerationDays(accelerationDays: Int): Builder {
            this.accelerationDays = accelerationDays
            return this
        }

        fun build(): PayInfo {
            return PayInfo(
                payMode,
                amount,
                orderNum,
                currency,
                countryCode,
                orderDescription,
                currencyDisplayFormat,
                accelerationDays
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PayInfo> {
            // Reads values back in the exact order writeToParcel wrote them. readString can return
            // null, which fits the nullable string fields.
            override fun createFromParcel(source: Parcel) = PayInfo(
                source.readInt(),
                source.readDouble(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt()
            )
            // Lets the platform create typed arrays when it unparcels several PayInfo objects.
            override fun newArray(size: Int) = arrayOfNulls<PayInfo>(size)
        }
    }
}
