/*
 * Runs one deferred job selected by kind, using first and second as that job's two inputs. The
 * jobs apply a context to an AdsManager, load HTML into a web view, queue a task on the background
 * executor, report ad views, refresh stream seek info, set a measurement conditional property, or
 * install a connected remote measurement service. The expected types of the two objects depend on
 * kind, so a mismatched pair fails with ClassCastException when run. Every kind outside 0 to 5
 * takes the remote-service path.
 */
package client;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.Objects;

import checks.Checks;
import internal.AdExecutors;
import internal.AdSpec;
import internal.AdViewTracker;
import internal.ExecutorQueue;
import internal.FixedSeekInfo;
import internal.OwnedTask;
import internal.SeekInfo;
import internal.StreamSource;
import internal.TaskOwner;
import internal.TaskQueue;
import internal.WebContentHolder;
import measurement.ConditionalProperty;
import measurement.ConditionalPropertyHandler;
import measurement.EventParcel;
import app.measurement.IMeasurementService;
import measurement.MeasurementHost;
import measurement.RemoteServiceClient;
import measurement.RemoteServiceConnection;
import measurement.UserProperty;

public final class TaskRunner implements Runnable {

    /**
     * Role depends on kind: for kind 5 and the default path, first is the payload (bundle or
     * service) and second is the handler or connection.
     */
    public final Object first;
    public final Object second;
    public final int kind;

