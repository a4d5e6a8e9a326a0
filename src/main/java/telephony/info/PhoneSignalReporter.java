/*
 * Turns phone signal-strength updates into a 0–100 percent for the callback held by
 * SignalStrengthReporter. startListening registers a SignalLevelListener with the
 * TelephonyManager; each update goes through computeLevel (0–4), then levelToPercent, then
 * reportPercent. Start and stop both synchronize on this object, and a non-null telephonyManager
 * marks the active state, so a second start registers nothing new and stop followed by start
 * registers again.
 */
package telephony.info;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public class PhoneSignalReporter extends SignalStrengthReporter {
    public PhoneStateListener phoneListener;
    public TelephonyManager telephonyManager;

    public PhoneSignalReporter(SignalStrengthReporter.LevelCallback callback) {
        super(callback);
    }

    @Override // telephony.info.SignalStrengthReporter
    public void startListening(Context context) {
        synchronized (this) {
            // The null check keeps a repeated start from adding a second listener; the service
            // comes from the application context rather than the passed one.
            if (this.telephonyManager == null) {
                this.telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                // If the service is unavailable nothing is registered and both fields stay null,
                // so a later start tries again.
                if (this.telephonyManager != null) {
                    this.phoneListener = new SignalLevelListener(this, this.telephonyManager);
                    this.telephonyManager.listen(this.phoneListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                }
            }
        }
    }

    @Override // telephony.info.SignalStrengthReporter
    public void stopListening() {
        synchronized (this) {
            // Stop without a prior start does nothing; clearing both fields is what allows a later
            // restart.
            if (this.telephonyManager != null) {
                // LISTEN_NONE unregisters the listener.
                this.telephonyManager.listen(this.phoneListener, PhoneStateListener.LISTEN_NONE);
                this.phoneListener = null;
                this.telephonyManager = null;
            }
        }
    }

    public static class SignalLevelListener extends PhoneStateListener {
        public final SignalStrengthReporter reporter;
        public final TelephonyManager telephonyManager;

        public SignalLevelListener(SignalStrengthReporter reporter, TelephonyManager telephonyManager) {
            this.telephonyManager = telephonyManager;
            this.reporter = reporter;
        }

        @Override // android.telephony.PhoneStateListener
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            int localLevel = computeLevel(this.telephonyManager, signalStrength);
            this.reporter.reportPercent(SignalLevelListener.levelToPercent(localLevel));
        }

        /**
         * Tries sources in order and returns the first usable one: a reflective getLevel (capped
         * at 4), the GSM strength, a reflective getLteLevel on LTE networks, then the EVDO and
         * CDMA values.
         */
        public static int computeLevel(TelephonyManager telephonyManager, SignalStrength signalStrength) {
            int level;
            if ((level = invokeLevelGetter(signalStrength, "getLevel")) >= 0) {
                return Math.min(level, 4);
            }
            if (signalStrength.isGsm()) {
                int gsmStrength = signalStrength.getGsmSignalStrength();
                if (99 != gsmStrength) {
                    // Converts the GSM value to dBm as 2·x − 113: for x = 20 that is −73, which
                    // mapRssiToLevel puts at level 3.
                    return SignalLevelListener.mapRssiToLevel((gsmStrength * 2) - 113);
                }
            }
            if (telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE) {
                int lteLevel = invokeLevelGetter(signalStrength, "getLteLevel");
                if (lteLevel >= 0) {
                    return Math.min(lteLevel, 4);
                }
            }
            // With a negative EVDO SNR, the CDMA dBm and Ec/Io levels are both computed and the
            // lower one wins: dBm −90 gives 2 and Ec/Io −100 gives 3, so the result is 2.
            int evdoSnr = signalStrength.getEvdoSnr();
            if (evdoSnr < 0) {
                int cdmaRssi = SignalLevelListener.mapRssiToLevel(signalStrength.getCdmaDbm());
                int cdmaEcio = SignalLevelListener.mapEcioToLevel(signalStrength.getCdmaEcio());
                return cdmaRssi >= cdmaEcio ? cdmaEcio : cdmaRssi;
            }
            return SignalLevelListener.mapEvdoSnrToLevel(evdoSnr);
        }

        /**
         * Looks up a public no-argument method by name on the runtime class; a missing method, any
         * thrown exception, or a non-Integer result gives -1, which callers read as no value.
         */
        public static int invokeLevelGetter(SignalStrength signalStrength, String levelGetterName) {
            try {
                Method levelGetter = signalStrength.getClass().getMethod(levelGetterName, new Class[0]);
                Object obj = levelGetter.invoke(signalStrength, new Object[0]);
                if (obj instanceof Integer) {
                    return ((Integer) obj).intValue();
                }
                return -1;
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        /**
         * Thresholds are inclusive: −70 gives 4, −85 gives 3, −96 gives 1, and anything below −100
         * gives 0.
         */
        public static int mapRssiToLevel(int rssi) {
            if (rssi >= -70) {
                return 4;
            }
            if (rssi >= -85) {
                return 3;
            }
            if (rssi >= -95) {
                return 2;
            }
            if (rssi >= -100) {
                return 1;
            }
            return 0;
        }

        /**
         * For example −120 is below −110 but at least −130, so it maps to 2.
         */
        public static int mapEcioToLevel(int ecio) {
            if (ecio >= -90) {
                return 4;
            }
            if (ecio >= -110) {
                return 3;
            }
            if (ecio >= -130) {
                return 2;
            }
            if (ecio >= -150) {
                return 1;
            }
            return 0;
        }

        /**
         * For example an SNR of 6 passes 5 but not 7 and maps to 3; 0 maps to 0.
         */
        public static int mapEvdoSnrToLevel(int snr) {
            if (snr >= 7) {
                return 4;
            }
            if (snr >= 5) {
                return 3;
            }
            if (snr >= 3) {
                return 2;
            }
            if (snr >= 1) {
                return 1;
            }
            return 0;
        }

        /**
         * Levels 1, 2 and 3 map exactly to 25, 50 and 75; anything at or below 0 is 0, and
         * anything from 4 up is 100.
         */
        public static int levelToPercent(int level) {
            if (level <= 0) {
                return 0;
            }
            if (level >= 4) {
                return 100;
            }
            return (level * 100) / 4;
        }
    }
}
