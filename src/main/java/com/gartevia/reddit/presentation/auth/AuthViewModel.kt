/*
 * Holds the sign-in screen's Compose state, hands out the authorize URL and marks permission as
 * granted. authenticate turns a returned URL into a client and, only when one comes back, logs in
 * and sets loggedIn.
 */
package com.gartevia.reddit.presentation.auth

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalveno.araw.helpers.AuthAppHelper
import com.gartevia.reddit.core.account.AccountManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AuthViewModel(
    private val authAppHelper: AuthAppHelper,
    private val accountManager: AccountManager,
) : ViewModel() {

    var uiState by mutableStateOf(AuthUiState())

    fun authenticate(url: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val client = authAppHelper.getRedditClient(url)
            // A null client leaves uiState untouched, so a failed sign-in changes nothing on
            // screen.
            if (client != null) {
                accountManager.login()
                uiState = uiState.copy(loggedIn = true)
            }
        }
    }

    fun grantedPermission() {
        // The true goes positionally to AuthUiState's first constructor parameter.
        uiState = uiState.copy(true)
    }

   fun provideAuthorizeUrl() = authAppHelper.provideAuthUrl()

}
