/*
 * Collects each purchase's first product into a BillingStatus; first() throws if a purchase lists
 * no products.
 */
package com.gartevia.reddit.ext

import com.android.billingclient.api.Purchase
import com.gartevia.reddit.data.vo.billing.BillingStatus

fun List<Purchase>.toBillingStatus(): BillingStatus {
    return BillingStatus(this.map { it.products.first() })
}
