/*
 * Checks that a reply chain too deep for the first page of comments is folded behind a "1 more
 * replies" row, and that tapping the row loads the folded replies. The test launches HomeActivity
 * itself and opens the post from the front page. It scrolls a list to the row and confirms the
 * depth-10 reply is not drawn yet. Then it taps the row and waits for that reply. One
 * RedditStandIn server serves the whole class, started and stopped by the companion's class hooks.
 */
package com.gartevia.reddit.detail

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import com.gartevia.reddit.AppTestSupport
import com.gartevia.reddit.community.dumpOnTimeout
import com.gartevia.reddit.community.viewTexts
import com.gartevia.reddit.presentation.HomeActivity
import com.gartevia.reddit.waitForText
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.reddit.RedditStandIn

/**
 * J6: "Android is dead" (p7) has a reply chain eleven levels deep (seed c13..c23); the first page of
 * comments stops at depth 9 and folds the rest into a "more replies" row, which loads it when tapped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LoadMoreCommentsTest {

    /**
     * An empty compose rule owns no activity, so each test launches HomeActivity through
     * ActivityScenario and uses the rule only to find and drive nodes.
     */
    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun tappingMoreRepliesShowsTheFoldedComments() {
        AppTestSupport.acceptTerms()
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            composeRule.openPostFromFrontPage("Android is dead")
            composeRule.dumpOnTimeout(scenario) {
                // Each poll first calls waitForIdle so pending composition settles, then reads
                // view texts instead of semantics. "Depth 0." is the top of the chain, so its
                // presence shows the first page of comments has arrived.
                composeRule.waitUntil(15_000) { composeRule.waitForIdle(); "Depth 0." in viewTexts(scenario) }
            }
            val more = "1 more replies"
            // More than one scrollable node may be on screen, so every index is tried in turn.
            // performScrollToNode throws when that list holds no match, runCatching turns the
            // throw into a failure, and any stops at the first list that succeeds; check fails the
            // test if none does.
            val lists = composeRule.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().indices
            check(lists.any { runCatching { composeRule.onAllNodes(hasScrollToNodeAction())[it].performScrollToNode(hasText(more)) }.isSuccess })
            composeRule.waitForText(more)
            // Before the tap, the depth-10 reply must be absent, so a later appearance can only
            // come from loading the folded replies.
            assertFalse("Depth 10." in viewTexts(scenario))
            composeRule.onNodeWithText(more).performClick()
            composeRule.dumpOnTimeout(scenario) {
                composeRule.waitUntil(15_000) { composeRule.waitForIdle(); "Depth 10." in viewTexts(scenario) }
            }
        }
    }

    companion object {
        /**
         * Assigned in startServer before any test runs and stopped after the last one, so all
         * tests in the class see the same server state.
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
