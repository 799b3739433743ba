/*
 * A BillingCallback that keeps the SendChannel of BillingResult values given to its constructor.
 */
package billing;

import channels.SendChannel;

public final class SourceHolder implements BillingCallback {

    public final SendChannel<BillingResult> source;

    public SourceHolder(SendChannel<BillingResult> source) {
        this.source = source;
    }
}
