/*
 * Opens the post Kotlin 2.1 is out, waits until the comments are in best order, then picks New
 * from the sort sheet and waits for the newest top-level comment to lead. The comment bodies live
 * in classic TextViews that the list reuses, so order finds them in the View tree and ranks them
 * by their y position on screen, not by their place in the tree. Both waits go through
 * dumpOnTimeout, so a failure prints what the screen showed.
 */
package com.gartevia.reddit.detail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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

/** J6: the comments of "Kotlin 2.1 is out" come best first; the sort sheet's New puts the newest top-level comment first. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CommentSortTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun sortingCommentsByNewReordersThem() {
        AppTestSupport.acceptTerms()
        AppTestSupport.signIn()
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            composeRule.waitForText("Kotlin 2.1 is out")
            composeRule.onNodeWithText("Kotlin 2.1 is out").performClick()
            composeRule.dumpOnTimeout(scenario) {
                // firstOrNull is null until either body is shown, so the wait keeps going while
                // the comments load.
                composeRule.waitUntil(15_000) { order(scenario).firstOrNull() == BEST_FIRST }
            }
            // The sort control is reached by its Best text; the first match is tapped in case that
            // text appears more than once.
            composeRule.onAllNodesWithText("Best").onFirst().performClick()
            // assertIsDisplayed throws until New is on screen. runCatching turns that into the
            // boolean the wait needs, which covers the sheet while it opens.
            composeRule.waitUntil(10_000) { runCatching { composeRule.onNodeWithText("New").assertIsDisplayed() }.isSuccess }
            composeRule.onNodeWithText("New").performClick()
            composeRule.dumpOnTimeout(scenario) {
                composeRule.waitUntil(15_000) { order(scenario).firstOrNull() == NEWEST }
            }
        }
    }

    /** The two top-level comments on screen, top to bottom: bob's newest one and alice's best one (the list reuses their TextViews, so by place). */
    private fun order(scenario: ActivityScenario<HomeActivity>): List<String> {
        // Holds pairs of y position and body text, collected during the walk.
        val shown = mutableListOf<Pair<Int, String>>()
        fun walk(v: View) {
            // isShown leaves out TextViews that are hidden or detached, and only the two known
            // bodies are kept.
            if (v is TextView && v.isShown && v.text.toString() in setOf(BEST_FIRST, NEWEST)) {
                // getLocationOnScreen fills x then y; only index 1, the y position, is used.
                val xy = IntArray(2).also { v.getLocationOnScreen(it) }
                shown += xy[1] to v.text.toString()
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        scenario.onActivity { walk(it.window.decorView) }
        // Sorting by y puts the top-most body first. For example, NEWEST at y 900 and BEST_FIRST
        // at y 1200 give [NEWEST, BEST_FIRST].
        return shown.sortedBy { it.first }.map { it.second }
    }

    /**
     * One server serves the class. The two bodies are the only texts order looks for.
     */
    companion object {
        private const val BEST_FIRST = "The new compiler is fast."
        private const val NEWEST = "Upgrade guide is in the wiki."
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
