/*
 * Throttles an action to at most once per intervalMillis, reading the clock and updating the
 * timestamp under one lock.
 */
package app.ads;

import core.AdsServices;

public final class RateLimiter {
    public long intervalMillis;
    public long lastRunTime = Long.MIN_VALUE;
    public final Object lock = new Object();

    public RateLimiter(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public final boolean tryAcquire() {
        synchronized (this.lock) {
            long now = AdsServices.instance.clock.currentTimeMillis();
            // For example, with interval 1000 and a last run at 5000, now 5999 is refused and 6000
            // succeeds and becomes the new last run. The Long.MIN_VALUE start lets the first call
            // pass.
            if (this.lastRunTime + this.intervalMillis > now) {
                return false;
            }
            this.lastRunTime = now;
            return true;
        }
    }
}
