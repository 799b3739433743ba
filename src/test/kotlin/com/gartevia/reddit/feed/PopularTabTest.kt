/*
 * Checks that, signed in, the Home feed leaves out posts from communities alice has not joined,
 * and that the Popular tab lists them. One server serves the whole class.
 */
package com.gartevia.reddit.feed

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.gartevia.reddit.AppTestSupport
import com.gartevia.reddit.presentation.HomeActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.reddit.RedditStandIn

/** J2: signed in, Home lists only the joined communities; the Popular tab lists r/popular, which has androiddev too. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PopularTabTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    /**
     * Unlike onNodeWithText, this returns false instead of throwing when no node has the text, so
     * it can be polled and negated.
     */
    private fun shown(text: String) = composeRule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun popularTabListsPostsFromCommunitiesNotJoined() {
        AppTestSupport.acceptTerms()
        AppTestSupport.signIn()
        ActivityScenario.launch(HomeActivity::class.java).use {
            composeRule.waitUntil(15_000) { shown("Kotlin 2.1 is out") }
            // This precondition makes the later appearance come from the Popular tab and not from
            // Home.
            check(!shown("Compose animation demo"))
            composeRule.onNodeWithText("Popular").performClick()
            composeRule.waitUntil(15_000) { shown("Compose animation demo") }
        }
    }

    companion object {
        /**
         * Set before the first test and stopped after the last; the class shares one server.
         */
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