    public TaskRunner(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        boolean hasViewGroup = true;
        switch (this.kind) {
            case 0:
                AdsManager manager = (AdsManager) this.first;
                Context context = (Context) this.second;
                // applyContext runs under the manager's contextLock, so it cannot interleave with
                // other code holding that lock.
                synchronized (manager.contextLock) {
                    manager.applyContext(context);
                }
                return;
            case 1:
                WebContentHolder holder = (WebContentHolder) this.first;
                holder.webView.loadData((String) this.second, "text/html", "UTF-8");
                return;
            case 2:
                TaskOwner owner = (TaskOwner) this.first;
                Runnable runnable = (Runnable) this.second;
                TaskQueue queue = AdExecutors.background;
                // The owner and runnable are wrapped in an OwnedTask tagged 2 and handed to the
                // executor behind AdExecutors.background, rather than run inline.
                OwnedTask task = new OwnedTask(owner, runnable, 2);
                ((ExecutorQueue) queue).executor.execute(task);
                return;
            case 3:
                AdViewTracker tracker = (AdViewTracker) this.first;
                ViewGroup viewGroup = (ViewGroup) this.second;
                AdSpec spec = tracker.spec;
                // Nothing is reported when the spec has no content.
                if (spec.getContent() == null) {
                    return;
                }
                if (viewGroup == null) {
                    hasViewGroup = false;
                }
                // Kinds 1 and 2 report their own number as a string, kind 6 reports both "2" and
                // "1", and any other kind reports nothing. The flag passed is false only when no
                // ViewGroup was supplied.
                if (spec.getKind() == 2 || spec.getKind() == 1) {
                    tracker.reporter.report(tracker.source.id, String.valueOf(spec.getKind()), hasViewGroup);
                } else if (spec.getKind() == 6) {
                    tracker.reporter.report(tracker.source.id, "2", hasViewGroup);
                    tracker.reporter.report(tracker.source.id, "1", hasViewGroup);
                }
                return;
            case 4:
                StreamSource source = (StreamSource) this.first;
                SeekInfo seekInfo = (SeekInfo) this.second;
                // With headers present, a FixedSeekInfo replaces the given seek info as the active
                // one, but duration and seekability below still come from the given seekInfo.
                source.activeSeekInfo = source.headers == null ? seekInfo : new FixedSeekInfo(-9223372036854775807L, 0L);
                source.duration = seekInfo.getDuration();
                // A source is live only when its length is not known and its duration equals the
                // sentinel also passed to FixedSeekInfo above. Live sources get dataType 7 and all
                // others get 1.
                source.live = !source.lengthKnown && seekInfo.getDuration() == -9223372036854775807L;
                source.dataType = true != source.live ? 1 : 7;
                source.listener.onInfoRefreshed(source.duration, seekInfo.isSeekable(), source.live);
                // The listener hears every refresh, but finishPrepare is called only while the
                // source is not yet prepared.
                if (!source.prepared) {
                    source.finishPrepare();
                    return;
                }
                return;
            case 5:
                ConditionalPropertyHandler handler = (ConditionalPropertyHandler) this.second;
                final Bundle bundle = (Bundle) this.first;
                // Validation comes first: thread and readiness checks, a non-null bundle, name and
                // origin passed to Checks.checkString, and a non-null value. A missing bundle or
                // value throws NullPointerException.
                handler.checkThread();
                handler.checkReady();
                Objects.requireNonNull(bundle, "null reference");
                String nameKey = "name";
                String name = bundle.getString(nameKey);
                String originKey = "origin";
                String origin = bundle.getString(originKey);
                Checks.checkString(name);
                Checks.checkString(origin);
                Objects.requireNonNull(bundle.get("value"), "null reference");
                // When measurement is disabled, only a warning is logged and no property is set.
                if (!((MeasurementHost) handler.host).isEnabled()) {
                    ((MeasurementHost) handler.host).logger().warning.log("Conditional property not set since app measurement is disabled");
                } else {
                    // Bundle.getLong returns 0 for absent timestamp, timeout and time-to-live
                    // keys.
                    UserProperty property = new UserProperty(name, bundle.getLong("triggered_timestamp"), bundle.get("value"), origin);
                    EventParcel triggeredEvent;
                    EventParcel timedOutEvent;
                    EventParcel expiredEvent;
                    // All three events are built before anything is sent. If any createEvent call
                    // throws IllegalArgumentException, the job returns silently and no property is
                    // set.
                    try {
                        triggeredEvent = ((MeasurementHost) handler.host).utils().createEvent(bundle.getString("app_id"), bundle.getString("triggered_event_name"), bundle.getBundle("triggered_event_params"), origin, 0L, true, true);
                        timedOutEvent = ((MeasurementHost) handler.host).utils().createEvent(bundle.getString("app_id"), bundle.getString("timed_out_event_name"), bundle.getBundle("timed_out_event_params"), origin, 0L, true, true);
                        expiredEvent = ((MeasurementHost) handler.host).utils().createEvent(bundle.getString("app_id"), bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), origin, 0L, true, true);
                    } catch (IllegalArgumentException unused) {
                        return;
                    }
                    ConditionalProperty conditionalProperty = new ConditionalProperty(
                            bundle.getString("app_id"),
                            origin,
                            property,
                            bundle.getLong("creation_timestamp"),
                            false,
                            bundle.getString("trigger_event_name"),
                            timedOutEvent,
                            bundle.getLong("trigger_timeout"),
                            triggeredEvent,
                            bundle.getLong("time_to_live"),
                            expiredEvent
                    );
                    ((MeasurementHost) handler.host).remote().setConditionalProperty(conditionalProperty);
                }
                return;
            default:
                RemoteServiceConnection connection = (RemoteServiceConnection) this.second;
                // Synchronizing on the connection serialises this job with other code that locks
                // it. connecting is cleared even when the client is already connected.
                synchronized (connection) {
                    connection.connecting = false;
                    // A service is installed only when the client is not yet connected, so a
                    // callback arriving after connection changes nothing.
                    if (!connection.client.isConnected()) {
                        ((MeasurementHost) connection.client.host).logger().verbose.log("Connected to remote service");
                        RemoteServiceClient client = connection.client;
                        IMeasurementService service = (IMeasurementService) this.first;
                        client.checkThread();
                        Objects.requireNonNull(service, "null reference");
                        // The service is stored before onServiceSet and drainPending are called.
                        client.service = service;
                        client.onServiceSet();
                        client.drainPending();
                    }
                }
        }
    }

    // Takes the two objects in the reverse order of the other constructor.
    public TaskRunner(Object second, Object first, int kind, android.support.v4.media.a_2 marker) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }
}
