/*
 * Counts down from the expected number of results. The last result, or an earlier direct call to
 * finish, triggers onFinish, and the finished flag makes sure this happens only once.
 */
package com.transsion.pay.paysdk.manager;

/**
 * Waits for the init results of a number of pay methods and calls onFinish once: success when
 * every method succeeded (or was skipped), else failure with the first failure's code as result.
 */
public abstract class InitResultCollector {
    private int pending;
    private boolean success = true;
    private boolean finished;
    private Object result;

    public InitResultCollector(int expected) {
        this.pending = expected;
    }

    public abstract void onFinish(boolean success);

    public Object getResult() {
        return result;
    }

    /** Ends at once, whatever is still pending. */
    public synchronized void finish(boolean success, Object result) {
        if (finished) {
            return;
        }
        finished = true;
        this.result = result;
        onFinish(success);
    }

    public synchronized void skip() {
        countDown();
    }

    /**
     * With expected 3, the results ok, failure with code 5, ok give onFinish(false) and
     * getResult() returns 5. Only the first failure's code is kept.
     */
    public synchronized void onResult(boolean ok, Object code) {
        if (!ok && success) {
            success = false;
            result = code;
        }
        countDown();
    }

    private void countDown() {
        // An expected count of zero or less does not finish at construction; it finishes on the
        // first result or skip.
        if (--pending <= 0) {
            finish(success, result);
        }
    }
}
