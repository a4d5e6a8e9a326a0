package app.verify;

/**
 * 校验结果
 */
public class VerifyResult {

    /**
     * 错误码
     */
    @s0.c_2("reasonNo")
    public int reasonNo;

    /**
     * 错误描述
     */
    @s0.c_2("reasonTxt")
    public String reasonTxt;

    /**
     * These annotation names set the serialized field names, so renaming a field keeps the wire
     * format.
     */
    @s0.c_2("needInput")
    public boolean needInput;

    @s0.c_2("notNull")
    public boolean notNull;

    @s0.c_2("hintLanTxt")
    public String hintLanTxt;

    /**
     * 不参与序列化
     */
    public transient int extra;
}
