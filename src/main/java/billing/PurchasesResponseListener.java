package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * A listener interface to receive notification of the purchases responses.
 *
 */
public interface PurchasesResponseListener {

    /**
     * Called to notify that the query for purchases is finished.
     *
     */
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list);

}
