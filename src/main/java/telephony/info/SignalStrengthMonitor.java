/*
 * Keeps the latest GSM signal strength reported by a PhoneStateListener so getStrength can return
 * it on demand. The listener holds the monitor only weakly and writes strength under the monitor's
 * lock, the same lock getStrength reads under. startListeningSafely makes sure registration
 * happens on the main thread.
 */
package telephony.info;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import java.lang.ref.WeakReference;

import android.os.Looper;

import app.async.MainThreadExecutor;

public class SignalStrengthMonitor {
    /**
     * Stays 0 until the first update arrives.
     */
    public int strength;
    public SignalStrengthListener listener;

    public static class SignalStrengthListener extends PhoneStateListener {
        public final WeakReference<SignalStrengthMonitor> monitorRef;

        public SignalStrengthListener(SignalStrengthMonitor monitor) {
            this.monitorRef = new WeakReference<>(monitor);
        }
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            SignalStrengthMonitor monitor = this.monitorRef.get();
            // Once the monitor has been garbage-collected, updates are ignored.
            if (monitor == null) {
                return;
            }
            synchronized (monitor) {
                monitor.strength = signalStrength.getGsmSignalStrength();
            }
        }
    }

    public int getStrength() {
        synchronized (this) {
            return this.strength;
        }
    }

    public void startListeningSafely(final Context context) {
        // Off the main thread, registration is posted to MainThreadExecutor, so it may not have
        // happened yet when this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            startListening(context);
        } else {
            MainThreadExecutor.getInstance().execute(new Runnable() { // from class: telephony.info.SignalStrengthMonitor.1
                @Override // java.lang.Runnable
                public void run() {
                    SignalStrengthMonitor.this.startListening(context);
                }
            });
        }
    }

    public void startListening(Context context) {
        // A non-null listener means registration already happened, so later calls don't register a
        // second one.
        if (this.listener != null) {
            return;
        }
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            this.listener = new SignalStrengthListener(this);
            manager.listen(this.listener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }
    }
}
