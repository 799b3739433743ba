package com.gartevia.reddit.core.account

import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.data.extra.AuthHelperWrapper
import com.gartevia.reddit.data.vo.base.MutableProducer
import kotlin.concurrent.thread

/**
 * Holds whether a user is signed in; observers follow it through accountLoginStatus.
 */
class AccountManager(
    private val localConfig: LocalConfig,
    private val authHelperWrapper: AuthHelperWrapper
) {

    @get:JvmName("loginStatus")
    val accountLoginStatus = MutableProducer(authHelperWrapper.isLogin())

    /**
     * The same producer, for callers that ask for it in getter form.
     */
    fun getAccountLoginStatus() = accountLoginStatus

    fun login() {
        localConfig.setIsLogin(true)
        accountLoginStatus.update(true)
    }

    /**
     * Revoking the tokens calls Reddit, so it runs off the caller's thread; the status turns false
     * once the tokens are gone.
     */
    fun logout() {
        thread {
            authHelperWrapper.logout()
            localConfig.setIsLogin(false)
            accountLoginStatus.update(false)
        }
    }
}
