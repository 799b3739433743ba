/*
 * Checks that AccountManager's accountLoginStatus follows the stored login. It is false with
 * nothing stored, true after AppTestSupport.signIn and login, and false again after logout, with
 * LocalConfig.isLogin agreeing at each step. Instances come from the app's Hilt component, so they
 * get the app's real dependencies. A fresh instance is built wherever the test needs the status as
 * it is read at construction.
 */
package com.gartevia.reddit.core.account

import androidx.test.core.app.ApplicationProvider
import com.gartevia.reddit.AppTestSupport
import com.gartevia.reddit.DaggerRedditApplication_HiltComponents_SingletonC.SingletonCImpl
import com.gartevia.reddit.RedditApplication
import com.gartevia.reddit.core.config.LocalConfig
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.reddit.RedditStandIn

/** AccountManager's login status: from the stored tokens at start, then after login and logout. */
@RunWith(RobolectricTestRunner::class)
class AccountManagerTest {

    private val app = ApplicationProvider.getApplicationContext<RedditApplication>()

    /** A new AccountManager, built by the app's Hilt component with its LocalConfig and auth wrapper. */
    private fun accountManager(): AccountManager =
        SingletonCImpl.SwitchingProvider<AccountManager>(app.generatedComponent() as SingletonCImpl, 7).get()

    @Test
    fun loginStatusFollowsLoginAndLogout() {
        val accounts = accountManager()
        // Before signIn nothing is stored, so the first instance starts at false.
        assertEquals(false, accounts.accountLoginStatus.currentValue)

        AppTestSupport.signIn()
        // A new instance built after signIn reads the stored tokens when it starts, so it is true
        // without calling login().
        assertEquals(true, accountManager().accountLoginStatus.currentValue)
        // login() on the older instance, built before signIn, brings it to true as well.
        accounts.login()
        assertEquals(true, accounts.accountLoginStatus.currentValue)
        assertTrue(LocalConfig(app).isLogin())

        accounts.logout()
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 50 ms for up to ten seconds, so the status may change a little after logout
        // returns; the assertion below then fails if it never did.
        while (accounts.accountLoginStatus.currentValue != false && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals(false, accounts.accountLoginStatus.currentValue)
        assertFalse(LocalConfig(app).isLogin())
        // A fresh instance built after logout must also start at false, so storage no longer
        // yields a login.
        assertEquals(false, accountManager().accountLoginStatus.currentValue)
    }

    /**
     * One server serves the class; it is started before the first test and stopped after the last.
     */
    companion object {
        private lateinit var server: RedditStandIn

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppTestSupport.startStandIn()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
