/*
 * Opens the communities tab, whose bottom-bar item is described as "mySubReddit", and checks which
 * community names it lists. Signed in, it must show "kotlin" and "pics" but none of "androiddev",
 * "u_bob" or "after_dark". Signed out, it must show "kotlin", "androiddev" and "pics" but not
 * "after_dark". The waits go through the file-private waitForAll, wrapped in dumpOnTimeout with
 * the scenario. Both tests share the one RedditStandIn server started by the companion object.
 */
package com.gartevia.reddit.mysub

import androidx.compose.ui.test.hasContentDescriptionExactly
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.gartevia.reddit.AppTestSupport
import com.gartevia.reddit.community.dumpOnTimeout
import com.gartevia.reddit.presentation.HomeActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.reddit.RedditStandIn

/** J17: the communities tab lists alice's communities signed in, and the curated multi's signed out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MyCommunitiesTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun signedInListsAlicesCommunitiesOnly() {
        AppTestSupport.acceptTerms()
        AppTestSupport.signIn()
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            openTab()
            // Both names must be on screen at the same moment before the absence checks run; an
            // absence check run earlier could pass only because the list had not loaded yet.
            composeRule.dumpOnTimeout(scenario) { composeRule.waitForAll("kotlin", "pics") }
            // androiddev is not hers, and the followed user's profile (u_bob) is no community.
            listOf("androiddev", "u_bob", "after_dark").forEach {
                // The lambda names the text that was unexpectedly found.
                check(composeRule.onAllNodesWithText(it).fetchSemanticsNodes().isEmpty()) { "$it listed" }
            }
        }
    }

    @Test
    fun signedOutListsTheCuratedCommunities() {
        AppTestSupport.acceptTerms()
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            openTab()
            // Signed out, "androiddev" must appear, unlike in the signed-in test, and "after_dark"
            // must still be absent.
            composeRule.dumpOnTimeout(scenario) { composeRule.waitForAll("kotlin", "androiddev", "pics") }
            check(composeRule.onAllNodesWithText("after_dark").fetchSemanticsNodes().isEmpty())
        }
    }

    /**
     * Waits up to 10 000 ms for a node whose content description is exactly "mySubReddit" and then
     * clicks it; the exact match avoids other descriptions that merely contain the word.
     */
    private fun openTab() {
        composeRule.waitUntil(10_000) { composeRule.onAllNodes(hasContentDescriptionExactly("mySubReddit")).fetchSemanticsNodes().isNotEmpty() }
        composeRule.onNodeWithContentDescription("mySubReddit").performClick()
    }

    /**
     * One server per class, shared by both tests.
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

/**
 * Polls up to 15 000 ms until every given text has at least one node at the same time; for
 * example, with "kotlin" and "pics" it keeps waiting while only "kotlin" is shown. With no texts,
 * all is true at once and it returns immediately.
 */
private fun ComposeTestRule.waitForAll(vararg texts: String) =
    waitUntil(15_000) { texts.all { onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() } }
