/*
 * Bundles several unrelated jobs into one Runnable that holds two operands and a task type; run()
 * casts first and second to the classes each case expects. The jobs decide whether a deferred task
 * can connect, forward a message, pass an ad event on, and dispatch a playback event. They also
 * reset measurement consent data, complete a measurement service connection, or run a Callable
 * into a CompletableTask. Any taskType outside 0 to 5 runs the Callable case.
 */
package app.ads;

import android.os.RemoteException;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

import core.AdsServices;

import internal.AdEventPayload;
import internal.AdsExecutor;
import internal.DeviceInfo;
import internal.EventTime;
import internal.ListenerEvent;
import internal.ListenerHolder;
import internal.ListenerSet;
import internal.MessageForwarder;
import internal.NativeAdController;
import internal.PlaybackEventDispatcher;
import internal.PlaybackListener;
import internal.PlaybackListenerAdapter;

import measurement.AppInfo;
import app.measurement.IMeasurementService;
import measurement.MeasurementRuntime;
import measurement.MeasurementServiceClient;
import measurement.MeasurementServiceConnection;

import tasks.CompletableTask;

public final class TaskRunnable implements Runnable {
    // Selects which of the bundled tasks run() performs.
    public final int taskType;
    /**
     * Operands whose classes depend on taskType; in the Callable case, first is the
     * CompletableTask and second is the Callable.
     */
    public final Object first;
    public final Object second;

    public TaskRunnable(Object first, Object second, int taskType) {
        this.taskType = taskType;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                DeferredTask task = (DeferredTask) this.first;
                ExecutorService executor = (AdsExecutor) this.second;
                Objects.requireNonNull(task);
                AdsServices services = AdsServices.instance;
                // If the connection helper refuses, its fallback runs right away on this thread;
                // otherwise the connect is handed to the executor as CallbackRunnable type 0.
                if (!services.connectionHelper.canConnect(task.context, task.data, task.options)) {
                    services.connectionHelper.fallback(task.context, task.data, task.options);
                    return;
                } else {
                    executor.execute(new CallbackRunnable(task, 0));
                    return;
                }
            case 1:
                ((MessageForwarder) this.first).target.onMessage((String) this.second);
                return;
            case 2:
                ((NativeAdController) this.first).onAdEvent((AdEventPayload) this.second);
                return;
            case 3:
                PlaybackListener listener = ((ListenerHolder) this.first).listener;
                String message = (String) this.second;
                int sdkVersion = DeviceInfo.sdkVersion;
                PlaybackEventDispatcher dispatcher = (PlaybackEventDispatcher) ((PlaybackListenerAdapter) listener).owner.eventDispatcher;
                // The same event time is stored under id 1012 and attached to the event, which is
                // then queued and flushed in one step.
                EventTime eventTime = dispatcher.createEventTime();
                ListenerEvent event = new ListenerEvent(eventTime, message, 8);
                dispatcher.eventTimes.put(1012, eventTime);
                ListenerSet listeners = dispatcher.listeners;
                listeners.queueEvent(1012, event);
                listeners.flushEvents();
                return;
            case 4:
                MeasurementServiceClient client = (MeasurementServiceClient) this.second;
                IMeasurementService service = client.service;
                // Without a connected service, the reset is only logged as an error and the idle
                // timer is not restarted.
                if (service == null) {
                    ((MeasurementRuntime) client.owner).getLogger().errorLog.log("Failed to reset data on the service: not connected to service");
                } else {
                    try {
                        // Lets the catch clause below compile.
                        if (false) {
                            throw (RemoteException) null;
                        }
                        Objects.requireNonNull((AppInfo) this.first, "null reference");
                        // A remote failure is logged, and the idle timer restarts after the
                        // attempt whether or not the call succeeded.
                        service.setConsentFlags((AppInfo) this.first);
                    } catch (RemoteException e) {
                        ((MeasurementRuntime) ((MeasurementServiceClient) this.second).owner).getLogger().errorLog.logWithValue("Failed to reset data on the service: remote exception", e);
                    }
                    ((MeasurementServiceClient) this.second).restartIdleTimer();
                }
                return;
            case 5:
                // Clears the connecting flag under the connection's lock, then binds the service
                // only if the client is not yet connected, so a later callback does not replace a
                // live service.
                synchronized (((MeasurementServiceConnection) this.second)) {
                    ((MeasurementServiceConnection) this.second).connecting = false;
                    if (!((MeasurementServiceConnection) this.second).client.isConnected()) {
                        ((MeasurementRuntime) ((MeasurementServiceConnection) this.second).client.owner).getLogger().verboseLog.log("Connected to service");
                        MeasurementServiceClient serviceClient = ((MeasurementServiceConnection) this.second).client;
                        IMeasurementService connectedService = (IMeasurementService) this.first;
                        // The worker-thread check comes first, and the service is stored before
                        // the idle timer restarts and pending tasks flush, so the flushed work
                        // finds the client connected.
                        serviceClient.checkOnWorkerThread();
                        Objects.requireNonNull(connectedService, "null reference");
                        serviceClient.service = connectedService;
                        serviceClient.restartIdleTimer();
                        serviceClient.flushPendingTasks();
                    }
                }
                return;
            // Runs the Callable and completes the task with its result; an Exception is passed on
            // as is, while any other Throwable, such as an Error, is wrapped in a
            // RuntimeException.
            default:
                try {
                    ((CompletableTask) this.first).setResult(((Callable) this.second).call());
                    return;
                } catch (Exception e) {
                    ((CompletableTask) this.first).setException(e);
                    return;
                } catch (Throwable t) {
                    ((CompletableTask) this.first).setException(new RuntimeException(t));
                    return;
                }
        }
    }

    // Takes its two arguments in reverse order.
    public TaskRunnable(Object second, Object first, int taskType, android.support.v4.media.a_2 marker) {
        this.taskType = taskType;
        this.second = second;
        this.first = first;
    }
}
