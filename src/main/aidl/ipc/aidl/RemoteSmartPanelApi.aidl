// The system smart panel's remote service as IPCTunnelManager calls it; ipc/aidl/RemoteSmartPanelApi.java
// is made from this file by `aidl -o src/main/java -I src/main/aidl src/main/aidl/ipc/aidl/RemoteSmartPanelApi.aidl`.
package ipc.aidl;

import android.os.Bundle;

interface RemoteSmartPanelApi {
    void UpdateGameSettingsBean(String beanStr);
    void setPackageFlag(boolean flag, String packageName);
    String getAllGameSettingsBean();
    boolean isEnabled();
    String getCpuUsage();
    boolean getGameState();
    String getGpuUsage();
    String getTunnelValue(int uid);
    String getSupportedList(int uid);
    int getWifiApState();
    void saveGameSetting(String packageName, String settingsStr, boolean enable);
    String queryAdvanceDaysUsage(String list, int days);
    void resetGameSettings(String packageName);
    boolean isRequestChangeParams(String packageName, String info);
    boolean applyScale(String packageName, String scale);
    void saveScale(String packageName, String scale);
    String getSharedPreference(String key);
    // A setting or property request (ipc.message.IpcMessage); the panel writes its result back into it.
    void sendRequest(inout Bundle request);
}
