/*
 * One shared instance holds the state: prepare() arms it, and each later onStartPay with a
 * non-zero payMode overwrites orderNum and cpOrderNum with that payment's numbers.
 */
package sms;

import com.transsion.pay.paysdk.manager.entity.StartPayEntity;
import com.transsion.pay.paysdk.manager.statistics.StatisticsEntity;

/**
 * Follows SMS payments: armed at init for SMS pay modes, it remembers the payment that started
 * last so the confirmation SMS can be matched to its order.
 */
public class SmsInterceptor {
    private static final SmsInterceptor INSTANCE = new SmsInterceptor();
    public boolean prepared;
    public String orderNum;
    public String cpOrderNum;

    public static SmsInterceptor getInstance() {
        return INSTANCE;
    }

    public void prepare() {
        prepared = true;
    }

    public void onStartPay(StartPayEntity startPayEntity, StatisticsEntity statisticsEntity) {
        // Before prepare(), or for payMode 0, the call changes nothing and the previous order's
        // numbers remain.
        if (!prepared || startPayEntity.payMode == 0) {
            return;
        }
        orderNum = statisticsEntity.orderNum;
        cpOrderNum = startPayEntity.cpOrderNum;
    }
}
