/*
 * Launches HomeActivity against a RedditStandIn server, accepts the terms, and waits for the
 * front-page posts. It then recreates the activity to show that the acceptance is kept. The server
 * starts once before the class runs and stops after it.
 */
package com.gartevia.reddit

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.gartevia.reddit.presentation.HomeActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.reddit.RedditStandIn

/** J1 and J2: the app starts on the terms sheet, and once they are accepted shows the stand-in's posts. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @get:Rule
    val composeRule = createAndroidComposeRule<HomeActivity>()

    @Test
    fun termsFirstThenTheFrontPageAndNoTermsOnTheNextStart() {
        // On a fresh start the terms sheet must appear before anything else.
        composeRule.waitForText("Terms of use")
        composeRule.onNodeWithText("Accept").performClick()
        composeRule.waitForText(*frontPageTitles)
        // Recreating the activity forces the stored terms flag to be read again. The posts must
        // load again, and no terms node may exist.
        composeRule.activityRule.scenario.recreate()
        composeRule.waitForText(*frontPageTitles)
        check(composeRule.onAllNodesWithText("Terms of use").fetchSemanticsNodes().isEmpty())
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
