package com.gartevia.reddit.search

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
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

/** J12: searching posts from a community's search bar finds the stand-in's matching post only. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SearchPostsTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun searchPostsInACommunity() {
        AppTestSupport.acceptTerms()
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            composeRule.waitForText("r/kotlin")
            // The first "r/kotlin" node on the front page opens the community.
            composeRule.onAllNodesWithText("r/kotlin").onFirst().performClick()
            // "Join" marks the community page as shown.
            composeRule.waitForText("Join")
            // The header's search bar: the clickable that shows the community's name and holds the overflow icon.
            composeRule.onAllNodes(hasText("r/kotlin") and hasClickAction()).onLast().performClick()
            // Waits up to 10 000 ms for the search screen's text field.
            composeRule.waitUntil(10_000) { composeRule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            composeRule.onAllNodes(hasSetTextAction()).onFirst().performTextInput("learn")
            // The IME action runs the search with the typed query.
            composeRule.onAllNodes(hasSetTextAction()).onFirst().performImeAction()
            composeRule.dumpOnTimeout(scenario) { composeRule.waitForText("How do I learn Flow?") }
            // The non-matching post must leave the screen within 10 000 ms.
            composeRule.waitUntil(10_000) { composeRule.onAllNodesWithText("Kotlin 2.1 is out").fetchSemanticsNodes().isEmpty() }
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
