/*
 * Gives components one access point to config, Android context, clock, worker scheduler and
 * logger.
 */
package app.measurement;

import android.content.Context;

import common.ClientConfig;
import timing.TimeSource;

public interface AppComponentContext {
    ClientConfig getClientConfig();

    Context getContext();

    TimeSource getClock();

    WorkerScheduler getExecutor();

    MeasurementLogger getLogger();
}
