package app.accel;

/**
 * 状态标识回调
 */
public interface FlagCallback {
    /**
     * 状态标识回调
     *
     * @param authenticated 当前用户是否已认证
     */
    void onFlag(boolean authenticated);
}
