/*
 * Tests the upvote, save and hide actions on cards of the signed-in front page. Each test checks
 * the result on screen or in a toast, then in the server's state, read under its lock. The save
 * and hide actions are reached through a card menu. openMenuOfCardWithScore locates that menu by
 * its position in the row of the card's score. A new server is started before each test and
 * stopped after it.
 */
package com.gartevia.reddit.feed

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.gartevia.reddit.AppTestSupport
import com.gartevia.reddit.presentation.HomeActivity
import com.gartevia.reddit.waitForText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.reddit.RedditStandIn

/** J3, J4, J5 on the signed-in front page's cards: upvote, save and hide, each reaching the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FeedCardActionsTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    /**
     * Terms and sign-in are set before the launch. The scenario is returned open, and callers
     * close it with use.
     */
    private fun startSignedIn(): ActivityScenario<HomeActivity> {
        AppTestSupport.acceptTerms()
        AppTestSupport.signIn()
        return ActivityScenario.launch(HomeActivity::class.java)
    }

    /** The card's "more" icon: the right-most unlabelled clickable icon on the row of the card's score. */
    private fun openMenuOfCardWithScore(score: String) {
        // onNodeWithText needs the score text to be unique on screen. Scrolling first puts the row
        // on screen before its bounds are read.
        val scoreNode: SemanticsNode = composeRule.onNodeWithText(score).performScrollTo().fetchSemanticsNode()
        val row = scoreNode.boundsInRoot
        // Keeps clickable nodes with an empty content description whose vertical centre lies in
        // the score's top..bottom range, then takes the right-most. With a score spanning
        // 500..540, an icon centred at 520 qualifies and one at 560 does not.
        val more = composeRule.onAllNodes(hasContentDescription("") and hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.center.y in row.top..row.bottom }
            .maxBy { it.boundsInRoot.left }
        composeRule.onNode(SemanticsMatcher("node ${more.id}") { it.id == more.id }).performClick()
    }

    @Test
    fun upvotingACardRaisesItsScoreOnScreenAndOnTheServer() {
        startSignedIn().use {
            composeRule.waitForText("Kotlin 2.1 is out")
            // Tapping the score "120" upvotes the card. The new score 121 must appear on screen,
            // and the server must record vote 1 for t3_p1.
            composeRule.onNodeWithText("120").performClick()
            composeRule.waitForText("121")
            composeRule.waitUntil(10_000) { synchronized(server.state) { server.state.users["alice"]!!.votes["t3_p1"] == 1 } }
        }
    }

    @Test
    fun savingACardFromItsMenuSavesThePost() {
        startSignedIn().use {
            composeRule.waitForText("Sunset over the bay")
            openMenuOfCardWithScore("301")
            // Invokes the menu item's click action directly instead of injecting a touch.
            composeRule.onNodeWithText("Save").performSemanticsAction(SemanticsActions.OnClick)
            // waitForIdle in each poll lets the save finish before the latest toast text is
            // compared.
            composeRule.waitUntil(10_000) { composeRule.waitForIdle(); ShadowToast.getTextOfLatestToast() == "Saved" }
            assertTrue(synchronized(server.state) { "t3_p3" in server.state.users["alice"]!!.saved })
            // Reopening the menu must now offer Unsave, so the menu reflects the saved state.
            openMenuOfCardWithScore("301")
            composeRule.waitForText("Unsave")
        }
    }

    @Test
    fun hidingACardFromItsMenuHidesThePost() {
        startSignedIn().use {
            composeRule.waitForText("Sunset over the bay")
            openMenuOfCardWithScore("301")
            composeRule.onNodeWithText("Hide").performSemanticsAction(SemanticsActions.OnClick)
            composeRule.waitUntil(10_000) { composeRule.waitForIdle(); ShadowToast.getTextOfLatestToast() == "Post hidden" }
            // toSet ignores order and repeats; the hidden list must contain t3_p3 and nothing
            // else.
            assertEquals(setOf("t3_p3"), synchronized(server.state) { server.state.users["alice"]!!.hidden.toSet() })
        }
    }

    private lateinit var server: RedditStandIn

    /** A fresh stand-in a test: each one changes the same posts. */
    @Before
    fun startServer() {
        server = AppTestSupport.startStandIn()
    }

    @After
    fun stopServer() = server.stop()
}
