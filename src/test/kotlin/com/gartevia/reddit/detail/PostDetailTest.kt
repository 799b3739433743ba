package com.gartevia.reddit.detail

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.gartevia.reddit.AppTestSupport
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

/** J6 and J7: a post opened from the front page shows its comment thread; signed in, a reply is posted to it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PostDetailTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    private fun openFirstPost(): ActivityScenario<HomeActivity> = ActivityScenario.launch(HomeActivity::class.java).also {
        composeRule.waitForText("Kotlin 2.1 is out")
        composeRule.onNodeWithText("Kotlin 2.1 is out").performClick()
    }

    @Test
    fun openingAPostShowsItsCommentsAndTheirReplies() {
        AppTestSupport.acceptTerms()
        AppTestSupport.signIn()
        openFirstPost().use { scenario ->
            // Comment bodies are markdown, drawn in TextViews.
            composeRule.waitUntil(15_000) {
                viewTexts(scenario).containsAll(listOf("The new compiler is fast.", "Agreed, builds are twice as quick."))
            }
        }
    }

    @Test
    fun replyingToAPostPostsTheComment() {
        AppTestSupport.acceptTerms()
        AppTestSupport.signIn()
        openFirstPost().use {
            composeRule.waitForText("Add a comment")
            composeRule.onNodeWithText("Add a comment").performClick()
            composeRule.waitUntil(10_000) { composeRule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            composeRule.onNode(hasSetTextAction()).performTextInput("Trying it today")
            composeRule.onNodeWithText("Post").performClick()
            composeRule.waitUntil(15_000) {
                synchronized(server.state) { server.state.comments.values.any { it.post == "p1" && it.author == "alice" && it.body == "Trying it today" } }
            }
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
