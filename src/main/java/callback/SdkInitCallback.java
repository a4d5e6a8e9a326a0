/*
 * Passes the pay SDK's init outcome: data through onSuccess, an integer code through onFail.
 * supportList is raw, so callers cast its elements.
 */
package callback;

import com.transsion.pay.paysdk.manager.entity.CountryCurrencyData;

import java.util.List;

/**
 * Result of the pay SDK's init: the pay infos, whether providers were found and the country data.
 */
public interface SdkInitCallback {
    void onSuccess(List supportList, boolean success, CountryCurrencyData currencyData);

    void onFail(int errorCode);
}
