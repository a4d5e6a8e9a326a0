/*
 * Delivers the list of currency conversion results to the caller.
 */
package callback;

import com.transsion.pay.paysdk.manager.entity.CurrencyConvertResultEntity;

import java.util.List;

public interface ConvertCallback {
    void onResult(List<CurrencyConvertResultEntity> result);
}
