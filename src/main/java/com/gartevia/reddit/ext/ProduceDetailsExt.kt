/*
 * Extracts display prices from billing products, returning "--" whenever an offer or pricing phase
 * is absent.
 */
package com.gartevia.reddit.ext

import com.android.billingclient.api.ProductDetails

fun ProductDetails.inAppPrice(): String {
    return oneTimePurchaseOfferDetails?.formattedPrice ?: "--"
}

fun ProductDetails.subsPrice(): String {
    return subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice ?: "--"
}
