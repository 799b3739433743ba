/*
 * Keeps the front page's selected tab and login flag in Compose state. FrontPageScreen reads both
 * to choose the list view model. It calls init() once so the login flag follows later changes.
 */
package com.gartevia.reddit.presentation.home.frontpage

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gartevia.reddit.core.account.AccountManager
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.data.vo.HomeSource
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Which front page tab shows, and whether the Home tab is the user's own front page (logged in)
 * or the default one.
 */
class FrontPageParentViewModel(
    private val localConfig: LocalConfig,
    private val accountManager: AccountManager,
) : ViewModel() {
    /**
     * Plain field, not state: it only guards against init() starting a second collector, and until
     * init() runs, isLogin keeps its first value.
     */
    var initialized = false

    /**
     * Seeded from LocalConfig so the first frame already picks the logged-in or logged-out list
     * before the collector reports anything.
     */
    var isLogin by mutableStateOf(localConfig.isLogin())

    /**
     * Its ordinal is the selected tab index and the tab row maps indexes back through values(), so
     * HomeSource's order must match the labels: home first, then popular.
     */
    var source by mutableStateOf(HomeSource.Home)

    fun init() {
        initialized = true
        viewModelScope.launch {
            // collectLatest runs in viewModelScope, so the flag follows login and logout until the
            // view model is cleared.
            accountManager.accountLoginStatus.asFlow().collectLatest {
                isLogin = it
            }
        }
    }
}
