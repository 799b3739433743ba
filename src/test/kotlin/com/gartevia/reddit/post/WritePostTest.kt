/*
 * Signed in, goes from the front page to the add tab's "Post to" sheet, picks "kotlin", opens and
 * closes the community rules, and chooses the "News" flair. It then fills the title and body and
 * posts. Success is judged twice: by the "Posted" toast together with the return to the front
 * page, and by the post stored in the RedditStandIn server's state. The main looper is idled by
 * hand while waiting, because the submit result is delivered to the main thread from a background
 * one. The post is then read under the server state's lock and its fields are compared in one
 * assertion.
 */
package com.gartevia.reddit.post

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.gartevia.reddit.AppTestSupport
import com.gartevia.reddit.community.activity
import com.gartevia.reddit.community.dumpOnTimeout
import com.gartevia.reddit.presentation.HomeActivity
import com.gartevia.reddit.waitForText
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.reddit.RedditStandIn

/** J21 with J16: from the add tab's community sheet, alice reads r/kotlin's rules, picks a flair and posts a text post. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class WritePostTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun textPostWithFlairReachesTheServer() {
        AppTestSupport.acceptTerms()
        AppTestSupport.signIn()
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            composeRule.waitUntil(10_000) { composeRule.onAllNodesWithText("Kotlin 2.1 is out").fetchSemanticsNodes().isNotEmpty() }
            // The front page must have loaded first, so the tap lands on a settled screen.
            composeRule.onNodeWithContentDescription("add").performClick()
            composeRule.waitForText("Post to")
            composeRule.dumpOnTimeout(scenario) { composeRule.waitForText("kotlin") }
            // When several nodes show "kotlin", the last one is clicked.
            composeRule.onAllNodesWithText("kotlin").onLast().performClick()

            // The flair chip shows once the community and its flairs have loaded.
            composeRule.dumpOnTimeout(scenario) { composeRule.waitForText("Add flair") }
            // The rules are opened only after "Add flair" is shown, so the community has loaded
            // before the flow continues.
            composeRule.onNodeWithText("Rules").performClick()
            composeRule.waitForText("Be civil")
            // Back is pressed through the activity's OnBackPressedDispatcher; the next wait
            // confirms the rules were closed rather than the whole screen.
            composeRule.activity(scenario) { it.onBackPressedDispatcher.onBackPressed() }
            composeRule.waitUntil(10_000) { composeRule.onAllNodesWithText("Be civil").fetchSemanticsNodes().isEmpty() }

            composeRule.onNodeWithText("Add flair").performClick()
            composeRule.waitForText("No flair")
            // The first "News" node is the flair option; the wait that follows confirms the picker
            // closed, and "News" must then still be shown as the chosen flair.
            composeRule.onAllNodesWithText("News").onFirst().performClick()
            composeRule.waitUntil(10_000) { composeRule.onAllNodesWithText("No flair").fetchSemanticsNodes().isEmpty() }
            composeRule.waitForText("News")

            // Title and body are the first two editable fields in screen order.
            composeRule.onAllNodes(hasSetTextAction())[0].performTextInput("Sealed classes tips")
            composeRule.onAllNodes(hasSetTextAction())[1].performTextInput("Use when.")
            composeRule.onNodeWithText("Post").performClick()
            // The submit hops to the main thread from a background one: let the paused main looper run it.
            composeRule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast() == "Posted" }
            // Back on the front page after posting.
            composeRule.waitForText("Kotlin 2.1 is out")

            // single throws unless exactly one post has this title, so a duplicate submit also
            // fails the test; the read holds the server state's lock.
            val post = synchronized(server.state) { server.state.posts.values.single { it.title == "Sealed classes tips" } }
            // Comparing two lists checks sub, author, kind, text and flair at once and reports
            // every mismatch in one failure.
            assertEquals(listOf("kotlin", "alice", "self", "Use when.", "News"), listOf(post.sub, post.author, post.kind, post.text, post.flairText))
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
