package vpn;

import android.content.Context;

import com.subao.common.intf.GameInformation;
import com.subao.common.intf.UserInfo;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import app.accel.AccelWeeklyReport;
import app.accel.CodeCallback;
import app.accel.FlagCallback;
import app.accel.IntCallback;
import app.accel.LoginCallback;
import app.accel.MessageCallback;
import app.accel.ReportCallback;
import app.accel.ResultCallback;
import app.accel.Span;
import server.account.AccountServer;

/**
 * Stand-in for the game accelerator SDK's facade (outside code that drives the vendor's
 * acceleration nodes; not available here). It keeps, in memory and on this machine only, what the
 * SDK's service keeps for the app: the accelerator account of each user (the game server's user
 * behind the token, as {@link AccountServer} issued it; new user, trial, VIP: VIP once a received
 * product gave it days, or a test marks it), trials, the supported-game catalogue, the VPN session
 * and the latency samples. With the game server's stand-in it stands for one backend. Callbacks
 * answer at once on the calling thread.
 */
public final class VpnSdk {
    /** SDK result codes. */
    public static final int OK = 0;
    public static final int ERROR_NOT_INIT = 1001;
    public static final int ERROR_REFUSED = 1002;
    public static final int ERROR_VPN_DISABLED = 1004;
    /** Not logged in: the user token is missing. */
    public static final int ERROR_NOT_LOGGED_IN = 1008;

    /** User states, as the app's AccelerateState reads them. */
    public static final int USER_NEW = 1;
    public static final int USER_TRIAL = 2;
    public static final int USER_TRIAL_EXPIRED = 3;
    public static final int USER_VIP = 4;
    public static final int USER_VIP_EXPIRED = 5;

    public static final int TRIAL_DAYS = 3;
    public static final int TWICE_TRIAL_DAYS = 1;
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static final class Account {
        int state = USER_NEW;
        long expireTime;
        String twiceTrialKey;
        boolean twiceTrialUsed;
    }

    private static final Map<String, Account> accounts = new LinkedHashMap<>();
    private static final Map<String, GameInformation> games = new LinkedHashMap<>();
    private static final List<Span> samples = new ArrayList<>();
    /** Day index and package of each acceleration, for the weekly report. */
    private static final List<long[]> accelDays = new ArrayList<>();
    private static final List<String> accelGames = new ArrayList<>();

    private static boolean initialized;
    private static boolean vpnEnabled;
    private static boolean vpnRunning;
    private static boolean collecting;
    private static String currentUser = "";
    private static GameInformation currentGame;
    private static FlagCallback flagCallback;
    private static String sessionName = "";
    private static String regionCode = "";

    static {
        addSupportedGame("com.tencent.ig", "PUBG MOBILE");
        addSupportedGame("com.dts.freefireth", "Free Fire");
        addSupportedGame("com.mobile.legends", "Mobile Legends");
    }

    private VpnSdk() {
    }

    public static synchronized void addSupportedGame(String packageName, String label) {
        games.put(packageName, new GameInformation(packageName, label));
    }

    /** For tests: the account of a user token, as the vendor's service would have it after a purchase. */
    public static synchronized void setUserState(String token, int state, long expireTime) {
        Account account = account(token);
        account.state = state;
        account.expireTime = expireTime;
    }

    /**
     * A product the game server gave the user of the token: its days are added to their VIP time; a
     * new user's trial days come with it, as the app tells them.
     */
    public static synchronized void addVipDays(String token, int days) {
        Account account = account(token);
        if (account.state == USER_NEW) days += TRIAL_DAYS;
        long from = account.state == USER_VIP ? Math.max(account.expireTime, System.currentTimeMillis()) : System.currentTimeMillis();
        account.state = USER_VIP;
        account.expireTime = from + days * DAY;
    }

    /** For tests: forgets the accounts, samples and history and closes the VPN; the app's init stays. */
    public static synchronized void reset() {
        accounts.clear();
        samples.clear();
        accelDays.clear();
        accelGames.clear();
        vpnRunning = collecting = false;
        currentUser = "";
        currentGame = null;
    }

