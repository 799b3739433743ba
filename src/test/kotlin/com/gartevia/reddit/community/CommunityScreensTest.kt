/*
 * Robolectric UI tests that drive HomeActivity against a RedditStandIn server, going from the
 * front page into r/kotlin and r/pics to check a community's feed, its join state, its info and
 * its wiki. Each test sets terms and sign-in through AppTestSupport before launching the activity.
 * It then mixes Compose semantics queries with a walk of the classic View tree, because some text
 * is only shown in TextViews. Join and leave are checked on screen and also in the server's user
 * record. The top-level helpers dumpOnTimeout, activity and viewTexts are imported by the detail
 * tests in other packages.
 */
package com.gartevia.reddit.community

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.gartevia.reddit.AppTestSupport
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

/** J13, J14, J15: a community reached from a post on the front page; its feed, join / leave, info and wiki. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CommunityScreensTest {

    /**
     * An empty rule launches nothing, so each test launches HomeActivity itself through
     * ActivityScenario and uses the rule only to query, click and wait.
     */
    @get:Rule
    val composeRule = createEmptyComposeRule()

    /** J13: signed in, the community shows its posts; Joined leaves it, Join joins again, both at the stand-in. */
    @Test
    fun feedThenLeaveAndJoinAgain() {
        // Terms and sign-in are stored before launch, so the activity starts with both already in
        // place.
        AppTestSupport.acceptTerms()
        AppTestSupport.signIn()
        ActivityScenario.launch(HomeActivity::class.java).use {
            openKotlinFromFrontPage()
            // Joined, not Join, is expected because the user is signed in and already subscribed;
            // it also shows that the community screen has opened.
            composeRule.waitForText("Joined")
            // If the post does not appear in time, dumpOnTimeout prints both the Compose and View
            // texts and then rethrows.
            composeRule.dumpOnTimeout(it) { composeRule.waitForText("Kotlin 2.1 is out") }
            // The wait ends only once this front-page post has no node left, which means the list
            // now holds the community's feed and not the front page.
            composeRule.waitUntil(10_000) { composeRule.onAllNodesWithText("Sunset over the bay").fetchSemanticsNodes().isEmpty() }
            // Leaving is a single tap on the Joined button; the label then flips to Join.
            composeRule.onNodeWithText("Joined").performClick()
            composeRule.waitForText("Join")
            // Waiting on the server's user record proves that the unsubscribe request reached the
            // server, not only that the label changed.
            composeRule.waitUntil(10_000) { "kotlin" !in alice().subs }
            composeRule.onNodeWithText("Join").performClick()
            // The same round trip in reverse: the label returns to Joined and the subscription
            // must reappear on the server.
            composeRule.waitForText("Joined")
            composeRule.waitUntil(10_000) { "kotlin" in alice().subs }
        }
    }

    /** J14: the overflow menu's Community info shows the stand-in's description. */
    @Test
    fun infoShowsTheDescription() {
        // There is no sign-in here, so the header offers Join, and that is what the wait below
        // looks for.
        AppTestSupport.acceptTerms()
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            openKotlinFromFrontPage()
            composeRule.waitForText("Join")
            openMenuItem("r/kotlin", "Community info")
            // The description is rendered into a TextView, which Compose matchers cannot see, so
            // the View tree is searched for a phrase from it.
            composeRule.waitUntil(10_000) { viewTexts(scenario).any { "a statically typed language for the JVM" in it } }
        }
    }

    /** J15: the Wiki item shows the stand-in's index page; a community without that page shows the not-found state (the wiki is read signed in). */
    @Test
    fun wikiPageAndMissingPage() {
        AppTestSupport.acceptTerms()
        AppTestSupport.signIn()
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            openKotlinFromFrontPage()
            composeRule.waitForText("Joined")
            openMenuItem("r/kotlin", "Wiki")
            // Either of two texts from the index page ends the wait; if neither shows within ten
            // seconds, both trees are printed.
            composeRule.dumpOnTimeout(scenario) { composeRule.waitUntil(10_000) { viewTexts(scenario).any { "Kotlin wiki" in it || "Start with" in it } } }
            // The not-found text must be absent on a page that exists, so the later r/pics check
            // really tells the two states apart.
            check(composeRule.onAllNodesWithText("No wiki page found").fetchSemanticsNodes().isEmpty())
            // Back is sent through the activity's OnBackPressedDispatcher on its main thread, and
            // the helper waits for idle before the next query.
            composeRule.activity(scenario) { it.onBackPressedDispatcher.onBackPressed() }
            composeRule.waitForText("Joined")
            // A second back leaves the community and returns to the front page.
            composeRule.activity(scenario) { it.onBackPressedDispatcher.onBackPressed() }
            composeRule.waitForText("Sunset over the bay")
            // More than one node can read r/pics, so the first is tapped, the same way
            // openKotlinFromFrontPage does it.
            composeRule.onAllNodesWithText("r/pics").onFirst().performClick()
            composeRule.waitForText("Joined")
            openMenuItem("r/pics", "Wiki")
            composeRule.waitForText("No wiki page found")
        }
    }

    /**
     * Waits for an r/kotlin label on the front page and taps the first one, which opens the
     * community.
     */
    private fun openKotlinFromFrontPage() {
        composeRule.waitForText("r/kotlin")
        composeRule.onAllNodesWithText("r/kotlin").onFirst().performClick()
    }

    /** The overflow icon is the clickable inside the header's search bar (which shows the community's name). */
    private fun openMenuItem(community: String, item: String) {
        // Both the header bar and the icon inside it are clickable. Asking for a clickable whose
        // parent is a clickable node with the community's text picks the icon rather than the bar.
        // The wait covers the header while it is still loading.
        composeRule.waitUntil(10_000) {
            composeRule.onAllNodes(hasClickAction() and hasParent(hasText(community) and hasClickAction())).fetchSemanticsNodes().isNotEmpty()
        }
        composeRule.onAllNodes(hasClickAction() and hasParent(hasText(community) and hasClickAction())).onFirst().performClick()
        // The menu opens asynchronously, so the item is waited for before it is tapped.
        composeRule.waitForText(item)
        composeRule.onNodeWithText(item).performClick()
    }

    /**
     * Reads the user record straight from the server's state map; getValue throws if the seed has
     * no such user.
     */
    private fun alice() = server.state.users.getValue("alice")

    /**
     * A single server serves every test in the class. It starts before the first test and stops
     * after the last, so state changed by one test, such as a subscription, carries over to the
     * next.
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

/** Prints what the screen shows (compose and view texts) when the block times out, then rethrows. */
fun ComposeTestRule.dumpOnTimeout(scenario: ActivityScenario<HomeActivity>, block: () -> Unit) {
    // Any Throwable is caught, not only a timeout, so an assertion failing inside block also
    // triggers the dump; the original error is then rethrown unchanged.
    try {
        block()
    } catch (e: Throwable) {
        // Collects a node's own Text values and then, recursively, those of its children, in tree
        // order.
        fun texts(n: SemanticsNode): List<String> =
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }
        // The unmerged tree keeps each child's text separate. runCatching stops a failure in the
        // dump itself from hiding the original error.
        runCatching { onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach { println("SCREEN compose: " + texts(it)) } }
        println("SCREEN views: " + viewTexts(scenario))
        throw e
    }
}

/**
 * Runs block on the activity's main thread, then waits for Compose to go idle so that the next
 * query sees the result.
 */
fun ComposeTestRule.activity(scenario: ActivityScenario<HomeActivity>, block: (HomeActivity) -> Unit) {
    scenario.onActivity(block)
    waitForIdle()
}

/** Texts of the classic TextViews on screen (the app renders markdown in them). */
fun viewTexts(scenario: ActivityScenario<HomeActivity>): List<String> {
    // A depth-first walk from the window's decor view, so texts come in tree order, not screen
    // order. Visibility is not checked, so hidden TextViews are included too.
    val out = mutableListOf<String>()
    fun walk(v: View) {
        if (v is TextView) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    // onActivity runs the walk on the main thread and returns only after it finishes, so out is
    // complete by the time it is returned.
    scenario.onActivity { walk(it.window.decorView) }
    return out
}
