/*
 * Backs the settings screen. Each setting is Compose state seeded from LocalConfig when the view
 * model is built, and each update method writes the new value to both the state and LocalConfig.
 * init() starts long-lived collectors for login status, the yearly product's details and a
 * community, and these refresh their state fields as results arrive. Other methods launch one-off
 * calls for the remote NSFW preference, subscribing, saving the community, feedback email and
 * logout.
 */
package com.gartevia.reddit.presentation.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.ProductDetails
import com.zalveno.araw.models.Subreddit
import com.gartevia.reddit.core.account.AccountManager
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.core.log.AppLog
import com.gartevia.reddit.data.vo.AutoPlayCondition
import com.gartevia.reddit.data.vo.ThemeMode
import com.gartevia.reddit.domain.common.data
import com.gartevia.reddit.domain.common.succeeded
import com.gartevia.reddit.domain.usecase.account.AccountUseCase
import com.gartevia.reddit.domain.usecase.billing.QueryProductDetailUseCase
import com.gartevia.reddit.domain.usecase.subreddit.GetCommunityUseCase
import com.gartevia.reddit.domain.usecase.subreddit.SaveCommunityUseCase
import com.gartevia.reddit.domain.usecase.subreddit.SubredditUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsViewModel(
    private val accountManager: AccountManager,
    val localConfig: LocalConfig,
    private val queryProductDetailUseCase: QueryProductDetailUseCase,
    private val accountUseCase: AccountUseCase,
    private val getCommunityUseCase: GetCommunityUseCase,
    private val saveCommunityUseCase: SaveCommunityUseCase,
    private val subredditUseCase: SubredditUseCase
) : ViewModel() {
    var isLogin by mutableStateOf(localConfig.isLogin())
    /**
     * Set as soon as the three coroutines are launched, not when they finish, so it only marks
     * that init() has run.
     */
    var initFinished = false

    var username by mutableStateOf("")

    var displayMode by mutableStateOf(localConfig.themeMode)

    var showTranslateIcon by mutableStateOf(localConfig.showTranslateIcon)

    var showNSFW by mutableStateOf(localConfig.showNSFW)

    var blurNSFW by mutableStateOf(localConfig.blurNSFW)

    var autoPlayCondition by mutableStateOf(localConfig.autoPlayCondition)

    var isPro by mutableStateOf(localConfig.billingStatus.isPro())

    var productDetails by mutableStateOf<ProductDetails?>(null)

    fun init() {
        viewModelScope.launch(Dispatchers.IO) {
            // This collector runs on the IO dispatcher and sets Compose state from there; the
            // username is re-read from LocalConfig on every emission and becomes "" when no
            // account info is stored.
            accountManager.accountLoginStatus.asFlow(true).collect {
                isLogin = it
                username = localConfig.myAccountInfo?.username.orEmpty()
            }
        }

        viewModelScope.launch {
            queryProductDetailUseCase.query(listOf("sku_pro_yearly"), emptyList()).collect {
                // A failed or null result leaves the previous details in place; an empty
                // successful list sets the field to null through firstOrNull.
                if (it.succeeded && it.data != null) {
                    productDetails = it.data?.firstOrNull()
                }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            getCommunityUseCase.get("FatBirdForReddit").collect {
                if (it.succeeded) {
                    // Only a successful result replaces the field, so a failed fetch keeps the
                    // last loaded community.
                    fatBirdForReddit = it.data as Subreddit?
                }
            }
        }

        initFinished = true
    }

    /**
     * Stays null until the fetch in init() succeeds, and saveCommunity() depends on it.
     */
    var fatBirdForReddit by mutableStateOf<Subreddit?>(null)

    fun saveCommunity() {
        // Does nothing until the community has been loaded.
        fatBirdForReddit?.let {
            viewModelScope.launch(Dispatchers.IO) {
                saveCommunityUseCase.save(it)
            }

        }
    }

    fun subscribe() {
        viewModelScope.launch(Dispatchers.IO) {
            // The subscription result is only logged; no state changes here.
            subredditUseCase.subscribe("FatBirdForReddit", true).collect {
                AppLog.log(it.toString())
            }
        }
    }

    fun feedback(context: Context) {
        // send email
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:") // only email apps should handle this
        }

        // ACTION_SEND carries the recipient and subject extras, while the mailto SENDTO selector
        // limits which apps can match.
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
            putExtra(Intent.EXTRA_SUBJECT, "FatBird For Reddit Feedback")
            putExtra(Intent.EXTRA_TEXT, "")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            selector = intent
        }


        try {
            context.startActivity(sendIntent)
        } catch (e: ActivityNotFoundException) {
            AppLog.log("ActivityNotFoundException")
        }
    }

    fun getShowNsfw() {
        viewModelScope.launch {
            accountUseCase.myPref().collect {
                if (it.succeeded&&it.data!=null) {
                    // A successful server preference overrides both the local setting and the
                    // state; on failure both keep their current values.
                    val showNsfw = it.data!!.over18
                    localConfig.saveShowNSFW(showNsfw)
                    showNSFW = showNsfw
                    AppLog.log("getMyPref successfully!")
                } else {
                    AppLog.log("getMyPref failed!")
                }
            }
        }
    }

    fun logout() {
        accountManager.logout()
        val cookieManager = CookieManager.getInstance()
        // Clears every WebView cookie after the account logout; the null callback means completion
        // isn't reported.
        cookieManager.removeAllCookies(null)
    }

    fun updateAutoPlayCondition(autoPlayCondition: AutoPlayCondition) {
        this.autoPlayCondition = autoPlayCondition
        localConfig.autoPlayCondition = autoPlayCondition
    }

    fun updateBlurNsfw(blur: Boolean) {
        blurNSFW = blur
        localConfig.saveBlurNSFW(blur)
    }

    fun updateDisplayMode(themeMode: ThemeMode) {
        displayMode = themeMode
        localConfig.themeMode = themeMode
    }

    fun updateProStatus() {
        // Re-reads the stored billing status, so it must be called after that status changes for
        // isPro to update.
        isPro = localConfig.billingStatus.isPro()
    }

    fun updateShowNsfw(show: Boolean) {
        // The local value changes first; if the server update then fails, it is only logged and
        // the local value isn't reverted.
        showNSFW = show
        localConfig.saveShowNSFW(show)
        viewModelScope.launch {
            accountUseCase.updateMyPref(show).collect {
                if (it.succeeded) {
                    AppLog.log("updateMyPref successfully!")
                } else {
                    AppLog.log("updateMyPref failed!")
                }
            }
        }
    }

    /**
     * Flips the current state, so a true value is saved as false and a false value as true.
     */
    fun toggleTranslationIcon() = updateShowTranslateIcon(!showTranslateIcon)

    fun updateShowTranslateIcon(show: Boolean) {
        showTranslateIcon = show
        localConfig.saveTranslateIcon(show)
    }

}
