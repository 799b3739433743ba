/*
 * Captures a billing client, an API version, two product strings and an extras Bundle for a
 * service call run as a Callable. call() forwards them with the client's package name, and a null
 * fifth argument, to L2 on the client's f field and returns L2's result. A RemoteException from
 * the service propagates to whoever calls call(), for example an executor that stores it in a
 * Future.
 */
package billing;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.Callable;

import billing.h_2;

/**
 * Callable that calls the billing service with an extra params bundle.
 */
public final class ExtraParamsCallable implements Callable {

    public ExtraParamsCallable(BillingClientImpl runnableSource, int apiVersion, String productId, String productType, h_2 params, Bundle extraData) {
        this.billingClient = runnableSource;
        this.apiVersion = apiVersion;
        this.productId = productId;
        this.productType = productType;
        this.extraParams = extraData;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws RemoteException {
        BillingClientImpl client = this.billingClient;
        int version = this.apiVersion;
        String id = this.productId;
        String type = this.productType;
        Bundle bundle = this.extraParams;
        return client.f.L2(version, client.e.getPackageName(), id, type, null, bundle);
    }

    public final BillingClientImpl billingClient;
    public final int apiVersion;
    public final String productId;
    public final String productType;
    public final Bundle extraParams;
}
