/*
 * Holds state that lasts as long as the activity. Construction starts billing, work scheduling and
 * ad loading, and ties the unread-message fetch to login changes. It also exposes a
 * Compose-observable colour scheme, which stays the light default until updateTheme is called with
 * a context.
 */
package com.gartevia.reddit.presentation

import android.content.Context
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gartevia.reddit.core.account.AccountManager
import com.gartevia.reddit.core.ads.AdsManager
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.core.message.MessageCountManager
import com.gartevia.reddit.domain.usecase.billing.InitBillingUseCase
import com.gartevia.reddit.domain.usecase.workmanager.InitWorkManagerUseCase
import com.gartevia.reddit.ext.colorScheme
import kotlinx.coroutines.launch

/**
 * Lives as long as HomeActivity: starts what the app runs in the background and holds the colour
 * scheme every screen is drawn with.
 */
class SharedViewModel(
    private val localConfig: LocalConfig,
    private val accountManager: AccountManager,
    private val adsManager: AdsManager,
    private val initBillingUseCase: InitBillingUseCase,
    private val messageCountManager: MessageCountManager,
    private val initWorkManagerUseCase: InitWorkManagerUseCase,
) : ViewModel() {

    /**
     * The field is backed by Compose state, so composables that read it recompose whenever
     * updateTheme assigns a new scheme. Only this class can assign it.
     */
    var colorScheme by mutableStateOf(lightColorScheme())
        private set

    /**
     * These start once per view model, not on each recomposition or configuration change, because
     * the view model outlives both.
     */
    init {
        initBillingUseCase.init()
        initWorkManagerUseCase.init()
        adsManager.loadAds()
        viewModelScope.launch {
            // The unread count follows the signed-in user.
            accountManager.accountLoginStatus.asFlow(true).collect {
                messageCountManager.fetchUnreadMessageCount()
            }
        }
    }

    /**
     * Recomputes the scheme from the saved theme mode and colours.
     */
    fun updateTheme(context: Context) {
        colorScheme = context.colorScheme()
    }
}
