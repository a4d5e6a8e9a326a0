package app.accel;

import com.subao.common.intf.UserInfo;

/**
 * Reports the login result, carrying user, context, region status, code and message.
 */
public interface LoginCallback {
    /**
     * 登录回调
     *
     * @param info         用户信息
     * @param context      当前用户上下文信息
     * @param regionStatus 当前用户国家地域状态
     * @param responseCode 响应码
     * @param message      响应信息
     */
    void onLogin(UserInfo info, Object context, int regionStatus, int responseCode, String message);
}
