/*
 * Runnable posted by a SessionManager: records the stored session state with its timestamp, clears
 * the manager's pending reference, then has the core's ServiceClient post a ClientTask after
 * access and initialization checks, which throw if the client is not ready.
 */
package app.measurement;

import common.ClientTask;

public final class SessionResetTask implements Runnable {
    public final SessionState target;
    public final long timestamp;
    public final SessionManager owner;

    public SessionResetTask(SessionManager manager, SessionState state, long timestamp) {
        this.owner = manager;
        this.target = state;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        this.owner.record(this.target, false, this.timestamp);
        this.owner.pending = null;
        ServiceClient client = ((MeasurementCore) this.owner.delegate).getServiceClient();
        client.checkAccess();
        client.ensureInitialized();
        client.post(new ClientTask(client, null));
    }
}
