/*
 * Covers the lists reached from the Me tab's shortcuts, plus clearing the history. Some tests
 * first change alice's state on the server, under its lock, before the app launches. startOnMeTab
 * handles terms, sign-in, launch and opening the Me tab. historyRows reads the app's Room table on
 * a worker thread. The server is shared by the class, so changes a test makes to alice remain for
 * later tests.
 */
package com.gartevia.reddit.me

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescriptionExactly
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.gartevia.reddit.AppTestSupport
import com.gartevia.reddit.community.dumpOnTimeout
import com.gartevia.reddit.data.db.RedditDatabase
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
import kotlin.concurrent.thread

/** J23, J24, J25, J26 (clear): alice's own lists, each opened from the Me tab's shortcuts. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MeListsTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    /** J23: Posts, Hidden, Upvoted and Downvoted each list only alice's posts of that kind. */
    @Test
    fun postsHiddenUpvotedAndDownvotedListTheirPosts() {
        // The changes are made before launch, so the app's first load sees them. Hiding t3_p2 puts
        // it under Hidden, and a -1 vote puts t3_p10 under Downvoted.
        synchronized(server.state) {
            alice().hidden += "t3_p2"
            alice().votes["t3_p10"] = -1
        }
        startOnMeTab { scenario ->
            val lists = listOf(
                Triple("Posts", "Which build tool do you use?", "Kotlin 2.1 is out"),
                Triple("Hidden", "Coroutines explained", "Which build tool do you use?"),
                Triple("Upvoted", "Sunset over the bay", "Old announcement"),
                Triple("Downvoted", "Old announcement", "Sunset over the bay"),
            )
            // Each entry gives a shortcut, a title that must appear under it, and one that must
            // not. For example, Hidden shows "Coroutines explained" but not "Which build tool do
            // you use?".
            for ((shortcut, shown, notShown) in lists) {
                composeRule.onNodeWithText(shortcut).performClick()
                composeRule.dumpOnTimeout(scenario) { composeRule.waitForText(shown) }
                check(composeRule.onAllNodesWithText(notShown).fetchSemanticsNodes().isEmpty()) { "$notShown under $shortcut" }
                // After going back, the loop waits until the listed title is gone. Only then can
                // the next shortcut click land on the Me tab rather than the open list.
                scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                composeRule.waitUntil(10_000) { composeRule.onAllNodesWithText(shown).fetchSemanticsNodes().isEmpty() }
                composeRule.waitForIdle()
            }
        }
    }

    /** J24: Comments lists alice's comments with their posts' titles, not others' comments. */
    @Test
    fun commentsListsAlicesComments() {
        startOnMeTab { scenario ->
            composeRule.onNodeWithText("Comments").performClick()
            composeRule.dumpOnTimeout(scenario) { composeRule.waitForText("The new compiler is fast.") }
            composeRule.waitForText("Kotlin 2.1 is out")
            // That body is another user's reply, so it must not appear among alice's comments.
            check(composeRule.onAllNodesWithText("Agreed, builds are twice as quick.").fetchSemanticsNodes().isEmpty())
        }
    }

    /** J25: Saved shows the saved post on its Posts tab and the saved comment on its Comments tab. */
    @Test
    fun savedShowsSavedPostsAndComments() {
        synchronized(server.state) {
            // Post ids carry the t3_ prefix and comment ids the t1_ prefix, as the app's lists
            // expect.
            alice().saved += "t3_p1"
            alice().saved += "t1_c9"
        }
        startOnMeTab { scenario ->
            composeRule.onNodeWithText("Saved").performClick()
            composeRule.dumpOnTimeout(scenario) { composeRule.waitForText("Kotlin 2.1 is out") }
            // Only t3_p1 was saved among posts, so "Sunset over the bay" must be absent.
            check(composeRule.onAllNodesWithText("Sunset over the bay").fetchSemanticsNodes().isEmpty())
            composeRule.waitForIdle()
            // The Saved screen has its own Comments tab; "Beautiful colours." is the saved
            // comment's body.
            composeRule.onNodeWithText("Comments").performClick()
            composeRule.dumpOnTimeout(scenario) { composeRule.waitForText("Beautiful colours.") }
        }
    }

    /** J26: the history's delete icon clears the list on screen and in the database. */
    @Test
    fun clearingTheHistoryEmptiesIt() {
        AppTestSupport.acceptTerms()
        AppTestSupport.signIn()
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            val title = "Kotlin 2.1 is out"
            composeRule.waitForText(title)
            // The title can appear more than once, so onFirst avoids the single-match requirement
            // of onNodeWithText.
            composeRule.onAllNodesWithText(title).onFirst().performClick()
            composeRule.waitForIdle()
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            composeRule.onNodeWithContentDescription("me").performClick()
            composeRule.waitForText("History")
            composeRule.onNodeWithText("History").performClick()
            composeRule.waitForText(title)

            // The delete icon: the unlabelled clickable on the header's row, right of its title.
            val header = composeRule.onNodeWithText("History").fetchSemanticsNode().boundsInRoot
            val icon = hasContentDescriptionExactly("") and hasClickAction()
            val delete = composeRule.onAllNodes(icon).fetchSemanticsNodes()
                .filter { it.boundsInRoot.center.y in header.top..header.bottom && it.boundsInRoot.left > header.left }
                .maxBy { it.boundsInRoot.left }
            composeRule.onNode(SemanticsMatcher("history delete") { it.id == delete.id }).performClick()
            composeRule.waitForText("Nothing here yet")
            check(composeRule.onAllNodesWithText(title).fetchSemanticsNodes().isEmpty())
            // The on-screen empty state is not enough; the database table must reach zero rows
            // too, polled for up to 10 seconds.
            composeRule.waitUntil(10_000) { historyRows() == 0 }
        }
    }

    /** Rows in the app's history table (Room refuses the main thread). */
    private fun historyRows(): Int {
        // Starts at -1, which remains only if the worker thread fails before assigning. join waits
        // for the thread and makes its write visible here. A null from getAll counts as 0.
        var rows = -1
        thread { rows = RedditDatabase.getInstance(ApplicationProvider.getApplicationContext()).historyDao().getAll()?.size ?: 0 }.join()
        return rows
    }

    /**
     * block runs inside use, so the activity closes once the block returns or throws.
     */
    private fun startOnMeTab(block: (ActivityScenario<HomeActivity>) -> Unit) {
        AppTestSupport.acceptTerms()
        AppTestSupport.signIn()
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            composeRule.onNodeWithContentDescription("me").performClick()
            composeRule.waitForText("alice")
            block(scenario)
        }
    }

    /**
     * getValue throws if no user "alice" exists. Callers that write through it hold the state's
     * lock.
     */
    private fun alice() = server.state.users.getValue("alice")

    companion object {
        // Started once before the class's tests and stopped after them, so seeded changes carry
        // over between tests.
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
