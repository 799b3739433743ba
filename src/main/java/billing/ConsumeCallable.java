/*
 * Captures a billing client and two strings so a service call can run as a Callable. call() passes
 * API version 3, the client's package name, both strings and a null last argument to P1 on the
 * client's f field, and returns P1's result. A RemoteException from the service propagates to the
 * caller.
 */
package billing;

import android.os.RemoteException;

import java.util.concurrent.Callable;

/**
 * Callable that calls the billing service with API version 3 and the two given strings.
 */
public final class ConsumeCallable implements Callable {

    public ConsumeCallable(BillingClientImpl billingClient, String itemType, String continuationToken) {
        this.billingClient = billingClient;
        this.itemType = itemType;
        this.continuationToken = continuationToken;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws RemoteException {
        BillingClientImpl client = this.billingClient;
        String type = this.itemType;
        String token = this.continuationToken;
        return client.f.P1(3, client.e.getPackageName(), type, token, null);
    }

    public final BillingClientImpl billingClient;
    public final String itemType;
    public final String continuationToken;
}
