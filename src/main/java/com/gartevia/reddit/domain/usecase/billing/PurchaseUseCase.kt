/*
 * Starts a purchase by handing the activity, product details and listener to
 * BillingService.launchBillingFlow; nothing is returned, so the caller learns the outcome only
 * through the listener.
 */
package com.gartevia.reddit.domain.usecase.billing

import android.app.Activity
import com.android.billingclient.api.ProductDetails
import com.gartevia.reddit.core.billing.BillingService
import com.gartevia.reddit.core.billing.PurchaseListener

class PurchaseUseCase(private val billingService: BillingService) {

    fun purchase(activity: Activity, productDetails: ProductDetails, purchaseListener: PurchaseListener) {
        billingService.launchBillingFlow(activity, productDetails, purchaseListener)
    }

}
