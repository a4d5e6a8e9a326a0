package app.accel;

/**
 * 状态及消息回调接口
 */
public interface MessageCallback {

    /**
     * 状态回调
     *
     * @param responseCode 响应码
     * @param message 响应信息
     */
    void onMessage(int responseCode, String message);
}
