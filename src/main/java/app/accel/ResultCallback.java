package app.accel;

/**
 * Reports an acceleration address and its cache duration with a response code.
 */
public interface ResultCallback {

    /**
     * 结果
     *
     * @param responseCode 响应码
     * @param accelUrl     加速地址
     * @param cacheTime    缓存时长
     */
    void onResult(int responseCode, String accelUrl, int cacheTime);
}
