/*
 * Single-method callback handing back a converted price as a double.
 */
package p4;

public interface ConvertPriceCallback {
    // the price in the local currency
    void onResult(double price);
}
