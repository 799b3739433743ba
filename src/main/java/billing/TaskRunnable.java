/*
 * Holds a kind code and one untyped target that run() casts per kind. Kind 0 gives a purchases
 * listener the fixed result z_2.k and the list sb.b_2.N, and kinds 1, 2 and 4 trigger a single
 * call on the target. Kind 3 records a timeout on an initialization state unless its c flag is
 * already set. Any other kind drains a queue into a handler.
 */
package billing;

import billing.z_2;
import ka.q_2;
import mb.ef1;
import mb.gf1;
import mb.jq0;
import mb.rq;
import mb.xt0;
import mb.yr0;
import app.ads.p_2;

/**
 * Runs one of several small tasks on the target, chosen by kind.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PurchasesResponseListener purchasesResponseListener = (PurchasesResponseListener) target;
                BillingResult billingResult = z_2.k;
                sb.h_2 emptyList = sb.s_2.K;
                purchasesResponseListener.onQueryPurchasesResponse(billingResult, sb.b_2.N);
                return;
            case 1:
                p_2 task = (p_2) target;
                task.c(task.a);
                return;
            case 2:
                ((jq0) target).a();
                return;
            case 3:
                yr0 initState = (yr0) target;
                // The check of c and all the timeout writes happen under the state's own lock, as
                // one step with respect to other code locking the same object.
                synchronized (initState) {
                    if (initState.c) {
                        return;
                    }
                    // Elapsed time is the current reading of q_2.C.j minus the start value d, cast
                    // to int. For example, 1500 minus 1000 gives 500.
                    int elapsed = (int) (q_2.C.j.a() - initState.d);
                    initState.n.put("com.google.android.gms.ads.MobileAds", new rq("com.google.android.gms.ads.MobileAds", false, elapsed, "Timeout."));
                    initState.l.a("com.google.android.gms.ads.MobileAds", "timeout");
                    initState.o.M("com.google.android.gms.ads.MobileAds", "timeout");
                    initState.e.b(new Exception());
                    return;
                }
            case 4:
                ((xt0) target).a();
                return;
            default:
                gf1 dispatcher = (gf1) target;
                // The queue is checked before each removal, so items added while the loop runs are
                // also handed to a.b.
                while (!dispatcher.b.isEmpty()) {
                    dispatcher.a.b((ef1) dispatcher.b.remove());
                }
                return;
        }
    }
}
