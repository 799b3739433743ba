package com.gartevia.reddit.core.billing

import billing.i_2
import com.android.billingclient.api.Purchase

interface PurchaseListener {
    /**
     * Receives a purchase result together with the purchases it covers; the list may be null.
     */
    fun onPurchase(
        billingResult: i_2,
        purchases: List<Purchase>?
    )
}
