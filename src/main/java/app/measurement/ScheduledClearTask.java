/*
 * Runnable that records its stored timestamp through the owner instance's time recorder and then
 * clears the owner's pendingTask reference.
 */
package app.measurement;

public final class ScheduledClearTask implements Runnable {

    public final long timestamp;
    public final ScheduledTaskHost owner;

    public ScheduledClearTask(ScheduledTaskHost owner, long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        ((MeasurementInstance) this.owner.instance).getTimeRecorder().recordTime(this.timestamp);
        this.owner.pendingTask = null;
    }
}
