/*
 * Builds TrackData payloads for game events. fromSettings gives a snapshot of a game's settings,
 * while forTab and forGame carry just the package name, with or without a tab index. Each factory
 * returns a new object that callers can pass to AnalyticsTracker.trackData.
 */
package app.analytics;

import com.transsion.athena.data.TrackData;
import com.transsion.common.bean.GameSettingsBean;

/**
 * 埋点数据构造类
 */
public abstract class GameTrackData {

    public static TrackData fromSettings(GameSettingsBean settings) {
        TrackData trackData = new TrackData();

        trackData.add("game", settings.getPackageName());
        trackData.add("game_mode", settings.getPerformanceMode());
        // Boolean settings are sent as 1 or 0; e.g. AI cooling switched on gives tem=1.
        trackData.add("tem", settings.getAiCooling() ? 1 : 0);
        trackData.add("gpu1", settings.getAnisotropicFiltration());
        trackData.add("gpu2", settings.getTextureFilterQuality());
        trackData.add("lod", settings.getMipmapLODOffset());

        trackData.add("esports", settings.getEsportsControl() ? 1 : 0);
        trackData.add("sen", settings.getClickSensitivity());
        trackData.add("hand", settings.getSlidingAndChirality());

        trackData.add("two_net", settings.getNetworkDualChannel());
        trackData.add("game_net", settings.getNetworkAcceleration());

        return trackData;
    }

    /**
     * The tab index is sent unchanged, and the "game" key matches fromSettings so all payloads
     * share that field.
     */
    public static TrackData forTab(int tab, String packageName) {
        TrackData trackData = new TrackData();
        trackData.add("tab", tab);
        trackData.add("game", packageName);
        return trackData;
    }

    public static TrackData forGame(String packageName) {
        TrackData trackData = new TrackData();
        trackData.add("game", packageName);
        return trackData;
    }
}
