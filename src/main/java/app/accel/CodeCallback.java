package app.accel;

/**
 * 状态码回调接口
 */
public interface CodeCallback {
    /**
     * 状态码回调
     *
     * @param responseCode 响应码
     */
    void onCode(int responseCode);
}
