/*
 * Deletes comment c1, written by the signed-in user, from the post detail. The test first visits
 * the Me tab, then opens Kotlin 2.1 is out, opens the comment's more menu, chooses Delete and
 * confirms with Yes. Success is checked twice: first in the RedditStandIn server's state, read
 * under a lock on that state, and then by the comment's body leaving the screen's TextViews.
 */
package com.gartevia.reddit.detail

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import com.gartevia.reddit.AppTestSupport
import com.gartevia.reddit.community.dumpOnTimeout
import com.gartevia.reddit.community.viewTexts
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

/** J7: alice deletes her own comment (c1) on "Kotlin 2.1 is out" from the comment menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DeleteCommentTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun deletingOwnCommentAfterConfirming() {
        AppTestSupport.acceptTerms()
        AppTestSupport.signIn()
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            // The Me tab records who is signed in; the comment menu offers Delete on her comments from that.
            composeRule.onNodeWithContentDescription("me").performClick()
            // The wait for the user's name shows that the Me tab has loaded the account before the
            // test goes back to the front page.
            composeRule.waitForText("alice")
            composeRule.onNodeWithContentDescription("frontPage").performClick()
            // openPostFromFrontPage scrolls the feed to the title and taps near the card's top
            // edge.
            composeRule.openPostFromFrontPage("Kotlin 2.1 is out")
            composeRule.dumpOnTimeout(scenario) {
                // waitForIdle inside the condition lets the list lay out before each read of the
                // View tree.
                composeRule.waitUntil(15_000) { composeRule.waitForIdle(); BODY in viewTexts(scenario) }
            }
            // "25" is the text used as the comment's score anchor; the icon tapped is the
            // right-most small one in the first icon row below it.
            composeRule.clickMoreIcon(below = "25")
            composeRule.waitForText("Delete")
            // The item's click handler is invoked through its semantics action instead of an
            // injected touch at its position.
            composeRule.onNodeWithText("Delete").performSemanticsAction(SemanticsActions.OnClick)
            composeRule.waitForText("Yes")
            composeRule.onNodeWithText("Yes").performClick()
            // The deleted flag is read under a lock on the state object; getValue throws if c1 is
            // missing from the state.
            composeRule.waitUntil(10_000) { synchronized(server.state) { server.state.comments.getValue("c1").deleted } }
            composeRule.dumpOnTimeout(scenario) {
                // The body must leave the View tree, so the screen has to reflect the deletion and
                // not only the server.
                composeRule.waitUntil(10_000) { composeRule.waitForIdle(); BODY !in viewTexts(scenario) }
            }
        }
    }

    /**
     * One server serves the class. BODY is the text of c1 that must disappear.
     */
    companion object {
        private const val BODY = "The new compiler is fast."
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
