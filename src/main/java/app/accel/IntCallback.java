package app.accel;

/**
 * Reports one integer value together with a response code.
 */
public interface IntCallback {
    /**
     * 获取一个整数值
     *
     * @param responseCode 响应码
     * @param value        值
     */
    void onValue(int responseCode, int value);
}
