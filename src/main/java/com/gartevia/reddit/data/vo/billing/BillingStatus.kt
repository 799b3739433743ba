/*
 * Flags are derived by substring match on SKU ids; for example, an id containing "yearly" makes
 * isPro true.
 */
package com.gartevia.reddit.data.vo.billing

class BillingStatus(val skuList: List<String> = emptyList()) {

    fun isPro() = isMonthly() || isYearly() || isLifelong()


    fun isMonthly() = skuList.any {
        it.contains("monthly")
    }

    fun isYearly() = skuList.any {
        it.contains("yearly")
    }

    fun isLifelong() = skuList.any {
        it.contains("lifelong")
    }
}
