/*
 * Runs one TimerTask on a java.util.Timer with no initial delay and then every period
 * milliseconds. start schedules it; stop cancels the task and the timer, purges the timer and
 * clears both fields.
 */
package app.power;

import java.util.Timer;
import java.util.TimerTask;

public class RepeatingTimer {
    public TimerTask task;
    public Timer timer;
    public long period;

    public RepeatingTimer(final long period, TimerTask task) {
        this.task = task;
        this.period = period;
        if (this.timer == null) {
            this.timer = new Timer();
        }
    }

    /**
     * After stop the timer field is null, so calling start again throws NullPointerException.
     */
    public void start() {
        this.timer.schedule(this.task, 0L, this.period);
    }

    public void stop() {
        if (this.task != null) {
            this.task.cancel();
            this.task = null;
        }

        if (this.timer != null) {
            this.timer.cancel();
            this.timer.purge();
            this.timer = null;
        }
    }
}
