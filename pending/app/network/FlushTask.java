/*
 * A TimerTask whose run queries the controller's tracker for its current speed and ignores the
 * returned value.
 */
package app.network;

import java.util.TimerTask;

public final class FlushTask extends TimerTask {
    public final SpeedController target;

    @Override
    public final void run() {
        this.target.tracker.getCurrentSpeed();
    }

    public FlushTask(SpeedController speedController) {
        this.target = speedController;
    }
}
