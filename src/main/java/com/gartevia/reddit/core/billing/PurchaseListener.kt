/*
 * Callback contract through which billing code passes on a purchase result and its purchases.
 */
package com.gartevia.reddit.core.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

interface PurchaseListener {
    fun onPurchase(
        billingResult: BillingResult?,
        purchases: List<Purchase>?
    )
}
