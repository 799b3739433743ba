/*
 * Opens the Following list from the Me tab. It checks that the list shows the users alice follows
 * and not her communities. Its button must then unfollow bob both on the server and on screen.
 */
package com.gartevia.reddit.me

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.gartevia.reddit.AppTestSupport
import com.gartevia.reddit.community.dumpOnTimeout
import com.gartevia.reddit.presentation.HomeActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.reddit.RedditStandIn

/** J27: Following, from the Me tab, lists the users alice follows; its button unfollows at the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FollowingTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun followedUserIsListedAndUnfollowed() {
        AppTestSupport.acceptTerms()
        AppTestSupport.signIn()
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            composeRule.onNodeWithContentDescription("me").performClick()
            // alice's name showing marks the Me tab as loaded; it may take up to 20 seconds.
            composeRule.waitUntil(20_000) { composeRule.onAllNodesWithText("alice").fetchSemanticsNodes().isNotEmpty() }
            composeRule.onNodeWithText("Following").performClick()
            composeRule.dumpOnTimeout(scenario) {
                composeRule.waitUntil(10_000) { composeRule.onAllNodesWithText("u/bob").fetchSemanticsNodes().isNotEmpty() }
            }
            // Communities alice joined are not followed users.
            check(composeRule.onAllNodesWithText("r/kotlin").fetchSemanticsNodes().isEmpty())
            composeRule.waitForIdle()
            // onNode demands exactly one match. With the list open, the only clickable node
            // reading "Following" is the unfollow button. waitForIdle first lets the list settle.
            composeRule.onNode(hasText("Following") and hasClickAction()).performClick()
            // The server keeps a followed user in alice's subs as "u_bob", so unfollowing must
            // remove that entry.
            composeRule.waitUntil(10_000) { synchronized(server.state) { "u_bob" !in server.state.users.getValue("alice").subs } }
            // After the server change, the list on screen must drop u/bob too.
            composeRule.waitUntil(10_000) { composeRule.onAllNodesWithText("u/bob").fetchSemanticsNodes().isEmpty() }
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
