package app.measurement;

import android.os.Bundle;

/**
 * Measures user engagement time and, on each successful recordEngagement call, stamps wall-clock
 * time in preferences, logs an "_e" event whose "_et" value is the elapsed milliseconds merged
 * with current screen parameters, and restarts a timeout timer. Two elapsed-clock marks are kept:
 * screenStartTime, reset on every recorded call, and lastEngagementTime, advanced only when an
 * event is sent.
 */
public final class UserEngagementTracker {
    public final EngagementSession owner;
    public long screenStartTime;
    public final DelayedTask timer;
    public long lastEngagementTime;

    public UserEngagementTracker(EngagementSession session) {
        this.owner = session;
        this.timer = new EngagementTimeoutTask(this, (MeasurementCore) session.delegate);
        // Both marks start at the same elapsed-clock reading, so the first recorded duration is
        // measured from construction.
        long now = ((MeasurementCore) session.delegate).clock.elapsedMillis();
        this.screenStartTime = now;
        this.lastEngagementTime = now;
    }

    /**
     * timestamp must come from the same elapsed clock as the constructor's reading, since both
     * marks are subtracted from it.
     */
    public final boolean recordEngagement(boolean force, boolean skipEvent, long timestamp) {
        this.owner.checkAccess();
        this.owner.ensureInitialized();
        base.FlagLoader.load();
        LongPreference pref;
        MeasurementCore core;
        // With the flag on, the stamp is written only while the core is active; with it off, it is
        // written on every call.
        if (((MeasurementCore) this.owner.delegate).config.isEnabled(null, Flags.checkActiveBeforeStamp)) {
            if (((MeasurementCore) this.owner.delegate).isActive()) {
                pref = ((MeasurementCore) this.owner.delegate).getPreferences().engagementStamp;
                core = (MeasurementCore) this.owner.delegate;
                pref.set(core.clock.currentMillis());
            }
        } else {
            pref = ((MeasurementCore) this.owner.delegate).getPreferences().engagementStamp;
            core = (MeasurementCore) this.owner.delegate;
            pref.set(core.clock.currentMillis());
        }
        long elapsed = timestamp - this.screenStartTime;
        // Example: screenStartTime 5000 and timestamp 5600 give 600 ms, so without force the call
        // returns false and leaves both marks and the timer untouched.
        if (!force && elapsed < 1000L) {
            ((MeasurementCore) this.owner.delegate).getLogger().verbose.logValue("Screen exposed for less than 1000 ms. Event not sent. time", elapsed);
            return false;
        }
        if (!skipEvent) {
            // When an event will be sent, the reported duration runs from the last sent event
            // rather than from the screen start.
            elapsed = timestamp - this.lastEngagementTime;
            this.lastEngagementTime = timestamp;
        }
        ((MeasurementCore) this.owner.delegate).getLogger().verbose.logValue("Recording user engagement, ms", elapsed);
        Bundle bundle = new Bundle();
        bundle.putLong("_et", elapsed);
        boolean serviceMode = ((MeasurementCore) this.owner.delegate).config.usesServiceMode();
        // The screen tracker is asked for its parameters with the negation of the service-mode
        // setting, and they are merged into the bundle that already holds "_et".
        MeasurementUtils.mergeBundle(((MeasurementCore) this.owner.delegate).getScreenTracker().getScreenParams(!serviceMode), bundle, true);
        if (!skipEvent) {
            ((MeasurementCore) this.owner.delegate).getEventLogger().logEvent("auto", "_e", bundle);
        }
        this.screenStartTime = timestamp;
        this.timer.cancel();
        // 3600000 ms is one hour; each recorded call cancels the pending timeout and starts a
        // fresh one.
        this.timer.schedule(3600000L);
        return true;
    }
}
