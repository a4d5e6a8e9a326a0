/*
 * Gson data class for one cancel reason.
 */
package app.verify;

/**
 * A reason the cashier's close dialog offers for leaving a payment (the server's list or the
 * built-in one).
 */
public class CancelReason {

    /**
     * 错误码
     */
    @com.google.gson.annotations.SerializedName("reasonNo")
    public int reasonNo;

    /**
     * 错误描述
     */
    @com.google.gson.annotations.SerializedName("reasonTxt")
    public String reasonTxt;

    /**
     * These annotation names set the serialized field names, so renaming a field keeps the wire
     * format.
     */
    @com.google.gson.annotations.SerializedName("needInput")
    public boolean needInput;

    /**
     * A key that is missing from the JSON leaves its field at the Java default: 0, false or null.
     */
    @com.google.gson.annotations.SerializedName("notNull")
    public boolean notNull;

    @com.google.gson.annotations.SerializedName("hintLanTxt")
    public String hintLanTxt;

    /**
     * 不参与序列化
     */
    public transient int extra;
}
