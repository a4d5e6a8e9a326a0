package app.accel;

/**
 * 周报回调接口
 */
public interface ReportCallback {
    /**
     * 当周报告
     *
     * @param responseCode 响应码
     * @param weeklyReport 周报对象
     */
    void onReport(int responseCode, AccelWeeklyReport weeklyReport);
}
