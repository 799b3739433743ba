/*
 * Exposes the login flag for the MySub screen as Compose state. It is seeded from localConfig when
 * the view model is created. After init, it follows the account manager's login status for as long
 * as viewModelScope lives.
 */
package com.gartevia.reddit.presentation.home.mysub

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gartevia.reddit.core.account.AccountManager
import com.gartevia.reddit.core.config.LocalConfig
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MySubViewModel(private val localConfig: LocalConfig, private val accountManager: AccountManager) :
    ViewModel() {
    /**
     * Set at the start of init; the screen reads it to decide whether to call init.
     */
    var initialized = false

    var isLogin by mutableStateOf<Boolean>(localConfig.isLogin())

    fun init() {
        initialized = true

        viewModelScope.launch {
            // keep the login state in sync with the account manager
            accountManager.accountLoginStatus.asFlow().collectLatest {
                isLogin = it
            }
        }
    }
}
