/*
 * Callback handed the list of currency conversion results for prices.
 */
package p4;

import com.transsion.pay.paysdk.manager.entity.CurrencyConvertResultEntity;

import java.util.List;

public interface PriceListCallback {
    // the app's key at the pay backend
    String appSecret = "YOUR_APP_SECRET";

    void onResult(List<CurrencyConvertResultEntity> prices);
}
