/*
 * Wraps the Play Billing client to connect, read owned purchases and product details, start
 * purchase flows and store what the user owns in LocalConfig. init connects on the IO scope,
 * queries subscriptions and then in-app purchases, saves a BillingStatus only when both queries
 * succeed, and then acknowledges each unacknowledged purchased item in turn. launchBillingFlow
 * registers a PurchaseListener, connects if needed and starts the flow on the main thread. Results
 * come back through purchasesUpdatedListener, which records purchased product ids before notifying
 * every registered listener. All paths share the connected2GooglePlay flag, which only the
 * connection callbacks change.
 */
package com.gartevia.reddit.core.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.data.vo.billing.BillingStatus
import com.gartevia.reddit.ext.toBillingStatus
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import com.gartevia.reddit.core.log.AppLog

class BillingService(private val context: Context, private val localConfig: LocalConfig) {

    /**
     * Coroutines started by init and launchBillingFlow run here on the IO dispatcher, and switch
     * to Main only for listener callbacks and the flow launch.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Filled by launchBillingFlow through addListener, which skips duplicates, so a listener
     * passed twice is notified once per result.
     */
    private val purchaseListenerList = mutableListOf<PurchaseListener>()

    /**
     * Set true only after a successful setup and cleared on disconnect; queryProductDetails and
     * launchBillingFlow reconnect only while it is false.
     */
    private var connected2GooglePlay = false

    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        // Store the purchased product ids before notifying the listeners
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            // Pending purchases are skipped, and each purchase adds only its first product id, so
            // a purchase holding several products records just one id.
            val purchasedProducts = purchases
                .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                .map { it.products.first() }
            // An empty list leaves the stored status untouched, so a result holding only pending
            // purchases changes nothing.
            if (purchasedProducts.isNotEmpty()) {
                localConfig.updateBillingStatus(purchasedProducts)
            }
        }
        // Listeners are called for every result, including errors, cancellations and a null list.
        purchaseListenerList.forEach { it.onPurchase(billingResult, purchases) }
    }

    /**
     * Pending purchases are enabled, so PENDING states can reach the listener above, which filters
     * them out before storing anything.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(purchasesUpdatedListener)
        .enablePendingPurchases()
        .build()

    /**
     * Resumes with true only for an OK setup result. The isCompleted checks stop a second setup
     * callback from resuming twice. A disconnect only clears the flag and never resumes.
     */
    private suspend fun connectToGooglePlay(): Boolean {
        return suspendCancellableCoroutine { cont ->
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    AppLog.log(billingResult.toString())
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        connected2GooglePlay = true
                        if (!cont.isCompleted) cont.resume(true)
                    } else {
                        if (!cont.isCompleted) cont.resume(false)
                    }
                }

                override fun onBillingServiceDisconnected() {
                    connected2GooglePlay = false
                }
            })
        }
    }

    /**
     * Resumes with succeed=true and the list when the response is OK, and otherwise with false and
     * an empty list, so only succeed tells an empty result apart from a failed query. It does not
     * connect first, and init calls it only after connecting.
     */
    suspend fun queryInAppPurchase(): PurchaseQueryStatus {
        return suspendCancellableCoroutine {
            val onQueryPurchasesResponse =
                PurchasesResponseListener { billingResult: BillingResult, purchaseList: List<Purchase> ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        PurchaseQueryStatus(true, purchaseList).apply {
                            it.resume(this)
                        }
                    } else {
                        PurchaseQueryStatus(false, listOf()).apply {
                            it.resume(this)
                        }
                    }

                }

            val params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            billingClient.queryPurchasesAsync(params, onQueryPurchasesResponse)
        }
    }

    /**
     * Same contract as queryInAppPurchase, but for subscription purchases.
     */
    suspend fun querySubscriptionPurchase(): PurchaseQueryStatus {
        return suspendCancellableCoroutine {
            val onQueryPurchasesResponse =
                PurchasesResponseListener { billingResult: BillingResult, purchaseList: List<Purchase> ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        PurchaseQueryStatus(true, purchaseList).apply {
                            it.resume(this)
                        }
                    } else {
                        PurchaseQueryStatus(false, listOf()).apply {
                            it.resume(this)
                        }

                    }

                }

            val params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
            billingClient.queryPurchasesAsync(params, onQueryPurchasesResponse)

        }
    }

    /**
     * Returns null only when no connection can be made. Otherwise it returns a list, possibly
     * empty, with subscription details first and in-app details after. For example, subSkuList
     * ["a"] and an empty inAppSkuList send a single query. A query with a null productDetailsList
     * adds nothing, so a failed query shows up only as missing entries.
     */
    suspend fun queryProductDetails(
        subSkuList: List<String>,
        inAppSkuList: List<String>
    ): List<ProductDetails>? {
        if (!connected2GooglePlay) {
            if (!connectToGooglePlay()) return null
        }

        val productDetailsList = mutableListOf<ProductDetails>()

        // An empty id list skips its query entirely.
        if (subSkuList.isNotEmpty()) {
            val subProductList = subSkuList.map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            }
            val subParams = QueryProductDetailsParams.newBuilder()
            subParams.setProductList(subProductList)
            val subProductDetailsResult = withContext(Dispatchers.IO) {
                billingClient.queryProductDetails(subParams.build())
            }
            subProductDetailsResult.productDetailsList?.let { productDetailsList.addAll(it) }
        }

        if (inAppSkuList.isNotEmpty()) {
            val inAppProductList = inAppSkuList.map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            }
            val inAppParams = QueryProductDetailsParams.newBuilder()
            inAppParams.setProductList(inAppProductList)
            val inAppProductDetailsResult = withContext(Dispatchers.IO) {
                billingClient.queryProductDetails(inAppParams.build())
            }
            inAppProductDetailsResult.productDetailsList?.let { productDetailsList.addAll(it) }
        }

        return productDetailsList
    }

    private fun addListener(listener: PurchaseListener) {
        if (!purchaseListenerList.contains(listener)) {
            purchaseListenerList.add(listener)
        }
    }

    /**
     * If the connection fails the coroutine ends quietly and the stored billing status keeps its
     * last value.
     */
    fun init() {
        scope.launch {
            if (!connectToGooglePlay()) return@launch


            val subPurPayload = querySubscriptionPurchase()
            val subPurList = subPurPayload.purchaseList
            val subPurStatus = subPurPayload.succeed

            val inAppPurPayload = queryInAppPurchase()
            val inAppPurList = inAppPurPayload.purchaseList
            val inAppPurStatus = inAppPurPayload.succeed

            val purList = mutableListOf<Purchase>().apply {
                addAll(subPurList)
                addAll(inAppPurList)
            }

            val purchasedList = purList.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }

            // The status is overwritten only when both queries succeeded, so a failure in either
            // one never clears saved entitlements with a partial result.
            if (subPurStatus && inAppPurStatus) {
                if (!purchasedList.isNullOrEmpty()) {
                    purchasedList.toBillingStatus().apply {
                        localConfig.setBillingStatus(this)
                    }
                } else {
                    // Both queries succeeded with nothing purchased, so the stored status is reset
                    // to a default BillingStatus.
                    BillingStatus().apply {
                        localConfig.setBillingStatus(this)
                    }
                }
            }

            // Acknowledge completed purchases one after another
            purchasedList.forEach { purchase ->
                if (!purchase.isAcknowledged) {
                    val params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    // acknowledgePurchase suspends, so acknowledgments run one after another in
                    // purchase order.
                    billingClient.acknowledgePurchase(params)
                }
            }
        }
    }

    fun launchBillingFlow(
        activity: Activity,
        productDetails: ProductDetails,
        purchaseListener: PurchaseListener
    ) {
        // The listener is registered before connecting, so it is in place by the time the flow's
        // result reaches purchasesUpdatedListener.
        addListener(purchaseListener)
        scope.launch {
            if (!connected2GooglePlay) {
                // On a failed connection the listener gets (null, null) on Main and is removed,
                // which is the only automatic removal.
                if (!connectToGooglePlay()) {
                    withContext(Dispatchers.Main) {
                        purchaseListener.onPurchase(null, null)
                        removeListener(purchaseListener)
                    }
                    return@launch
                }
            }

            // Uses the first subscription offer. Products with no subscription offers, such as
            // in-app items, fall back to an empty token.
            val offerToken =
                productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken
                    ?: ""

            val builder = BillingFlowParams.ProductDetailsParams.newBuilder()
            builder.setProductDetails(productDetails).setOfferToken(offerToken)
            val productDetailsParamsList = listOf(
                builder.build()
            )

            val flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .setIsOfferPersonalized(false)
                .build()

            // The flow is launched on Main with the given activity. Its outcome arrives later
            // through purchasesUpdatedListener, not from this call.
            withContext(Dispatchers.Main) {
                billingClient.launchBillingFlow(activity, flowParams)
            }
        }


    }

    /**
     * After a flow completes, the listener stays registered and keeps receiving every later
     * purchase update until this is called.
     */
    fun removeListener(purchaseListener: PurchaseListener) {
        purchaseListenerList.remove(purchaseListener)
    }

}
