/*
 * Collects subscription and in-app purchases from BillingService into one list and treats the
 * lookup as failed unless both queries succeed. query wraps this in a cold Flow of Result that
 * runs on the IO dispatcher and turns thrown exceptions into errors. querySync does the same merge
 * inline and returns the list or null.
 */
package com.gartevia.reddit.domain.usecase.billing

import com.android.billingclient.api.Purchase
import com.gartevia.reddit.core.billing.BillingService
import com.gartevia.reddit.data.exception.EmptyResultException
import com.gartevia.reddit.domain.common.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class QueryPurchaseUseCase(private val billingService: BillingService) {

    fun query(): Flow<Result<List<Purchase>>> {
        return flow {
            val result1 = billingService.querySubscriptionPurchase()
            val result2 = billingService.queryInAppPurchase()
            val purchaseList = mutableListOf<Purchase>()
            // Both lists are merged before success is checked, so the combined list is built even
            // when it is then discarded.
            purchaseList.addAll(result1.purchaseList)
            purchaseList.addAll(result2.purchaseList)
            val purchaseListUnmodifiable = purchaseList.toList()
            // If either query fails, any purchases found are dropped and EmptyResultException is
            // emitted.
            if (result1.succeed && result2.succeed) {
                emit(Result.Success(purchaseListUnmodifiable))
            } else {
                emit(Result.Error(EmptyResultException()))
            }
        }
            .catch { emit(Result.Error(it)) }
            .flowOn(Dispatchers.IO)
    }

    suspend fun querySync(): List<Purchase>? {
        val result1 = billingService.querySubscriptionPurchase()
        val result2 = billingService.queryInAppPurchase()
        val purchaseList = mutableListOf<Purchase>()
        purchaseList.addAll(result1.purchaseList)
        purchaseList.addAll(result2.purchaseList)
        val purchaseListUnmodifiable = purchaseList.toList()
        // Null means at least one query failed; unlike query, exceptions here reach the caller.
        return if (result1.succeed && result2.succeed) {
            purchaseListUnmodifiable
        } else {
            null
        }
    }

}
