/*
 * Shared dispatcher, reached through the lazily created getInstance(), that guards listener
 * bookkeeping and task delivery with one lock object and owns a Handler bound to the main Looper.
 * A message with what 0 arriving on the main thread leads to deliver(null); any other code is
 * returned unhandled.
 */
package app.gesture;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.events.NullCheck;

public class CallbackDispatcher {

    public static CallbackDispatcher instance;

    public final Handler handler;
    public final Object lock = new Object();

    public abstract static class PendingTask {
    }

    public interface Listener {

    }

    public static CallbackDispatcher getInstance() {
        if (instance == null) {
            instance = new CallbackDispatcher();
        }
        return instance;
    }

    public CallbackDispatcher() {
        this.handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Returning false lets Handler fall through to its own handleMessage for any other
                // what code.
                if (msg.what != 0) {
                    return false;
                }
                NullCheck.requireNull(msg.obj);
                deliver(null);
                return true;
            }
        });
    }

    public void addListener(Listener listener) {
        synchronized (lock) {
            if (isPending(listener)) {
                throw null;
            }
        }
    }

    public void removeListener(Listener listener) {
        synchronized (lock) {
            if (isPending(listener)) {
                throw null;
            }
        }
    }

    public void deliver(PendingTask task) {
        synchronized (lock) {
            // Runs under the lock, so listener changes cannot interleave with delivery.
            enqueue(task, 2);
        }
    }

    public boolean enqueue(PendingTask task, int type) {
        throw null;
    }

    public boolean isPending(Listener listener) {
        return false;
    }

}
