/*
 * Walks from the signed-in Me tab through Following to the "u/bob" profile, opens the new-message
 * screen, and checks sending against the RedditStandIn server's message map. The first send has
 * only a body and must be refused, with a "Subject" toast and no message on the server. The second
 * send adds a subject and must leave an unread message from "alice" to "bob" on the server, after
 * which the compose screen closes. The text fields are found by their order on screen, so the test
 * depends on the subject field being drawn before the body field.
 */
package com.gartevia.reddit.message

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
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
import org.robolectric.shadows.ShadowToast
import standin.reddit.RedditStandIn

/**
 * J20: from a followed user's page, a new message without a subject is refused; with one it
 * arrives in that user's inbox on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MessageComposeTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun aMessageToBobNeedsASubjectAndThenArrivesInBobsInbox() {
        AppTestSupport.acceptTerms()
        AppTestSupport.signIn()
        ActivityScenario.launch(HomeActivity::class.java).use {
            composeRule.onNodeWithContentDescription("me").performClick()
            composeRule.waitForText("Following")
            composeRule.onNodeWithText("Following").performClick()
            composeRule.waitForText("u/bob")
            composeRule.onNodeWithText("u/bob").performClick()
            // The send-mail button has no text of its own, so it is found as an unlabelled
            // clickable that has a sibling whose text contains "Follow", which is the profile
            // header's follow control.
            val sendMail = hasClickAction() and hasContentDescription("") and hasAnySibling(hasText("Follow", substring = true))
            // The profile loads after navigation, so the test polls for up to 20 000 ms before
            // taking the first match.
            composeRule.waitUntil(20_000) { composeRule.onAllNodes(sendMail).fetchSemanticsNodes().isNotEmpty() }
            composeRule.onAllNodes(sendMail)[0].performClick()
            composeRule.waitForText("New message")

            // Editable fields in screen order: index 0 is the subject and index 1 is the body.
            val fields = composeRule.onAllNodes(hasSetTextAction())
            fields[1].performTextInput("Are you coming on Friday?")
            composeRule.onNodeWithText("Send").performClick()
            composeRule.waitForIdle()
            // The lambda prints the actual latest toast text when the check fails.
            check(ShadowToast.getTextOfLatestToast() == "Subject") { ShadowToast.getTextOfLatestToast() }
            // The refused send must not reach the server: no message from "alice" to "bob" whose
            // body starts with the typed text.
            check(server.state.messages.values.none { it.to == "bob" && it.from == "alice" && it.body.startsWith("Are you") })

            // Only the subject is added here; the body typed earlier is still in its field for the
            // second send.
            fields[0].performTextInput("Friday")
            composeRule.onNodeWithText("Send").performClick()
            // The message must also be unread, as a freshly delivered message in bob's inbox would
            // be.
            composeRule.waitUntil(20_000) {
                server.state.messages.values.any { it.to == "bob" && it.from == "alice" && it.subject == "Friday" && it.unread }
            }
            // Sent, the page closes back to bob's page.
            composeRule.waitUntil(20_000) { composeRule.onAllNodesWithText("New message").fetchSemanticsNodes().isEmpty() }
        }
    }

    /**
     * One server per class, started before the first test and stopped after the last.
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
