/*
 * Forwards one init call to BillingService, adding no result or error handling.
 */
package com.gartevia.reddit.domain.usecase.billing

import com.gartevia.reddit.core.billing.BillingService

class InitBillingUseCase(private val billingService: BillingService) {

    fun init() {
        billingService.init()
    }

}
