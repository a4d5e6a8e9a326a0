package app.verify;

/**
 * 校验结果
 */
public class VerifyResult {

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

    @com.google.gson.annotations.SerializedName("notNull")
    public boolean notNull;

    @com.google.gson.annotations.SerializedName("hintLanTxt")
    public String hintLanTxt;

    /**
     * 不参与序列化
     */
    public transient int extra;
}
