/*
 * Holds a kind code and two untyped objects, and run() casts both objects to the types that kind
 * expects, so each kind must be paired with matching arguments or run() throws ClassCastException.
 * Kind 0 cancels a Future that is still running and then runs an optional fallback Runnable. Kind
 * 1 reports a status to a remote callback, and kind 2 passes a request to an object reached from
 * its owner. Kind 3 queues an error task in a registry, and kind 4 fills an AtomicReference and
 * wakes a waiting thread. Kind 5 sends app info to a service, and any other kind delivers a result
 * to a listener while holding a lock.
 */
package billing;

import android.os.RemoteException;

import java.util.Objects;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import billing.f0_2;

import mb.g20;
import mb.hc2;
import mb.ib1;
import mb.iy0;
import mb.ke2;
import mb.oe1;
import mb.te1;
import mb.um2;
import mb.vm2;
import mb.xq;
import mb.yd2;
import mb.yr0;

import app.measurement.b2_2;
import app.measurement.c4_2;
import app.measurement.d3_2;
import app.measurement.g5_2;
import app.measurement.k0;
import app.measurement.l0_2;
import app.measurement.o0_2;

/**
 * Runs one of several small tasks on two objects, chosen by kind.
 */
public final class CallbackRunnable implements Runnable {

    /**
     * Selects the branch in run(). Values 0 to 5 each have a case, and every other value takes the
     * default branch.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    /**
     * Stores target and extra in the order given. The four-argument constructor below takes them
     * in the opposite order.
     */
    public CallbackRunnable(Object target, Object extra, int i) {
        this.kind = i;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Future future = (Future) this.target;
                Runnable runnable = (Runnable) this.extra;
                // Only a Future that is neither done nor already cancelled gets cancelled, so the
                // warning and the fallback happen at most once per run(). cancel(true) also
                // interrupts the task's thread if it is running.
                if (!future.isDone()) {
                    if (!future.isCancelled()) {
                        future.cancel(true);
                        sb.i_2.f("BillingClient", "Async task is taking too long, cancel it!");
                        // The fallback is optional, and a null extra just skips it.
                        if (runnable != null) {
                            runnable.run();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                yr0 initState = (yr0) this.target;
                xq callback = (xq) this.extra;
                try {
                    // A RemoteException from the callback is logged and swallowed, so run() does
                    // not rethrow it.
                    callback.i3(initState.a());
                    return;
                } catch (RemoteException e) {
                    g20.e("", e);
                    return;
                }
            case 2:
                te1 owner = (te1) this.target;
                oe1 request = (oe1) this.extra;
                owner.f.c.D0(request);
                return;
            case 3:
                um2 source = (um2) this.target;
                Exception error = (Exception) this.extra;
                vm2 sourceCallback = source.b;
                int i = ib1.a;
                ke2 registry = (ke2) ((hc2) sourceCallback).J.p;
                yd2 entry = registry.l();
                // The entry is put in the registry map under 1030 before the task built from it
                // and the error is queued with the listeners under the same key. listeners.b()
                // runs last.
                f0_2 task = new f0_2(entry, error);
                registry.e.put(1030, entry);
                iy0 listeners = registry.f;
                listeners.c(1030, task);
                listeners.b();
                return;
            case 4:
                // The reference is itself the lock, and notify sits in the finally block, so a
                // thread waiting on it is woken even when reading the value throws.
                synchronized (((AtomicReference) target)) {
                    try {
                        AtomicReference reference = (AtomicReference) target;
                        d3_2 scion = (d3_2) extra;
                        wb.e_2 config = ((b2_2) scion.J).P;
                        String appId = ((b2_2) scion.J).o().l();
                        k0 flag = l0_2.M;
                        Objects.requireNonNull(config);
                        // requireNonNull first rejects a null config. When the app id is null,
                        // flag.a gets null instead of a lookup result, and whatever it returns is
                        // cast to String and stored.
                        reference.set((String) flag.a(appId == null ? null : config.L.d(appId, flag.a)));
                    } finally {
                        ((AtomicReference) target).notify();
                    }
                    return;
                }
            case 5:
                c4_2 serviceClient;
                serviceClient = (c4_2) this.extra;
                o0_2 service = serviceClient.M;
                // When the client holds no service object, the failure is only logged and nothing
                // is sent.
                if (service == null) {
                    ((b2_2) serviceClient.J).b().O
                            .a("Failed to send measurementEnabled to service");
                    return;
                } else {
                    try {
                        // A null target fails here with a NullPointerException whose message is
                        // "null reference", before the service is called.
                        Objects.requireNonNull((g5_2) target, "null reference");
                        service.L0((g5_2) target);
                        ((c4_2) this.extra).r();
                        return;
                    } catch (RemoteException e) {
                        ((b2_2) ((c4_2) this.extra).J).b().O
                                .b("Failed to send measurementEnabled to the service", e);
                        return;
                    }
                }
            default:
                // The listener is read and called while holding the lock in field b. When the
                // listener is null, l() is never called on the target.
                synchronized (((zb.u_2) extra).b) {
                    zb.f_2 listener;
                    listener = ((zb.u_2) this.extra).c;
                    if (listener != null) {
                        listener.onSuccess(((zb.i_2) this.target).l());
                        return;
                    }
                    return;
                }
        }
    }

    /**
     * Takes extra first and target second, the reverse of the three-argument constructor. The
     * marker argument is not stored.
     */
    public CallbackRunnable(Object extra, Object target, int i, android.support.v4.media.a_2 marker) {
        this.kind = i;
        this.extra = extra;
        this.target = target;
    }
}
