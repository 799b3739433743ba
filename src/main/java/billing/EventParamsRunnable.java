/*
 * Holds a kind code and two untyped objects that run() casts per kind. Kind 0 hands a billing
 * result to a billing service through the listener the client holds, or logs a warning when none
 * is set. Kind 1 cancels a Future once its companion task is cancelled, and kind 2 queues an error
 * task in a registry. Kind 3 merges a bundle into the stored default event parameters, trims them
 * to a limit, saves them and sends them to a service client. Any other kind fills an
 * AtomicReference under its lock and notifies a waiter.
 */
package billing;

import android.os.Bundle;

import com.gartevia.reddit.core.billing.BillingService;

import java.util.Iterator;
import java.util.Objects;
import java.util.TreeSet;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import billing.e0_2;

import mb.hc2;
import mb.ib1;
import mb.iy0;
import mb.ke2;
import mb.s20;
import mb.yd2;
import mb.ye2;
import mb.ze2;

import app.measurement.b2_2;
import app.measurement.c4_2;
import app.measurement.d2_2;
import app.measurement.d3_2;
import app.measurement.e5_2;
import app.measurement.g5_2;
import app.measurement.l0_2;

/**
 * Runs one of several small tasks on two objects, chosen by kind.
 */
public final class EventParamsRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object extra;

    /**
     * Fixes the kind at 4, which has no case of its own, so run() takes the default branch and
     * reads a config value into the reference.
     */
    public EventParamsRunnable(d3_2 scion, AtomicReference atomicReference) {
        this.kind = 4;
        this.extra = scion;
        this.target = atomicReference;
    }

    public EventParamsRunnable(Object target, Object extra, int i) {
        this.kind = i;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BillingClientImpl baseBillingClientImpl = (BillingClientImpl) this.target;
                BillingResult billingResult = (BillingResult) this.extra;
                // When the listener is null, requireNonNull throws only if the holder object
                // itself is null. Otherwise a warning is logged and the result is not delivered.
                if (((e0_2) baseBillingClientImpl.d.K).a != null) {
                    BillingService.a((BillingService) ((i8.a_2) ((e0_2) baseBillingClientImpl.d.K).a).J, billingResult, null);
                    return;
                } else {
                    Objects.requireNonNull((e0_2) baseBillingClientImpl.d.K);
                    sb.i_2.f("BillingClient", "No valid listener is set in BroadcastManager");
                    return;
                }

            case 1:
                s20 task = (s20) target;
                Future future = (Future) extra;
                // Cancellation flows one way only. A cancelled s20 cancels the Future with
                // interruption, while an uncancelled one leaves it running.
                if (task.isCancelled()) {
                    future.cancel(true);
                    return;
                }
                return;
            case 2:
                ye2 source = (ye2) target;
                Exception error = (Exception) extra;
                ze2 sourceCallback = source.b;
                int i = ib1.a;
                ke2 registry = (ke2) ((hc2) sourceCallback).J.p;
                yd2 entry = registry.l();
                // Follows the same pattern as kind 3 of CallbackRunnable, but uses key 1029 and a
                // q6.f_2 task built with 7.
                q6.f_2 errorTask = new q6.f_2(entry, error, 7);
                registry.e.put(1029, entry);
                iy0 listeners = registry.f;
                listeners.c(1029, errorTask);
                listeners.b();
                return;

            case 3:
                d3_2 scion;
                scion = (d3_2) this.target;
                Bundle bundle = (Bundle) this.extra;
                // A null bundle clears the stored defaults by saving an empty Bundle, and nothing
                // is sent to the service in that case.
                if (bundle == null) {
                    ((b2_2) scion.J).r().f0.b(new Bundle());
                    return;
                } else {
                    // Starts from the stored defaults, so keys missing from the new bundle keep
                    // their old values.
                    Bundle defaults = ((b2_2) scion.J).r().f0.a();
                    for (String key : bundle.keySet()) {
                        Object value = bundle.get(key);
                        // Only null, String, Long and Double values are accepted. Any other type
                        // is logged, and it is also passed to B with 27 when U accepts the value.
                        if (value == null || (value instanceof String) || (value instanceof Long) || (value instanceof Double)) {
                            // A name that W rejects is logged and skipped, even when its value is
                            // null.
                            if (e5_2.W(key)) {
                                ((b2_2) scion.J).b().T.b("Invalid default event parameter name. Name", key);
                            } else if (value == null) {
                                // A null value removes that key, which lets a caller delete a
                                // single default.
                                defaults.remove(key);
                            } else {
                                e5_2 utils = ((b2_2) scion.J).z();
                                Objects.requireNonNull(((b2_2) scion.J));
                                // The value is stored only when P accepts it, called with "param",
                                // the key, 100 and the value.
                                if (utils.P("param", key, 100, value)) {
                                    ((b2_2) scion.J).z().C(defaults, key, value);
                                }
                            }
                        } else {
                            if (((b2_2) scion.J).z().U(value)) {
                                ((b2_2) scion.J).z().B(scion.Y, null, 27, null, null, 0);
                            }
                            ((b2_2) scion.J).b().T.c("Invalid default event parameter type. Name, value", key, value);
                        }
                    }
                    ((b2_2) scion.J).z();
                    // k is the most defaults kept. Anything beyond k is removed below and reported
                    // to B with 26.
                    int k = ((b2_2) scion.J).P.k();
                    if (defaults.size() > k) {
                        int count = 0;
                        // Keys are walked in sorted order, so the first k names in that order
                        // survive. For example, with k = 2 and keys c, a, b, only c is removed.
                        Iterator iterator = new TreeSet(defaults.keySet()).iterator();
                        while (iterator.hasNext()) {
                            count++;
                            String name = (String) iterator.next();
                            if (count > k) {
                                defaults.remove(name);
                            }
                        }
                        ((b2_2) scion.J).z().B(scion.Y, null, 26, null, null, 0);
                        ((b2_2) scion.J).b().T.a("Too many default event parameters set. Discarding beyond event parameter limit");
                    }
                    ((b2_2) scion.J).r().f0.b(defaults);
                    // The trimmed defaults are saved before sending. g() and h() run on the
                    // service client before p(false) builds the app info that goes into d2_2 with
                    // the defaults.
                    c4_2 serviceClient = ((b2_2) scion.J).x();
                    serviceClient.g();
                    serviceClient.h();
                    g5_2 appInfo = serviceClient.p(false);
                    serviceClient.t(new d2_2(serviceClient, appInfo, defaults));
                    return;
                }
            default:
                // As in kind 4 of CallbackRunnable, notify in the finally block wakes a thread
                // waiting on the reference even if the lookup throws.
                synchronized (((AtomicReference) target)) {
                    try {
                        ((AtomicReference) target).set(((b2_2) ((d3_2) extra).J).P.p(((b2_2) ((d3_2) extra).J).o().l(), l0_2.N));
                    } finally {
                        ((AtomicReference) target).notify();
                    }
                    return;
                }
        }
    }

}
