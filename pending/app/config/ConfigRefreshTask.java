/*
 * Timer task that calls refresh on its owning ConfigRefresher each time the timer runs it.
 */
package app.config;

import java.util.TimerTask;

public final class ConfigRefreshTask extends TimerTask {
    public final ConfigRefresher owner;

    public ConfigRefreshTask(ConfigRefresher configRefresher) {
        this.owner = configRefresher;
    }

    @Override
    public final void run() {
        this.owner.refresh();
    }
}
