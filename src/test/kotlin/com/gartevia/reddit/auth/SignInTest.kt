package com.gartevia.reddit.auth

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.gartevia.reddit.AppTestSupport
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.presentation.HomeActivity
import com.gartevia.reddit.waitForText
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.reddit.RedditStandIn

/**
 * J28: signed out, the Me tab's log-in prompt opens the sign-in page; the authorize page's redirect,
 * handed to the page's own WebViewClient as the browser would, signs the user in and closes the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SignInTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun theSignInPagesRedirectSignsTheUserIn() {
        AppTestSupport.acceptTerms()
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            composeRule.onNodeWithContentDescription("me").performClick()
            composeRule.waitForText("Log in")
            composeRule.onNodeWithText("Log in").performClick()

            var webView: WebView? = null
            // The WebView is a classic view under the decor view, not a Compose node, so it is
            // searched for on the main thread through onActivity; waitForIdle lets the page's
            // creation settle before each look, for up to 10 seconds.
            composeRule.waitUntil(10_000) {
                composeRule.waitForIdle()
                scenario.onActivity { webView = it.window.decorView.findWebView() }
                webView != null
            }
            val page = webView!!
            val authorizeUrl = shadowOf(page).lastLoadedUrl
            // The browser's part: the stand-in's authorize page answers with the redirect.
            val redirect = OkHttpClient.Builder().followRedirects(false).build()
                .newCall(Request.Builder().url(authorizeUrl).build()).execute()
                .use { it.header("Location")!! }
            // The client must return true, meaning it claimed the redirect itself rather than
            // letting the page load it.
            check(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, AppTestSupport.linkRequest(redirect)))

            composeRule.waitForText("alice")
            check(LocalConfig(ApplicationProvider.getApplicationContext()).isLogin())
            check(composeRule.onAllNodesWithText("Log in").fetchSemanticsNodes().isEmpty())
            // A null search confirms the sign-in page was removed from the window.
            scenario.onActivity { check(it.window.decorView.findWebView() == null) }
        }
    }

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

/**
 * Depth-first in child order, so the first WebView found wins; returns null when the tree holds
 * none.
 */
private fun View.findWebView(): WebView? = when (this) {
    is WebView -> this
    is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findWebView() }
    else -> null
}
