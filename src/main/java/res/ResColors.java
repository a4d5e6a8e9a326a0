/*
 * Single alias for the pay screens' default text colour resource.
 */
package res;

/**
 * Colours of the pay screens (resources named pay_*), under the names the pay code reads.
 */
public abstract class ResColors {
    public static final int TEXT_DEFAULT = R.color.pay_text_default;
}
