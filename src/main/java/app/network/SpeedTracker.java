/*
 * Lifecycle and readings for a speed tracker: start, pause, stop and release, plus two speed
 * values.
 */
package app.network;

public interface SpeedTracker {

    void start();

    double getCurrentSpeed();

    void pause();

    void stop();

    void release();

    double getSpeed();
}
