/*
 * Declares how to register and unregister callbacks for dream animation events, with overloads
 * that also take the current user id, and a check for whether the feature is enabled.
 */
package com.transsion.hubsdk.interfaces.trandreamanimation;

import com.transsion.hubsdk.api.trandreamanimation.TranDreamAnimationManager;

public interface ITranDreamAnimationManagerAdapter {
    void registerCallback(TranDreamAnimationManager.CallBack callBack);
    void registerCallback(TranDreamAnimationManager.CallBack callBack, int currentUserId);
    void unRegisterCallback(TranDreamAnimationManager.CallBack callBack);
    void unRegisterCallback(TranDreamAnimationManager.CallBack callBack, int currentUserId);
    boolean isFeatureEnabled();
}
