/*
 * Loads the user's purchases and the Pro product details, and exposes them as Compose state for
 * the purchase screen. init runs on the IO dispatcher: it queries existing purchases, records the
 * purchased product ids in LocalConfig, then fetches product details in a fixed display order.
 * Purchases started through purchase report back through purchaseListener, which adds to the same
 * purchaseList that init fills. Account info comes from LocalConfig when cached, otherwise from a
 * use-case flow.
 */
package com.gartevia.reddit.presentation.purchase

import android.app.Activity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.gartevia.reddit.core.account.AccountManager
import com.gartevia.reddit.core.billing.PurchaseListener
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.data.vo.MyAccountInfo
import com.gartevia.reddit.domain.common.data
import com.gartevia.reddit.domain.common.succeeded
import com.gartevia.reddit.domain.usecase.account.GetMyAccountUseCase
import com.gartevia.reddit.domain.usecase.billing.PurchaseUseCase
import com.gartevia.reddit.domain.usecase.billing.QueryProductDetailUseCase
import com.gartevia.reddit.domain.usecase.billing.QueryPurchaseUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PurchaseViewModel(
    private val accountManager: AccountManager,
    private val localConfig: LocalConfig,
    private val queryProductDetailUseCase: QueryProductDetailUseCase,
    private val purchaseUseCase: PurchaseUseCase,
    private val queryPurchaseUseCase: QueryPurchaseUseCase,
    private val getMyAccountUseCase: GetMyAccountUseCase,
) : ViewModel() {
    var initFinished: Boolean = false
    var myAccountInfo: MyAccountInfo? by mutableStateOf(null)
    /**
     * Appended to by both init and the purchase listener and never cleared, so the same purchase
     * can appear more than once.
     */
    var purchaseList = mutableStateListOf<Purchase>()
    var productDetailList = mutableStateListOf<ProductDetails>()
    var loading by mutableStateOf(false)

    /**
     * Only an OK response with a non-empty list changes state; failed, canceled or empty results
     * are ignored.
     */
    private val purchaseListener = object : PurchaseListener {
        override fun onPurchase(
            billingResult: BillingResult?,
            purchases: List<Purchase>?
        ) {
            if (billingResult?.responseCode == BillingResponseCode.OK) {
                if (!purchases.isNullOrEmpty()) {
                    purchaseList.addAll(purchases)
                }
            }
        }
    }

    fun init() {
        viewModelScope.launch(Dispatchers.IO) {
            loading = true
            // A null result ends the coroutine here, so neither billing status nor product details
            // are updated.
            val purchases = queryPurchaseUseCase.querySync() ?: return@launch
            // Stores the first product id of each fully purchased item, so pending purchases are
            // left out; for example, a purchased yearly plan plus a pending monthly one stores
            // only "sku_pro_yearly".
            localConfig.updateBillingStatus(
                purchases
                    .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                    .map { it.products.first() }
            )
            purchaseList.addAll(purchases)
            val subSkus = listOf("sku_pro_yearly", "sku_pro_monthly")
            val insideSkus = listOf("sku_pro_lifelong")
            val detailMap = queryProductDetailUseCase.querySync(subSkus, insideSkus)
            if (detailMap != null) {
                // Builds the list with the one-time product first, then the yearly and monthly
                // plans. Any id missing from the result is skipped, so a result without monthly
                // gives [lifelong, yearly].
                insideSkus.forEach { sku ->
                    val productDetail = detailMap.firstOrNull { it.productId == sku }
                    if (productDetail != null) {
                        productDetailList.add(productDetail)
                    }
                }
                subSkus.forEach { sku ->
                    val productDetail = detailMap.firstOrNull { it.productId == sku }
                    if (productDetail != null) {
                        productDetailList.add(productDetail)
                    }
                }
            }

            loading = false
        }
        initFinished = true
    }

    fun loadMyAccountInfo() {
        // A cached value in LocalConfig avoids the network request entirely.
        if (localConfig.myAccountInfo != null) {
            myAccountInfo = localConfig.myAccountInfo
        } else {
            viewModelScope.launch {
                val result = getMyAccountUseCase.myInfo()
                // Only successful emissions with data overwrite the state, so a failed emission
                // keeps the earlier value.
                result.collectLatest {
                    if (it.succeeded && it.data != null) {
                        myAccountInfo = it.data
                    }
                }
            }
        }
    }

    /**
     * The result arrives asynchronously through purchaseListener, not as a return value.
     */
    fun purchase(activity: Activity, productDetails: ProductDetails) {
        purchaseUseCase.purchase(activity, productDetails, purchaseListener)
    }
}