    private static Account account(String token) {
        String user = AccountServer.gameUser(token);
        String key = user != null ? user : token;
        Account account = accounts.get(key);
        if (account == null) {
            account = new Account();
            accounts.put(key, account);
        }
        return account;
    }

    /** A trial or VIP whose time is over is expired. */
    private static Account current() {
        Account account = account(currentUser);
        if ((account.state == USER_TRIAL || account.state == USER_VIP) && account.expireTime <= System.currentTimeMillis()) {
            account.state = account.state == USER_TRIAL ? USER_TRIAL_EXPIRED : USER_VIP_EXPIRED;
        }
        return account;
    }

    public static synchronized void init(Context context, String appId, boolean debug, Object arg1, Object arg2, CodeCallback callback) {
        initialized = context != null && appId != null;
        callback.onCode(initialized ? OK : ERROR_NOT_INIT);
    }

    public static synchronized void setSessionName(String name) {
        sessionName = name;
    }

    public static synchronized void setRegionCode(String code) {
        regionCode = code;
    }

    public static synchronized void setVpnFlagCallback(FlagCallback callback) {
        flagCallback = callback;
    }

    public static synchronized void setVpnEnabled(boolean enabled) {
        vpnEnabled = enabled;
    }

    public static void queryUserState(UserInfo info, long timeout, LoginCallback callback, Object extra, boolean forceRefresh) {
        int code;
        int state = 0;
        String expire = "0";
        synchronized (VpnSdk.class) {
            if (!initialized) {
                code = ERROR_NOT_INIT;
            } else if (info == null || info.getToken() == null || info.getToken().isEmpty()) {
                code = ERROR_NOT_LOGGED_IN;
            } else {
                currentUser = info.getToken();
                Account account = current();
                code = OK;
                state = account.state;
                expire = String.valueOf(account.expireTime);
            }
        }
        callback.onLogin(info, null, code, state, expire);
    }

    public static void queryTrial(IntCallback callback) {
        int code;
        int days = 0;
        synchronized (VpnSdk.class) {
            code = currentUser.isEmpty() ? ERROR_NOT_LOGGED_IN : OK;
            if (code == OK && current().state == USER_NEW) {
                days = TRIAL_DAYS;
            }
        }
        callback.onValue(code, days);
    }

    public static void requestTrial(CodeCallback callback) {
        int code;
        synchronized (VpnSdk.class) {
            Account account = current();
            if (currentUser.isEmpty()) {
                code = ERROR_NOT_LOGGED_IN;
            } else if (account.state != USER_NEW) {
                code = ERROR_REFUSED;
            } else {
                account.state = USER_TRIAL;
                account.expireTime = System.currentTimeMillis() + TRIAL_DAYS * DAY;
                code = OK;
            }
        }
        callback.onCode(code);
    }

    /** Answers (code, key, days): a used-up first trial may be followed by one more day. */
    public static void queryTwiceTrial(ResultCallback callback) {
        int code;
        String key = "";
        int days = 0;
        synchronized (VpnSdk.class) {
            Account account = current();
            code = currentUser.isEmpty() ? ERROR_NOT_LOGGED_IN : OK;
            if (code == OK && account.state == USER_TRIAL_EXPIRED && !account.twiceTrialUsed) {
                account.twiceTrialKey = UUID.randomUUID().toString();
                key = account.twiceTrialKey;
                days = TWICE_TRIAL_DAYS;
            }
        }
        callback.onResult(code, key, days);
    }

    public static void requestTwiceTrial(String key, MessageCallback callback) {
        int code;
        synchronized (VpnSdk.class) {
            Account account = current();
            if (account.state == USER_TRIAL_EXPIRED && !account.twiceTrialUsed && key != null && key.equals(account.twiceTrialKey)) {
                account.twiceTrialUsed = true;
                account.state = USER_TRIAL;
                account.expireTime = System.currentTimeMillis() + TWICE_TRIAL_DAYS * DAY;
                code = OK;
            } else {
                code = ERROR_REFUSED;
            }
        }
        callback.onMessage(code, code == OK ? "" : "refused");
    }

