/*
 * Suspending wrapper over the callback-based product details query. It creates a deferred value,
 * completes it from the callback, and awaits it with the caller's continuation. Each early failure
 * calls the callback right away with an empty list, so on those paths the deferred is complete
 * before it is awaited.
 */
package billing;

import androidx.annotation.RecentlyNonNull;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetailsQuerier {

    @RecentlyNonNull
    public static final Object queryProductDetails(
            @RecentlyNonNull BillingClient client,
            @RecentlyNonNull ProductDetailsParams params,
            @RecentlyNonNull zg.d_2<? super ProductDetailsResult> continuation) {
        final yj.p_2 deferred = bc.i_2.h(null, 1);

        ProductDetailsCallback callback = new ProductDetailsCallback() {
            @Override
            public final void a(BillingResult billingResult, List<ProductDetails> detailsList) {
                ProductDetailsResult result = new ProductDetailsResult(billingResult, detailsList);
                deferred.y0(result);
            }
        };

        BillingClientImpl clientImpl = (BillingClientImpl) client;
        BillingResult result;
        List<ProductDetails> productDetails;

        // Checked in order: client readiness via a(), then the support flag o, then scheduling the
        // query task.
        if (!clientImpl.a()) {
            result = BillingResults.j;
            productDetails = new ArrayList<>();
            callback.a(result, productDetails);
        } else if (!clientImpl.o) {
            sb.i_2.f("BillingClient", "Querying product details is not supported.");
            result = BillingResults.o;
            productDetails = new ArrayList<>();
            callback.a(result, productDetails);
        } else if (clientImpl.f(new QueryProductDetailsTask(clientImpl, params, callback), 30000L,
                new DispatchRunnable(callback, 0), clientImpl.b()) == null) {
            // When f returns null, the result from d() is reported with an empty list.
            result = clientImpl.d();
            productDetails = new ArrayList<>();
            callback.a(result, productDetails);
        }
        // When f does not return null, completion comes later through callback, which was passed
        // to both the query task and the type 0 DispatchRunnable.
        return (((yj.q_2) deferred).u(continuation));
    }
}
