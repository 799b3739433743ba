/*
 * Runs one deferred action chosen by the type code given at construction, casting target to the
 * type that branch expects. Type 0 completes a product details callback with BillingResults.k and
 * an empty list; ProductDetailsQuerier passes this runnable to the client together with its query
 * task. Other types notify a controller, a renderer, a host, a flag store, a view or a service
 * connector. A target that does not match its type makes run throw ClassCastException.
 */
package billing;

import android.content.ComponentName;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

import mb.e40;
import mb.g30;
import mb.h21;
import mb.k30;
import mb.l31;
import mb.oi0;
import mb.ro1;
import mb.th0;
import mb.x50;

import app.measurement.b2_2;
import app.measurement.b4_2;
import app.measurement.c4_2;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;

    public DispatchRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    public final void run() {
        switch (this.type) {
            case 0:
                ((ProductDetailsCallback) this.target).a(BillingResults.k, new ArrayList());
                return;
            case 1:
                na.p_2 controller = (na.p_2) this.target;
                // Sets g to 4 before calling b, so b sees the new state.
                controller.g = 4;
                controller.b();
                return;
            case 2:
                g30 renderer = ((e40) this.target).P;
                // With no renderer attached this branch does nothing.
                if (renderer != null) {
                    ((k30) renderer).f();
                    return;
                }
                return;
            case 3:
                // The host is held weakly, so nothing happens once it has been garbage collected.
                oi0 host = (th0) ((WeakReference) this.target).get();
                if (host != null) {
                    host.Q0(bk.j0.L);
                    return;
                }
                return;
            case 4:
                mb.e_2.p(((ro1) ((h21) this.target).K).q(), "persistFlags");
                return;
            case 5:
                ((x50) this.target).a0();
                return;
            case 6:
                ((l31) this.target).N.d.b.k();
                return;
            case 7:
                // Connects the service connector to the AppMeasurementService component, resolved
                // against the connector's own context.
                c4_2 serviceConnector = ((b4_2) this.target).L;
                Context context = ((b2_2) serviceConnector.J).J;
                Objects.requireNonNull((b2_2) ((b4_2) this.target).L.J);
                c4_2.w(serviceConnector, new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
                return;
            // Any other type, including codes above 7, treats target as zb.r and triggers its
            // pending c while holding lock b, skipping when c is null.
            default:
                synchronized (((zb.r) this.target).b) {
                    zb.c_2 pending = ((zb.r) this.target).c;
                    if (pending != null) {
                        pending.b();
                        return;
                    }
                    return;
                }
        }
    }

    /**
     * The weak reference lets the host be collected while this runnable waits to run.
     */
    public DispatchRunnable(th0 host) {
        this.type = 3;
        this.target = new WeakReference<>(host);
    }
}
