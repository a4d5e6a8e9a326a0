/*
 * Holds the VerifyEditText attribute array and its indices: ATTRS is passed to
 * obtainStyledAttributes, and each constant picks one attribute out of the TypedArray that call
 * returns.
 */
package res;

/**
 * Attributes of VerifyEditText of the pay screens (resources named pay_*), under the names the pay code reads.
 */
public abstract class ResStyleables {
    /**
     * The indices are positions in ATTRS only, so on a TypedArray built from any other array they
     * read other attributes.
     */
    public static final int[] ATTRS = R.styleable.pay_VerifyEditText;
    public static final int NORMAL_BACKGROUND = R.styleable.pay_VerifyEditText_pay_normalBackground;
    public static final int FILLED_BACKGROUND = R.styleable.pay_VerifyEditText_pay_filledBackground;
    public static final int TEXT_COLOR = R.styleable.pay_VerifyEditText_pay_textColor;
    public static final int BOX_COUNT = R.styleable.pay_VerifyEditText_pay_boxCount;
    public static final int INPUT_TYPE = R.styleable.pay_VerifyEditText_pay_inputType;
    public static final int SHOW_DELAY = R.styleable.pay_VerifyEditText_pay_showDelay;
    public static final int BOX_WIDTH = R.styleable.pay_VerifyEditText_pay_boxWidth;
    public static final int BOX_HEIGHT = R.styleable.pay_VerifyEditText_pay_boxHeight;
    public static final int BOX_SPACING = R.styleable.pay_VerifyEditText_pay_boxSpacing;
    public static final int TEXT_SIZE = R.styleable.pay_VerifyEditText_pay_textSize;
    public static final int MASKED = R.styleable.pay_VerifyEditText_pay_masked;
}
