package com.transsion.hubsdk.interfaces.appm;

import com.transsion.hubsdk.api.appm.ITranAppmCallbackWrapper;

/**
 * Bridge to the appm service. Every call is keyed by a policy name, and the documented names are
 * hidden_app, oom and process_status.
 */
public interface ITranAppmServiceManagerAdapter {

    /**
     * Get the policy version
     * @param policyName : [hidden_app oom process_status]
     */
    String getPolicyVersion(String policyName);

    /**
     * Send apk run information to the server
     * @param policyName  : [hidden_app oom process_status]
     * @param info        : Something run status
     */
    void sendEvent(String policyName, String info);

    /**
     * Notify app the server status
     * @param policyName  : [hidden_app oom process_status]
     * @param info        : Something run status
     */
    void notifyClient(String policyName, String info);

    /**
     * Register the service online and offline notification
     */
    void registerAppmCallback(ITranAppmCallbackWrapper callback);

    /**
     * UnRegister the service online and offline notification
     */
    void unregisterAppmCallback(ITranAppmCallbackWrapper callback);

}
