/*
 * Covers the post detail screen: reading a comment thread, the no-comments hint, posting a reply,
 * and refusing an empty reply. Tests drive the UI through openFirstPost and openReplyDialog. They
 * check what reached the server by reading server.state under its lock. The server is shared by
 * the whole class, so a comment posted by one test is still there in later ones. For that reason
 * the empty-reply test compares counts before and after rather than expecting a fixed number.
 */
package com.gartevia.reddit.detail

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.gartevia.reddit.AppTestSupport
import com.gartevia.reddit.community.viewTexts
import com.gartevia.reddit.presentation.HomeActivity
import com.gartevia.reddit.waitForText
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.reddit.RedditStandIn

/** J6 and J7: a post opened from the front page shows its comment thread, or the no-comments hint; signed in, a reply is posted to it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PostDetailTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    /**
     * also returns the launched scenario after clicking the title, so the caller closes the
     * activity with use; the waitForText call ensures the front page has loaded before the click.
     */
    private fun openFirstPost(): ActivityScenario<HomeActivity> = ActivityScenario.launch(HomeActivity::class.java).also {
        composeRule.waitForText("Kotlin 2.1 is out")
        composeRule.onNodeWithText("Kotlin 2.1 is out").performClick()
    }

    /**
     * The dialog counts as open once any node with a set-text action exists, which is its text
     * field. Callers can type into it only after this wait returns.
     */
    private fun openReplyDialog() {
        composeRule.waitForText("Add a comment")
        composeRule.onNodeWithText("Add a comment").performClick()
        composeRule.waitUntil(10_000) { composeRule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Counts alice's comments on post p1 under the state's lock. Tests use the difference between
     * two calls, so comments left by other tests do not matter.
     */
    private fun repliesOfAlice() = synchronized(server.state) { server.state.comments.values.count { it.post == "p1" && it.author == "alice" } }

    @Test
    fun openingAPostShowsItsCommentsAndTheirReplies() {
        AppTestSupport.acceptTerms()
        AppTestSupport.signIn()
        openFirstPost().use { scenario ->
            // Comment bodies are markdown, drawn in TextViews.
            composeRule.waitUntil(15_000) {
                // Both the top comment and its reply must be drawn, so the thread shows more than
                // one level.
                viewTexts(scenario).containsAll(listOf("The new compiler is fast.", "Agreed, builds are twice as quick."))
            }
        }
    }

    @Test
    fun replyingToAPostPostsTheComment() {
        AppTestSupport.acceptTerms()
        AppTestSupport.signIn()
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            composeRule.openPostFromFrontPage("Coroutines explained")
            // Coroutines explained starts with no comments, so the hint must show before the reply
            // is posted.
            composeRule.waitForText("No comments yet")
            openReplyDialog()
            // onNode demands exactly one match; with the dialog open its field is the only node
            // that accepts text.
            composeRule.onNode(hasSetTextAction()).performTextInput("Trying it today")
            composeRule.onNodeWithText("Post").performClick()
            // The dialog closes and the reloaded thread shows the new comment in place of the no-comments hint.
            composeRule.waitUntil(15_000) {
                // The dialog counts as closed when no text-accepting node remains. Both conditions
                // must hold in the same poll.
                composeRule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() && "Trying it today" in viewTexts(scenario)
            }
            assertTrue(composeRule.onAllNodesWithText("No comments yet").fetchSemanticsNodes().isEmpty())
            // The comment must exist on the server on p2, by alice, with the exact body typed.
            assertTrue(synchronized(server.state) { server.state.comments.values.any { it.post == "p2" && it.author == "alice" && it.body == "Trying it today" } })
        }
    }

    @Test
    fun anEmptyReplyShowsTheRefusalAndPostsNothing() {
        AppTestSupport.acceptTerms()
        AppTestSupport.signIn()
        openFirstPost().use {
            val before = repliesOfAlice()
            openReplyDialog()
            composeRule.onNodeWithText("Post").performClick()
            // The toast is posted through the main looper, so each poll first idles Robolectric's
            // main looper to run pending tasks. Then it reads the latest toast's text.
            composeRule.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast() == "we need something here" }
            // An unchanged count shows the refused reply created no comment on p1.
            assertEquals(before, repliesOfAlice())
        }
    }

    @Test
    fun aPostWithoutCommentsShowsTheNoCommentsHint() {
        // This test never calls signIn.
        AppTestSupport.acceptTerms()
        ActivityScenario.launch(HomeActivity::class.java).use {
            composeRule.openPostFromFrontPage("Three mountains")
            composeRule.waitForText("No comments yet")
            // The empty-thread hint must not come with the load-error text; otherwise an empty
            // thread and a failed load would look the same.
            assertTrue(composeRule.onAllNodesWithText("Could not load the data").fetchSemanticsNodes().isEmpty())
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
