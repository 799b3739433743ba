/*
 * Checks the signed-in inbox against the RedditStandIn server's message map, reading server.state
 * directly after each UI step. Listing the inbox must leave message "m2" unread. Opening it must
 * mark only that message read, so "m3" stays unread. The server change can land after the click
 * returns, so the test polls for it with waitUntil.
 */
package com.gartevia.reddit.message

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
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

/** J19: the inbox tab lists alice's messages; opening an unread one marks it read on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class InboxTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun inboxListsAMessageToAliceAndOpeningItMarksItRead() {
        AppTestSupport.acceptTerms()
        AppTestSupport.signIn()
        ActivityScenario.launch(HomeActivity::class.java).use {
            composeRule.onNodeWithContentDescription("message").performClick()
            composeRule.waitForText("Photo credits")
            // Listing the inbox reads it without marking anything.
            check(server.state.messages.getValue("m2").unread)

            composeRule.onNodeWithText("Photo credits").performClick()
            // Polls for up to 20 000 ms, because a plain check right after performClick could
            // still see the old unread flag.
            composeRule.waitUntil(20_000) { !server.state.messages.getValue("m2").unread }
            // Waiting for "Reply" as well requires the opened message's screen, not only the
            // server change.
            composeRule.waitForText("Reply")
            // The lambda supplies the failure message; "m3" still being unread shows that opening
            // one message does not mark the whole inbox.
            check(server.state.messages.getValue("m3").unread) { "only the opened message is marked read" }
        }
    }

    /**
     * The server is started once per class and shared by all its tests.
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
