/*
 * Callbacks for a billing connection's setup result and its later disconnection.
 */
package billing;

public interface BillingClientStateListener {
    void onBillingServiceDisconnected();
    void onBillingSetupFinished(BillingResult billingResult);
}