    /** The last seven days: days with an acceleration, the games accelerated and the latency gain of the samples. */
    public static void queryAccelWeeklyReport(ReportCallback callback) {
        AccelWeeklyReport report;
        synchronized (VpnSdk.class) {
            long today = System.currentTimeMillis() / DAY;
            Set<Long> days = new HashSet<>();
            List<String> names = new ArrayList<>();
            for (int i = 0; i < accelDays.size(); i++) {
                if (today - accelDays.get(i)[0] < 7) {
                    days.add(accelDays.get(i)[0]);
                    if (!names.contains(accelGames.get(i))) {
                        names.add(accelGames.get(i));
                    }
                }
            }
            int before = 0;
            int after = 0;
            for (Span span : samples) {
                before += span.start;
                after += span.end;
            }
            int avg = samples.isEmpty() ? 0 : after / samples.size();
            int percent = before == 0 ? 0 : (before - after) * 100 / before;
            report = new AccelWeeklyReport.Builder().setAccelDays(days.size()).setGameNameList(names)
                    .setDelayAvg(avg).setDelayOptPercentage(percent).build();
        }
        callback.onReport(OK, report);
    }

    public static synchronized List<GameInformation> getSupportGameInformationList(boolean force) {
        return new ArrayList<>(games.values());
    }

    public static synchronized void startAccelerate(GameInformation game) {
        currentGame = game;
    }

    /**
     * Opens the VPN for the chosen game; the account must have a running trial or VIP. With no game
     * chosen yet (the consent was asked before any game came to the front) there is nothing to route:
     * no session opens until {@link #startAccelerate} chose one.
     */
    public static int startVpn() {
        FlagCallback callback;
        synchronized (VpnSdk.class) {
            if (!initialized) {
                return ERROR_NOT_INIT;
            }
            if (!vpnEnabled) {
                return ERROR_VPN_DISABLED;
            }
            int state = current().state;
            if (state != USER_TRIAL && state != USER_VIP) {
                return ERROR_REFUSED;
            }
            if (currentGame == null) {
                return OK;
            }
            vpnRunning = true;
            accelDays.add(new long[]{System.currentTimeMillis() / DAY});
            accelGames.add(currentGame.k());
            callback = flagCallback;
        }
        if (callback != null) {
            callback.onFlag(true);
        }
        return OK;
    }

    public static void stopVpn() {
        FlagCallback callback;
        synchronized (VpnSdk.class) {
            if (!vpnRunning) {
                return;
            }
            vpnRunning = false;
            callback = flagCallback;
        }
        if (callback != null) {
            callback.onFlag(false);
        }
    }

    public static synchronized boolean isVpnRunning() {
        return vpnRunning;
    }

    public static synchronized boolean isConnected() {
        return vpnRunning;
    }

    /** 0 stopped, 1 running. */
    public static synchronized int getStatus() {
        return vpnRunning ? 1 : 0;
    }

    public static synchronized void startDelayCollect(String node, int count) {
        collecting = true;
    }

    public static synchronized void stopDelayCollect() {
        collecting = false;
    }

    /** For tests: a measured sample (latency without and with acceleration, in ms). */
    public static synchronized void recordDelay(int before, int after) {
        samples.add(new Span(before, after));
    }

    /**
     * The newest {@code count} samples, newest first. While collecting over a running VPN each
     * call times a connect to the game server (setting {@code gamespace.server}); no node speeds
     * it up here, so the sample is that time without and with acceleration.
     */
    public static synchronized List<Span> getDelaySpans(int count) {
        if (collecting && vpnRunning) {
            try (Socket socket = new Socket()) {
                URI server = URI.create(System.getProperty("gamespace.server", ""));
                long start = System.nanoTime();
                socket.connect(new InetSocketAddress(server.getHost(), server.getPort()), 1000);
                int ms = (int) ((System.nanoTime() - start) / 1_000_000);
                samples.add(new Span(ms, ms));
            } catch (Exception e) {
                // no server to time: no sample
            }
        }
        List<Span> result = new ArrayList<>();
        for (int i = samples.size() - 1; i >= 0 && result.size() < count; i--) {
            result.add(samples.get(i));
        }
        return Collections.unmodifiableList(result);
    }
}
