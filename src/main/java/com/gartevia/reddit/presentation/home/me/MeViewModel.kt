/*
 * Holds Compose-observable state for the "me" screen: login flag, cached account info, the yearly
 * pro product's details, pro status and a fixed menu of items with route strings. init launches
 * two coroutines in viewModelScope, one mirroring login status into isLogin and one querying
 * product details. loadMyAccountInfo shows the LocalConfig copy first, then replaces both the
 * screen state and the cache with each successful fetch. logout and updateProStatus act directly
 * on AccountManager and LocalConfig without coroutines.
 */
package com.gartevia.reddit.presentation.home.me

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.ProductDetails
import com.gartevia.reddit.R
import com.gartevia.reddit.core.account.AccountManager
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.data.vo.MyAccountInfo
import com.gartevia.reddit.data.vo.me.MeItem
import com.gartevia.reddit.domain.common.data
import com.gartevia.reddit.domain.common.succeeded
import com.gartevia.reddit.domain.usecase.account.GetMyAccountUseCase
import com.gartevia.reddit.domain.usecase.billing.QueryProductDetailUseCase
import kotlinx.coroutines.launch
import com.gartevia.reddit.core.log.AppLog

class MeViewModel(
    private val localConfig: LocalConfig,
    private val accountManager: AccountManager,
    private val getMyAccountUseCase: GetMyAccountUseCase,
    private val queryProductDetailUseCase: QueryProductDetailUseCase,
) : ViewModel() {

    /**
     * Seeded from LocalConfig so the first frame matches the stored login; after init,
     * accountLoginStatus emissions overwrite it.
     */
    var isLogin by mutableStateOf(localConfig.isLogin())

    var initFinished by mutableStateOf(false)

    var myAccountInfo by mutableStateOf<MyAccountInfo?>(null)

    var productDetails by mutableStateOf<ProductDetails?>(null)

    var isPro by mutableStateOf(localConfig.billingStatus.isPro())

    /**
     * Each route is a plain string; for example "meSub?source=%s".format("post") gives
     * "meSub?source=post", so four entries share the meSub route and differ only by source.
     */
    val itemList = listOf(
        MeItem(
            R.drawable.ic_me_posts,
            R.string.me_posts,
            "meSub?source=%s".format("post")
        ),
        MeItem(R.drawable.ic_me_comment, R.string.me_comments, "myComments"),
        MeItem(R.drawable.ic_me_saved, R.string.me_saved, "mySaved"),
        MeItem(
            R.drawable.ic_me_hidden,
            R.string.me_hidden,
            "meSub?source=%s".format("hidden")
        ),
        MeItem(
            R.drawable.ic_me_upvote,
            R.string.me_upvoted,
            "meSub?source=%s".format("upvoted")
        ),
        MeItem(
            R.drawable.ic_me_downvote,
            R.string.me_downvoted,
            "meSub?source=%s".format("downvoted")
        ),
        MeItem(R.drawable.ic_me_history, R.string.me_history, "myHistory"),
        MeItem(R.drawable.ic_me_following, R.string.me_following, "myFollowing")
    )

    fun init() {
        AppLog.log("init")
        viewModelScope.launch {
            accountManager.accountLoginStatus.toFlow(true).collect { result ->
                AppLog.log("Login = $result")
                isLogin = result
            }
        }
        viewModelScope.launch {
            queryProductDetailUseCase.query(
                listOf("sku_pro_yearly"),
                emptyList()
            ).collect { result ->
                result.data?.takeIf { result.succeeded }?.let {
                    // Only the first returned product is kept; a successful but empty list sets
                    // productDetails to null.
                    productDetails = it.firstOrNull()
                }
            }
        }
        // Set right after both launches return, so it means collection has started, not that login
        // status or product details have arrived.
        initFinished = true
    }

    fun loadMyAccountInfo() {
        if (localConfig.myAccountInfo != null) {
            myAccountInfo = localConfig.myAccountInfo
        }
        viewModelScope.launch {
            // Results that fail or carry null data are ignored, so any cached info shown above
            // stays in place.
            getMyAccountUseCase.myInfo().collect { result ->
                result.data?.takeIf { result.succeeded }?.let {
                    localConfig.saveMyAccountInfo(it)
                    myAccountInfo = it
                }
            }
        }
    }

    /**
     * Only the stored copy is cleared here; myAccountInfo keeps its current value, and isLogin
     * changes only when accountLoginStatus emits.
     */
    fun logout() {
        accountManager.logout()
        localConfig.clearMyAccountInfo()
    }

    /**
     * isPro changes only when this runs, since nothing else in this class re-reads the billing
     * status.
     */
    fun updateProStatus() {
        isPro = localConfig.billingStatus.isPro()
    }
}
