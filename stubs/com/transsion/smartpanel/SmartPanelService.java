package com.transsion.smartpanel;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemProperties;
import android.provider.Settings;

import com.google.gson.Gson;
import com.transsion.gamespace.service.GameDataAnalyse;

import java.util.Arrays;
import java.util.List;

import ipc.aidl.RemoteSmartPanelApi;
import ipc.message.IpcMessage;
import settings.SettingsScope;

/**
 * Stand-in for the system smart panel app's service (com.transsion.smartpanel/.SmartPanelService), an other
 * app that is absent here: the binder it hands out. queryAdvanceDaysUsage counts the listed games' foreground
 * time from the OS's usage events; sendRequest puts the requested setting or system property, as the panel
 * may and the app may not. It keeps no game settings: the other members answer as IPCTunnelManager does
 * without a panel.
 */
public class SmartPanelService extends RemoteSmartPanelApi.Stub {
    private final Context context;

    public SmartPanelService(Context context) {
        this.context = context;
    }

    /**
     * list: a JSON array of package names; days: the last day offset (0 today). Gives a JSON object of
     * each day offset 0..days to its games' entries {day, pkgName, totalTime (ms, resumed to paused)},
     * counted from the OS's usage events by the same pairing as the app's own GameDataAnalyse.
     */
    @Override
    public String queryAdvanceDaysUsage(String list, int days) {
        List<String> packages = Arrays.asList(new Gson().fromJson(list, String[].class));
        return new Gson().toJson(new GameDataAnalyse(context).queryAdvanceDaysUsage(packages, days));
    }

    /** Puts an int setting into its table (result "true" once written) or sets a system property. */
    @Override
    public void sendRequest(Bundle request) {
        String key = request.getString(IpcMessage.KEY_KEY);
        if (IpcMessage.ACTION_SET_SYSTEM_PROPERTY.equals(request.getString(IpcMessage.KEY_ACTION))) {
            SystemProperties.set(key, request.getString(IpcMessage.KEY_VALUE));
        } else if (IpcMessage.ACTION_PUT_INT_SETTING.equals(request.getString(IpcMessage.KEY_ACTION))) {
            ContentResolver resolver = context.getContentResolver();
            int value = request.getInt(IpcMessage.KEY_VALUE);
            int scope = request.getInt(IpcMessage.KEY_SCOPE);
            boolean put = scope == SettingsScope.GLOBAL ? Settings.Global.putInt(resolver, key, value)
                    : scope == SettingsScope.SECURE ? Settings.Secure.putInt(resolver, key, value)
                    : scope == SettingsScope.SYSTEM && Settings.System.putInt(resolver, key, value);
            request.putString(IpcMessage.KEY_RESULT, String.valueOf(put));
        }
    }

    @Override public void UpdateGameSettingsBean(String beanStr) { }
    @Override public void setPackageFlag(boolean flag, String packageName) { }
    @Override public String getAllGameSettingsBean() { return ""; }
    @Override public boolean isEnabled() { return false; }
    @Override public String getCpuUsage() { return "0"; }
    @Override public boolean getGameState() { return false; }
    @Override public String getGpuUsage() { return "0"; }
    @Override public String getTunnelValue(int uid) { return null; }
    @Override public String getSupportedList(int uid) { return ""; }
    @Override public int getWifiApState() { return 0; }
    @Override public void saveGameSetting(String packageName, String settingsStr, boolean enable) { }
    @Override public void resetGameSettings(String packageName) { }
    @Override public boolean isRequestChangeParams(String packageName, String info) { return false; }
    @Override public boolean applyScale(String packageName, String scale) { return false; }
    @Override public void saveScale(String packageName, String scale) { }
    @Override public String getSharedPreference(String key) { return ""; }
}
