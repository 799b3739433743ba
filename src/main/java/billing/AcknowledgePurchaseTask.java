/*
 * Acknowledges a purchase by calling the billing service with the purchase token, then reports a
 * BillingResult to the listener. The client supplies the service, the package name and the library
 * version, and it reads them only when call runs. If the service call throws, the listener
 * receives the prebuilt BillingResults.j. Otherwise the listener receives the response code and
 * debug message taken from the returned Bundle.
 */
package billing;

import android.os.Bundle;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class AcknowledgePurchaseTask implements Callable {
    public final AcknowledgeParams params;
    public final AcknowledgeListener listener;
    public final BillingClientImpl client;

    public AcknowledgePurchaseTask(BillingClientImpl client, AcknowledgeParams params, AcknowledgeListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public final Object call() {
        BillingClientImpl client = this.client;
        AcknowledgeParams params = this.params;
        AcknowledgeListener listener = this.listener;
        // Fails fast with NullPointerException before any service work if the task was built with
        // a null client.
        Objects.requireNonNull(client);
        Bundle bundle;
        try {
            sb.l_2 service = client.f;
            String packageName = client.e.getPackageName();
            String token = params.a;
            String version = client.b;
            int ignored = sb.i_2.a;
            Bundle extraParams = new Bundle();
            extraParams.putString("playBillingLibraryVersion", version);
            // The extra Bundle carries the library version under the playBillingLibraryVersion
            // key.
            bundle = service.d4(9, packageName, token, extraParams);
        } catch (Exception e) {
            sb.i_2.g("BillingClient", "Error acknowledge purchase!", e);
            BillingResult newBillingResult = BillingResults.j;
            ((AcknowledgeListenerImpl) listener).a.y0(newBillingResult);
            // Both paths return null, so callers get the outcome only through the listener.
            return null;
        }
        // Both values are parsed from the service's reply Bundle, using the BillingClient tag.
        int responseCode = sb.i_2.a(bundle, "BillingClient");
        String debugMessage = sb.i_2.d(bundle, "BillingClient");

        BillingResult billingResult = new BillingResult();
        billingResult.responseCode = responseCode;
        billingResult.debugMessage = debugMessage;

        ((AcknowledgeListenerImpl) listener).a.y0(billingResult);
        return null;
    }
}
