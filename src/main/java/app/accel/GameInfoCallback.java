package app.accel;

import com.subao.common.intf.GameInformation;

/**
 * Reports a game's information together with a response code.
 */
public interface GameInfoCallback {
    /**
     * 游戏信息回调
     *
     * @param info 游戏信息
     */
    void onGameInfo(GameInformation info, int code);
}
