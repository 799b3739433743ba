/*
 * Runs one deferred action chosen by the type code, casting target to match. The branches
 * acknowledge with BillingResults.k, destroy an ad view's remote ad, drain a CSI report queue,
 * notify a surface, flush an event store once initialisation ends, and hand a loader job to an
 * executor. Type 6 posts a new type 5 instance through i1_2.i, so the surfaceCreated call runs
 * after N.b(). Type 2 has no branch of its own and goes to default with the other unlisted codes.
 */
package billing;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import client.k0;
import client.n2_2;

import mb.ba1;
import mb.bx;
import mb.cj_2;
import mb.e40;
import mb.eb0;
import mb.er0;
import mb.g20;
import mb.g30;
import mb.hj_2;
import mb.k30;
import mb.mf_2;
import mb.mj_2;
import mb.vj_2;
import mb.yr0;

import app.ads.i1_2;

public final class EventRunnable implements Runnable {
    public final int type;
    public final Object target;

    public final void run() {
        switch (this.type) {
            case 0:
                BillingResult billingResult = BillingResults.k;
                // The listener must be an AcknowledgeListenerImpl, or this cast throws.
                AcknowledgeListenerImpl impl = (AcknowledgeListenerImpl) ((AcknowledgeListener) target);
                impl.a.y0(billingResult);
                return;

            case 1:
                bx reporter;

                ea.k_2 adView = (ea.k_2) target;
                // An IllegalStateException is reported under BaseAdView.destroy rather than
                // thrown, and a RemoteException from z is only logged.
                try {
                    n2_2 adManager = adView.J;
                    // A null manager throws NullPointerException, which the catch below does not
                    // handle.
                    Objects.requireNonNull(adManager);
                    try {
                        k0 remoteAd = adManager.i;
                        // Skipped when no remote ad is attached.
                        if (remoteAd != null) {
                            remoteAd.z();
                        }
                    } catch (RemoteException e) {
                        g20.i("#007 Could not call remote method.", e);
                    }
                    return;
                } catch (IllegalStateException e) {
                    reporter = bx.a(adView.getContext());
                    reporter.c(e, "BaseAdView.destroy");
                    return;
                }

            case 3:
                mf_2.b((mf_2) target);
                return;
            case 4:
                mj_2 csiReporter = (mj_2) target;
                // Loops until interrupted: take blocks until an entry arrives, so this branch
                // holds the thread that runs it for as long as the queue is in use.
                while (true) {
                    vj_2 entry;
                    q6.f_2 report;
                    try {
                        entry = (vj_2) csiReporter.a.take();
                        report = entry.a();
                    } catch (InterruptedException e2) {
                        g20.h("CsiReporter:reporter interrupted", e2);
                        return;
                    }
                    // An entry whose report has an empty K is dropped without sending.
                    if (!TextUtils.isEmpty((String) report.K)) {
                        LinkedHashMap baseParams = csiReporter.b;
                        Map entryParams;
                        // The entry's params are read while holding the entry's lock c.
                        synchronized (entry.c) {
                            ka.q_2.C.g.b();
                            entryParams = entry.b;
                        }
                        // The base params and the entry params are merged by a, and the merged map
                        // is sent with the report.
                        csiReporter.b(csiReporter.a(baseParams, entryParams), report);
                    }
                }
            case 5:
                k30 surfaceView = (k30) target;
                String[] args = new String[0];
                int ignored = k30.f0;
                surfaceView.c("surfaceCreated", args);
                return;
            case 6:
                g30 contentRenderer = ((e40) target).P;
                if (contentRenderer != null) {
                    k30 adView2 = (k30) contentRenderer;
                    adView2.N.b();
                    // Posted rather than run directly, so the surfaceCreated notice follows N.b()
                    // as a separate task.
                    i1_2.i.post(new EventRunnable(adView2, 5));
                    return;
                }
                return;
            case 7:
                ((eb0) target).a();
                return;
            case 8: {
                yr0 page = (yr0) target;
                er0 eventStore = page.l;

                // While holding the store's monitor, and only if flag E1 is on, flag e7 is off and
                // d is not yet set, an init_finished event is appended and every stored event is
                // replayed through f.
                synchronized (eventStore) {
                    cj_2 initFlag = hj_2.E1;
                    la.r config = la.r.d;
                    if ((Boolean) config.c.a(initFlag)) {
                        cj_2 skipFlag = hj_2.e7;
                        if (!(Boolean) config.c.a(skipFlag) && !eventStore.d) {
                            Map event = eventStore.e();
                            ((HashMap) event).put("action", "init_finished");
                            eventStore.b.add(event);

                            for (Map map : (List<Map>) eventStore.b) {
                                eventStore.f.a(map, false);
                            }

                            // Setting d ensures the flush happens at most once per store.
                            eventStore.d = true;
                        }
                    }
                }

                // Runs whether or not the flush happened, after the lock is released.
                page.o.Q0(f1.e0_2.K);
                page.b = true;
                return;
            }
            default:
                ba1 loader = (ba1) this.target;
                // Default hands a type 7 na.a_2 job for this loader to the executor from J.a().
                loader.J.a().execute(new na.a_2(loader, 7));
                return;
        }
    }

    public EventRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
