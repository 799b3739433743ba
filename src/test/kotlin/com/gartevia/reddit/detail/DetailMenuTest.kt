package com.gartevia.reddit.detail

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.test.core.app.ActivityScenario
import com.gartevia.reddit.AppTestSupport
import com.gartevia.reddit.community.activity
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
import kotlin.math.abs

/** J4, J5, J8 in the post detail: alice's own post "How do I learn Flow?" (p8) with bob's comment (c11), opened from the front page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DetailMenuTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    /** J4: the comment menu saves the comment; opened again, the post shows it saved and Unsave unsaves it. */
    @Test
    fun savingAndUnsavingACommentFromItsMenu() {
        // use closes the scenario when the block ends, even if it throws.
        startSignedIn().use { scenario ->
            openFlowPost(scenario)
            // "7" is the text below which the comment's icon row is searched.
            composeRule.clickMoreIcon(below = "7")
            composeRule.waitForText("Save")
            composeRule.onNodeWithText("Save").performSemanticsAction(SemanticsActions.OnClick)
            // The saved list holds the comment id with its t1_ prefix.
            composeRule.waitUntil(10_000) { "t1_c11" in saved() }
            // Going back and opening the post again builds the menu for a fresh visit, and that
            // menu must now offer Unsave.
            composeRule.activity(scenario) { it.onBackPressedDispatcher.onBackPressed() }
            openFlowPost(scenario)
            composeRule.clickMoreIcon(below = "7")
            composeRule.waitForText("Unsave")
            composeRule.onNodeWithText("Unsave").performSemanticsAction(SemanticsActions.OnClick)
            // The id must leave the server's saved list, not just the label change.
            composeRule.waitUntil(10_000) { "t1_c11" !in saved() }
        }
    }

    /** J5: on her own post, alice's post menu offers Mark as NSFW, which marks it at the stand-in. */
    @Test
    fun markingOwnPostNsfwFromThePostMenu() {
        startSignedIn().use { scenario ->
            // The Me tab records who is signed in; the menu offers the author's items from that.
            composeRule.onNodeWithContentDescription("me").performClick()
            composeRule.waitForText("alice")
            composeRule.onNodeWithContentDescription("frontPage").performClick()
            openFlowPost(scenario)
            // inRowOf picks the icon whose vertical centre lies within the row of the text "12".
            composeRule.clickMoreIcon(inRowOf = "12")
            composeRule.waitForText("Mark as NSFW")
            composeRule.onNodeWithText("Mark as NSFW").performSemanticsAction(SemanticsActions.OnClick)
            // The nsfw flag is read under the state lock; getValue throws if p8 is missing.
            composeRule.waitUntil(10_000) { synchronized(server.state) { server.state.posts.getValue("p8").nsfw } }
        }
    }

    /** J8: the post menu's Translate shows the stand-in's translation of the title and the body. */
    @Test
    fun translatingThePostFromItsMenu() {
        startSignedIn().use { scenario ->
            openFlowPost(scenario)
            composeRule.clickMoreIcon(inRowOf = "12")
            composeRule.waitForText("Translate")
            composeRule.onNodeWithText("Translate").performSemanticsAction(SemanticsActions.OnClick)
            // The translated title is Compose text, so waitForText can find it.
            composeRule.dumpOnTimeout(scenario) { composeRule.waitForText("[en] How do I learn Flow?") }
            // The translated body sits in a TextView, so it is looked for in the View tree.
            composeRule.waitUntil(10_000) { viewTexts(scenario).any { "[en] Any good tutorials?" in it } }
        }
    }

    /**
     * Stores terms and sign-in, then launches; the caller owns the scenario and closes it with
     * use.
     */
    private fun startSignedIn(): ActivityScenario<HomeActivity> {
        AppTestSupport.acceptTerms()
        AppTestSupport.signIn()
        return ActivityScenario.launch(HomeActivity::class.java)
    }

    /**
     * Opens the post, then waits for a phrase of its body so that the detail has loaded before any
     * menu is opened.
     */
    private fun openFlowPost(scenario: ActivityScenario<HomeActivity>) {
        composeRule.openPostFromFrontPage("How do I learn Flow?")
        composeRule.dumpOnTimeout(scenario) {
            composeRule.waitUntil(15_000) { viewTexts(scenario).any { "coroutines guide" in it } }
        }
    }

    /**
     * Copies the saved ids into a set under the state lock, so the check never reads the list
     * while the server is changing it.
     */
    private fun saved() = synchronized(server.state) { server.state.users.getValue("alice").saved.toSet() }

    /**
     * One server serves the class; it is started before the first test and stopped after the last.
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

/** Scrolls the front page's feed to the post titled [title] and opens it with a tap on the card's top edge, off its media. */
fun ComposeTestRule.openPostFromFrontPage(title: String) {
    // Either title ends the wait, so it stops as soon as the feed has loaded, even when title is
    // further down.
    waitUntil(15_000) { onAllNodes(hasText("Kotlin 2.1 is out") or hasText(title)).fetchSemanticsNodes().isNotEmpty() }
    // The feed is the first node that can scroll to a child and has a vertical scroll range, which
    // rules out horizontal lists.
    onAllNodes(hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
        .onFirst().performScrollToNode(hasText(title))
    // The tap lands 8 px below the matched node's top edge, at its horizontal centre.
    onNodeWithText(title).performTouchInput { click(Offset(centerX, 8f)) }
}

/**
 * Taps an unlabelled "more" icon: the right-most small one on the row of the text [inRowOf] (the post's
 * score), or on the first row of such icons below the text [below] (a comment's score, above its option bar).
 */
fun ComposeTestRule.clickMoreIcon(inRowOf: String? = null, below: String? = null) {
    // The unmerged tree finds the anchor text as its own node. !! throws if neither argument is
    // given, and first() throws if the text is absent.
    val anchor = onAllNodesWithText((inRowOf ?: below)!!, useUnmergedTree = true).fetchSemanticsNodes().first().boundsInRoot
    // Unlabelled clickables have an empty content description. Keeping only those less than twice
    // as wide as they are tall drops wide clickables.
    val icons = onAllNodes(hasContentDescription("") and hasClickAction()).fetchSemanticsNodes()
        .filter { it.boundsInRoot.width < it.boundsInRoot.height * 2 }
        .filter { if (inRowOf != null) it.boundsInRoot.center.y in anchor.top..anchor.bottom else it.boundsInRoot.top >= anchor.bottom }
    // The smallest centre gives the top-most row; minOf throws if no icon is left.
    val rowY = icons.minOf { it.boundsInRoot.center.y }
    // Icons centred within 4 px of rowY form one row, and the right-most of them is tapped. For
    // example, centres at 500, 502 and 560 with rowY 500 keep the first two.
    val more = icons.filter { abs(it.boundsInRoot.center.y - rowY) < 4 }.maxBy { it.boundsInRoot.left }
    // Matching by semantics id targets exactly that node, even when other nodes would pass the
    // same filters.
    onNode(SemanticsMatcher("node ${more.id}") { it.id == more.id }).performClick()
}
