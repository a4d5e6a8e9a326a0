/*
 * Aliases of pay_* string-array resources; callers read these fields in place of R.
 */
package res;

/**
 * String arrays of the pay screens (resources named pay_*), under the names the pay code reads.
 */
public abstract class ArrayIds {
    public static final int closeReasons = R.array.pay_close_reasons;
    public static final int reasons = R.array.pay_reasons;
}
