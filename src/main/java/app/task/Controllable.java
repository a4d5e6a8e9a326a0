package app.task;

/**
 * 任务接口
 *
 */
public interface Controllable {
    /**
     * 任务停止
     */
    void stop();

    /**
     * 设置监听者
     *
     * @param listener Controllable
     */
    void setListener(Controllable listener);

}
