/*
 * Checks that opening a post adds it to the history screen, and that posts never opened stay off
 * it. The test opens one title and goes back with the back dispatcher. It then reaches History
 * from the Me tab.
 */
package com.gartevia.reddit.me

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.gartevia.reddit.AppTestSupport
import com.gartevia.reddit.core.config.LocalConfig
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

/** J26: a post opened from the front page is added to the history, and the history screen lists it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HistoryTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun anOpenedPostIsListedInTheHistory() {
        AppTestSupport.acceptTerms()
        AppTestSupport.signIn()
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            // Posts of alice's communities (kotlin, pics) on her front page; the first one shown is opened.
            val titles = listOf("Kotlin 2.1 is out", "Coroutines explained", "Sunset over the bay", "Three mountains",
                "Which build tool do you use?", "How do I learn Flow?")
            // Waits up to 20 seconds until any one of the titles is on screen.
            composeRule.waitUntil(20_000) { titles.any { t -> composeRule.onAllNodesWithText(t).fetchSemanticsNodes().isNotEmpty() } }
            // first follows the list's order among the titles present, not their position on
            // screen. If both "Coroutines explained" and "Kotlin 2.1 is out" are shown, the Kotlin
            // post is chosen.
            val title = titles.first { t -> composeRule.onAllNodesWithText(t).fetchSemanticsNodes().isNotEmpty() }
            composeRule.onNodeWithText(title).performClick()
            composeRule.waitForIdle()
            // The back dispatcher runs on the main thread through onActivity and closes the detail
            // screen.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

            composeRule.onNodeWithContentDescription("me").performClick()
            composeRule.waitForText("History")
            composeRule.onNodeWithText("History").performClick()
            composeRule.waitForText(title)
            // Every other title must be absent, so the history holds only what was opened; the
            // check message names the one found.
            titles.filter { it != title }.forEach { other ->
                check(composeRule.onAllNodesWithText(other).fetchSemanticsNodes().isEmpty()) { "$other was never opened" }
            }
        }
    }

    companion object {
        /**
         * One server for the class, started before the first test.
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
