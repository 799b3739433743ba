/*
 * Holds the state behind a user profile screen and carries out the actions the screen offers:
 * subscribing to the user's profile, reporting, blocking and sharing it. init stores the username
 * and starts collecting the user detail flow, which fills the Compose-observed redditorWrap.
 * subscribe and share use that stored username, so init must run first or they work with an empty
 * name. Actions that need an account check localConfig.isLogin() and show a toast when signed out.
 */
package com.gartevia.reddit.presentation.userdetail

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalveno.araw.models.Redditor
import com.gartevia.reddit.R
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.data.exception.RedditException
import com.gartevia.reddit.data.vo.wrap.RedditorWrap
import com.gartevia.reddit.domain.common.data
import com.gartevia.reddit.domain.common.error
import com.gartevia.reddit.domain.common.succeeded
import com.gartevia.reddit.domain.usecase.account.AccountUseCase
import com.gartevia.reddit.domain.usecase.subreddit.SubredditUseCase
import com.gartevia.reddit.domain.usecase.user.UserDetailUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

class UserDetailViewModel(
    private val userDetailUseCase: UserDetailUseCase,
    private val subredditUseCase: SubredditUseCase,
    private val localConfig: LocalConfig,
    private val accountUseCase: AccountUseCase,
): ViewModel() {
    /**
     * Set by init; until then the subscribe target and share link are built from an empty string.
     */
    var username: String = ""
    /**
     * Compose state: each assignment of a new RedditorWrap redraws the screen, so updates replace
     * the wrapper instead of changing it in place.
     */
    var redditorWrap by mutableStateOf<RedditorWrap?>(null)
    /**
     * Set to true by init before any data arrives.
     */
    var initFinished = false

    /**
     * Each call starts another collector in viewModelScope, so calling it twice leaves two
     * collections writing to redditorWrap.
     */
    fun init(username: String) {
        this.username = username
        initFinished = true
        viewModelScope.launch {
            userDetailUseCase.getUserDetail(username).collectLatest {
                if (it.succeeded) {
                    val data = it.data
                    // Emissions that fail, carry null data or hold anything other than a Redditor
                    // leave the current state unchanged.
                    if (data != null && data is Redditor) {
                        redditorWrap = RedditorWrap(data)
                    }
                }
            }
        }
    }

    fun isLogin() = localConfig.isLogin()

    fun subscribe(context: Context) {
        if (!localConfig.isLogin()) {
            Toast.makeText(context, R.string.common_no_login_hint, Toast.LENGTH_SHORT).show()
            return
        }

        viewModelScope.launch {
            // A missing wrapper or subreddit counts as not subscribed, so the request then
            // subscribes.
            val isSubscribed = redditorWrap?.redditor?.subreddit?.isSubscriber ?: false
            // Captured before the request so the success branch rebuilds from the state that was
            // shown when the user tapped.
            val old = redditorWrap?.redditor?.subreddit
            subredditUseCase.subscribe("u_$username", !isSubscribed)
                .onStart {
                    redditorWrap?.let {
                        redditorWrap = RedditorWrap(it.redditor, true)
                    }
                }
                .collectLatest {
                    if (it.succeeded) {
                        redditorWrap?.let {
                            // Flips only the subscription flag; for example, if the user was not
                            // subscribed, the request sends true and userIsSubscriber becomes
                            // true. If old was null, the copy gets a null subreddit.
                            val subreddit = it.redditor.copy(
                                subreddit = old?.copy(userIsSubscriber = !isSubscribed)
                            )
                            redditorWrap = RedditorWrap(subreddit, false)
                        }
                    } else {
                        // On failure the redditor is kept as it was and only the second argument
                        // returns to false.
                        redditorWrap?.let {
                            redditorWrap = RedditorWrap(it.redditor, false)
                        }
                    }
                }
        }
    }

    /**
     * Sends no request; it only shows the reported hint after 300 ms.
     */
    fun report(context: Context) {
        viewModelScope.launch {
            delay(300)
            withContext(Dispatchers.Main) {
                Toast.makeText(context, R.string.common_hint_reported, Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun block(context: Context) {
        // Signed out, the same hint as a successful block appears after 300 ms.
        if (!localConfig.isLogin()) {
            // Without login only the hint is shown; nothing is sent.
            viewModelScope.launch {
                delay(300)
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, R.string.common_hint_user_blocked, Toast.LENGTH_SHORT).show()
                }
            }
            return
        }

        viewModelScope.launch {
            accountUseCase.blockUser(username)
                .collectLatest {
                    if (it.succeeded) {
                        Toast.makeText(context, R.string.common_hint_user_blocked, Toast.LENGTH_SHORT).show()
                    }

                    // Checked after the success branch, not instead of it; only a RedditException
                    // produces a message, so other errors pass silently.
                    val error = it.error
                    if (error is RedditException) {
                        Toast.makeText(context, error.explanation, Toast.LENGTH_SHORT).show()
                    }
                }
        }
    }

    fun share(context: Context) {
        // Shares a plain profile link built from the stored username through the system chooser.
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, "https://www.reddit.com/user/$username")
            type = "text/html"
        }

        val shareIntent = Intent.createChooser(sendIntent, context.resources.getText(R.string.common_share_send_to))
        context.startActivity(shareIntent)
    }
}
