/*
 * Looks up product details for subscription and in-app SKU lists through BillingService, either as
 * a cold Flow of Result or as a direct suspend call.
 */
package com.gartevia.reddit.domain.usecase.billing

import com.android.billingclient.api.ProductDetails
import com.gartevia.reddit.core.billing.BillingService
import com.gartevia.reddit.data.exception.LoadFailedException
import com.gartevia.reddit.domain.common.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class QueryProductDetailUseCase(private val billingService: BillingService) {

    fun query(subSkuList: List<String>, inAppSkuList: List<String>): Flow<Result<List<ProductDetails>>> {
        // The block runs only when collected, on the IO dispatcher via flowOn, and any exception
        // it throws is emitted as Result.Error instead of propagating.
        return flow {
            val productDetailList = billingService.queryProductDetails(subSkuList, inAppSkuList)
            // A null list from the service becomes a LoadFailedException error, not an empty
            // success.
            if (productDetailList != null) {
                emit(Result.Success(productDetailList))
            } else {
                emit(Result.Error(LoadFailedException()))
            }
        }
            .catch { emit(Result.Error(it)) }
            .flowOn(Dispatchers.IO)
    }

    /**
     * Returns the service's possibly null list as is, with no dispatcher switch and no exception
     * catching.
     */
    suspend fun querySync(subSkuList: List<String>, inAppSkuList: List<String>) = billingService.queryProductDetails(subSkuList, inAppSkuList)

}
