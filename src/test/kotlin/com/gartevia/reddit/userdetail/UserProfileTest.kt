/*
 * Launches the app signed out, taps the first u/bob author label on the front page, and waits for
 * the profile, which is recognised by its Follow text. Bob's post must appear, and other authors'
 * posts must be gone from the tree.
 */
package com.gartevia.reddit.userdetail

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.gartevia.reddit.AppTestSupport
import com.gartevia.reddit.presentation.HomeActivity
import com.gartevia.reddit.waitForText
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.reddit.RedditStandIn

/** J18: a post's author opens their profile, which lists their posts and no one else's. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class UserProfileTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun authorProfileShowsTheirPosts() {
        AppTestSupport.acceptTerms()
        ActivityScenario.launch(HomeActivity::class.java).use {
            composeRule.waitForText("u/bob")
            // Several posts may carry this author label, so the first one is tapped.
            composeRule.onAllNodesWithText("u/bob").onFirst().performClick()
            composeRule.waitForText("Follow")
            composeRule.waitForText("Compose animation demo")
            // Polled because the front page's posts may stay in the tree while the profile takes
            // over.
            composeRule.waitUntil(10_000) { composeRule.onAllNodesWithText("Coroutines explained").fetchSemanticsNodes().isEmpty() }
            // Checked only once, since the wait above has already seen the front page leave.
            check(composeRule.onAllNodesWithText("Sunset over the bay").fetchSemanticsNodes().isEmpty())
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
