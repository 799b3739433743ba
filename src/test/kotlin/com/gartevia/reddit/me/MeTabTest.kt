/*
 * Drives HomeActivity under Robolectric against a RedditStandIn server that the companion object
 * starts once before this class's tests and stops after them, so both tests talk to the same
 * server. Each test prepares state through AppTestSupport first: it accepts the terms and, in the
 * first test, signs in. Only then does it launch the activity, because the launched screens read
 * that prepared state. After launch it taps the bottom-bar item described as "me" and waits on
 * visible texts rather than fixed delays.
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
import com.gartevia.reddit.frontPageTitles
import com.gartevia.reddit.waitForText
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.reddit.RedditStandIn

/** J22: signed in, the Me tab shows the account's name from the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MeTabTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun theMeTabShowsTheSignedInAccountName() {
        AppTestSupport.acceptTerms()
        AppTestSupport.signIn()
        // use closes the scenario when the block ends, so the activity does not outlive the test.
        ActivityScenario.launch(HomeActivity::class.java).use {
            composeRule.onNodeWithContentDescription("me").performClick()
            composeRule.waitForText("alice")
            // A signed-in Me tab must show the account name and no "Log in" node; an empty list of
            // matching nodes is the check.
            check(composeRule.onAllNodesWithText("Log in").fetchSemanticsNodes().isEmpty())
        }
    }

    /** Back on the Me tab goes to the front page, as the tab switch keeps Home under it, and doesn't close the app. */
    @Test
    fun backOnTheMeTabReturnsToTheFrontPage() {
        AppTestSupport.acceptTerms()
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            composeRule.waitForText(*frontPageTitles)
            composeRule.onNodeWithContentDescription("me").performClick()
            composeRule.waitForText("Log in")
            // The press goes through the activity's OnBackPressedDispatcher on its main thread,
            // the same route a system back takes.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            composeRule.waitForText(*frontPageTitles)
            // If no navigation handler took the back press, the dispatcher's fallback would finish
            // the activity, and isFinishing would be true here.
            scenario.onActivity { check(!it.isFinishing) }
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
