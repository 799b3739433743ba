/*
 * Runnable that captures the arguments of a user-properties request and, when run, hands the
 * request to the service client. It takes the client from the service, checks the thread and the
 * client's initialization, builds a config, and enqueues a UserPropertiesRequest that carries the
 * captured app id, event name, internal flag and result listener. The listener receives the answer
 * later through that request, not through this task.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class UserPropertiesTask implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final measurementbase.ResultListener listener;
    public final String appId;
    public final String eventName;
    public final boolean includeInternal;

    public UserPropertiesTask(AppMeasurementDynamiteService service,
                              measurementbase.ResultListener listener,
                              String appId,
                              String eventName,
                              boolean includeInternal) {
        this.service = service;
        this.listener = listener;
        this.appId = appId;
        this.eventName = eventName;
        this.includeInternal = includeInternal;
    }

    @Override
    public final void run() {
        ServiceClient client = service.J.getServiceClient();
        measurementbase.ResultListener resultListener = listener;
        String appId = this.appId;
        String eventName = this.eventName;
        boolean includeInternal = this.includeInternal;
        // Both checks run before buildConfig and enqueue, so a task run on the wrong thread or
        // before initialization fails there instead of queuing a request.
        client.checkThread();
        client.checkInitialized();
        MeasurementConfig baseMeasurementConfig = client.buildConfig(false);
        client.enqueue(new UserPropertiesRequest(client, appId, eventName, baseMeasurementConfig,
                includeInternal, resultListener));
    }
}
