/*
 * Kills the app's own process after a 15-minute timeout unless game acceleration is running.
 * scheduleTimeout posts a check message to a handler on the app's main looper. When the check
 * fires, the handler looks up the accelerator service by route and returns if it reports
 * accelerating, otherwise it calls Process.killProcess. A check does not reschedule itself.
 * scheduleCancelChecks posts a cancel message that, when handled, removes every queued check, and
 * getInstance supplies one shared instance.
 */
package app.keepalive;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.transsion.common.smartutils.util.AppUtil;
import com.transsion.common.smartutils.util.RouterUtil;
import com.transsion.gameaccelerator_api.IGameAcceleratorService;

public class KeepAliveManager {

  /**
   * Volatile so that double-checked locking in getInstance never hands out a partly built
   * instance.
   */
  public static volatile KeepAliveManager instance;
  final public int checkMsgWhat = 2000;
  final public int cancelMsgWhat = 1000;
  public Handler handler;
  //超时周期，到时若游戏加速未在运行则结束进程
  final public long timeoutMillis = 15 * 60 * 1000;

  public static Object lock = new Object();

  public KeepAliveManager() {
    handler = new KeepAliveHandler(AppUtil.getApp().getMainLooper());
  }

  static public KeepAliveManager getInstance() {
    if (instance == null) {
      synchronized (lock) {
        if (instance == null) {
          instance = new KeepAliveManager();
        }
      }
    }

    return instance;
  }

  /**
   * After 600 ms this cancels every pending timeout check.
   */
  public void scheduleCancelChecks() {
    handler.sendEmptyMessageDelayed(cancelMsgWhat, 600);
  }

  public void removePendingChecks() {
    while (handler.hasMessages(checkMsgWhat)) {
      handler.removeMessages(checkMsgWhat);
    }
  }

  public void scheduleTimeout() {
    handler.sendEmptyMessageDelayed(checkMsgWhat, timeoutMillis);
  }

  public class KeepAliveHandler extends Handler {

    public KeepAliveHandler(Looper looper) {
      super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
      if (msg.what == checkMsgWhat) {
        IGameAcceleratorService iGameAcceleratorService = (IGameAcceleratorService) RouterUtil.getService(
            "/gameaccelerator/GameAccelerateService",
            IGameAcceleratorService.class
        );

        // A missing service counts as not accelerating, so the process is killed.
        if (iGameAcceleratorService != null) {
          if (iGameAcceleratorService.isAccelerating()) {
            return;
          }
        }
        Process.killProcess(Process.myPid());
      } else if (msg.what == cancelMsgWhat) {
        cancelChecks(KeepAliveManager.this);
      }
    }
  }

  public static void cancelChecks(KeepAliveManager keepAliveManager) {
    keepAliveManager.removePendingChecks();
  }
}
