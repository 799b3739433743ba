package com.gartevia.reddit.search

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasContentDescriptionExactly
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.gartevia.reddit.AppTestSupport
import com.gartevia.reddit.community.dumpOnTimeout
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
import standin.reddit.Sub
import standin.reddit.User

/** J12: a search from the front page lists the matching community and the matching user on their tabs, and nothing else. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SearchCommunitiesPeopleTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun communitiesAndPeopleTabs() {
        AppTestSupport.acceptTerms()
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            search("ca")
            composeRule.waitForText("Communities")

            composeRule.onNodeWithText("Communities").performClick()
            composeRule.dumpOnTimeout(scenario) { composeRule.waitForText("r/kotlin") }
            // Absence is only checked after r/kotlin has appeared, so the results have loaded and
            // an empty match means r/pics was left out, not yet fetched.
            check(composeRule.onAllNodesWithText("r/pics").fetchSemanticsNodes().isEmpty())

            composeRule.onNodeWithText("People").performClick()
            composeRule.dumpOnTimeout(scenario) { composeRule.waitForText("carol") }
            // Checked after carol shows, for the same reason as the r/pics check.
            check(composeRule.onAllNodesWithText("bob").fetchSemanticsNodes().isEmpty())
        }
    }

    /** J12: a people search that found nobody lists the person once they exist and Refresh is tapped. */
    @Test
    fun refreshAfterAnEmptyPeopleSearchShowsTheList() {
        AppTestSupport.acceptTerms()
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            search("dav")
            composeRule.waitForText("People")
            composeRule.onNodeWithText("People").performClick()
            val width = composeRule.onRoot().fetchSemanticsNode().boundsInRoot.width
            // Only a Refresh lying wholly within the root's width counts, so a copy laid out past
            // the left or right edge, for example with left at -5, is not matched.
            val shownRefresh = hasText("Refresh") and SemanticsMatcher("on screen") { it.boundsInRoot.left >= 0 && it.boundsInRoot.right <= width }
            composeRule.dumpOnTimeout(scenario) { composeRule.waitUntil(10_000) { composeRule.onAllNodes(shownRefresh).fetchSemanticsNodes().isNotEmpty() } }
            // The user and their user-type sub are written together under the state object's lock,
            // and only after the empty list is on screen, so the first search cannot have returned
            // dave.
            synchronized(server.state) {
                // Epoch seconds, used as the creation time of both entries.
                val now = System.currentTimeMillis() / 1000
                server.state.users["dave"] = User(mapOf("name" to "dave"), "u99", now)
                server.state.subs["u_dave"] = Sub(mapOf("name" to "u_dave", "type" to "user", "mods" to listOf("dave")), "pu99", now)
            }
            // onNode needs exactly one match, so this fails if more than one on-screen Refresh
            // exists.
            composeRule.onNode(shownRefresh).performClick()
            composeRule.dumpOnTimeout(scenario) { composeRule.waitForText("dave") }
        }
    }

    /** Opens search from the front page header's search icon and searches for [keyword]. */
    private fun search(keyword: String) {
        // Waiting for a front-page post means the header and its tabs are laid out before their
        // bounds are read.
        composeRule.waitForText("Kotlin 2.1 is out")
        // The front page header's search icon: the unlabelled clickable on the row of the Home / Popular tabs, right of them.
        val tabs = composeRule.onNodeWithText("Popular").fetchSemanticsNode().boundsInRoot
        val candidates = composeRule.onAllNodes(hasContentDescriptionExactly("") and hasClickAction()).fetchSemanticsNodes()
        // An icon must have its vertical centre inside the tabs' row and start at or right of the
        // Popular tab's right edge. Of those, maxBy keeps the right-most one, and it throws if
        // none qualify.
        val icon = candidates.filter { it.boundsInRoot.center.y in tabs.top..tabs.bottom && it.boundsInRoot.left >= tabs.right }
            .maxBy { it.boundsInRoot.left }
        // The icon has no text or label to match on, so it is targeted by its semantics id.
        composeRule.onNode(SemanticsMatcher("search icon") { it.id == icon.id }).performClick()
        // The search screen is ready once any editable text field exists.
        composeRule.waitUntil(10_000) { composeRule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        composeRule.onAllNodes(hasSetTextAction()).onFirst().performTextInput(keyword)
        // The IME action on the same first field submits the typed keyword as the search.
        composeRule.onAllNodes(hasSetTextAction()).onFirst().performImeAction()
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
