/*
 * Matches asynchronous results back to the login callbacks that started them. register stores the
 * user info, callback and token under a new integer id. dispatch removes the entry with that id
 * and calls onLogin with the stored values plus the result. As a result, each registration is
 * delivered at most once, and unknown or already-dispatched ids are ignored.
 */
package app.trial;

import com.subao.common.intf.UserInfo;

import app.accel.LoginCallback;

import java.util.ArrayList;
import java.util.List;

public class OrderCallbackRegistry {

    public static class PendingStore {

        public static class Pending {
            public final int id;
            public final UserInfo userInfo;
            public final LoginCallback callback;
            public final Object token;

            public Pending(int id, UserInfo userInfo, LoginCallback callback, Object token) {
                this.id = id;
                this.userInfo = userInfo;
                this.callback = callback;
                this.token = token;
            }
        }

        /**
         * Shared by every store, yet each store increments it under its own list lock. The first
         * id handed out is 1001, because add pre-increments.
         */
        public static int nextId = 1000;

        public final List<Pending> pendingList = new ArrayList<>(8);

        public PendingStore() {
        }

        public int add(UserInfo info, LoginCallback callback, Object token) {
            synchronized (this.pendingList) {
                final int id = ++nextId;
                pendingList.add(new Pending(id, info, callback, token));
                return id;
            }
        }

        public Pending remove(int id) {
            synchronized (this.pendingList) {
                // Searches from the end of the list, where the newest entries sit.
                for (int i = pendingList.size() - 1; i >= 0; i--) {
                    if (pendingList.get(i).id == id) {
                        return pendingList.remove(i);
                    }
                }
                return null;
            }
        }

    }

    public final PendingStore pending = new PendingStore();

    public int register(UserInfo info, LoginCallback callback, Object token) {
        return pending.add(info, callback, token);
    }

    public void dispatch(int taskId, int errorCode, int kind, String info) {
        PendingStore.Pending pending = this.pending.remove(taskId);
        // An id with no entry, or one already dispatched, is dropped silently.
        if (pending == null) return;

        final LoginCallback c = pending.callback;
        if (c != null) {
            c.onLogin(pending.userInfo, pending.token, errorCode, kind, info);
        }
    }

}
