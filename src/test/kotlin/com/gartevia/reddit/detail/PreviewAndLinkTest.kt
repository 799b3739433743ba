package com.gartevia.reddit.detail

import android.net.MailTo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.gartevia.reddit.AppTestSupport
import com.gartevia.reddit.community.dumpOnTimeout
import com.gartevia.reddit.community.viewTexts
import com.gartevia.reddit.presentation.HomeActivity
import com.gartevia.reddit.waitForText
import com.gartevia.reddit.widget.custom.PhotoPagerView
import com.gartevia.reddit.widget.markdown.ProcessRedditSubreddit
import com.gartevia.reddit.widget.markdown.ProcessRedditUser
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.reddit.RedditStandIn

/** J9 and J11 from a post's detail on the front page: an image opens the full-screen preview, a link the in-app web page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PreviewAndLinkTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    /** J9: tapping the picture of "Sunset over the bay" shows the preview's pager with that one picture. */
    @Test
    fun tappingAnImagePostsPictureOpensThePreview() {
        AppTestSupport.acceptTerms()
        AppTestSupport.signIn()
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            composeRule.openPostFromFrontPage("Sunset over the bay")
            composeRule.dumpOnTimeout(scenario) { composeRule.waitUntil(15_000) { "Beautiful colours." in viewTexts(scenario) } }
            // The picture: the top-most clickable that spans the screen's width.
            val width = composeRule.onRoot().fetchSemanticsNode().boundsInRoot.width
            val picture = composeRule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
                .filter { it.boundsInRoot.width > width * 0.9f }.minBy { it.boundsInRoot.top }
            composeRule.onNode(SemanticsMatcher("node ${picture.id}") { it.id == picture.id }).performClick()
            composeRule.waitUntil(10_000) { views<PhotoPagerView>(scenario).isNotEmpty() }
            check(views<PhotoPagerView>(scenario).single().adapter!!.count == 1)
        }
    }

    /** J11: tapping the link of "Coroutines explained" opens the web page screen on that address; its links open other apps. */
    @Test
    fun tappingALinkPostsLinkOpensTheWebPage() {
        AppTestSupport.acceptTerms()
        AppTestSupport.signIn()
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            composeRule.openPostFromFrontPage("Coroutines explained")
            composeRule.dumpOnTimeout(scenario) { composeRule.waitForText("Add a comment") }
            composeRule.onNodeWithText("https://example.org/coroutines").performClick()
            composeRule.waitUntil(10_000) {
                views<WebView>(scenario).any { shadowOf(it).lastLoadedUrl == "https://example.org/coroutines" }
            }
            // The page hands mail, app and phone links to other apps: the mail app gets the address whole, the app
            // link starts, and a phone link on a device with no dialer leaves the page as it was.
            val page = views<WebView>(scenario).first { shadowOf(it).lastLoadedUrl == "https://example.org/coroutines" }
            fun tap(link: String) = shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, AppTestSupport.linkRequest(link))
            scenario.onActivity { activity ->
                tap("mailto:bob@example.org")
                check(MailTo.parse(shadowOf(activity).nextStartedActivity.data.toString()).to == "bob@example.org")
                tap("intent://example.org/r/kotlin#Intent;scheme=https;end")
                check(shadowOf(activity).nextStartedActivity?.data == Uri.parse("https://example.org/r/kotlin"))
                shadowOf(activity.application).checkActivities(true)
                check(tap("tel:5550100"))
            }
        }
    }

    private inline fun <reified T : View> views(scenario: ActivityScenario<HomeActivity>): List<T> =
        allViews(scenario).filterIsInstance<T>()

    private fun allViews(scenario: ActivityScenario<HomeActivity>): List<View> {
        val out = mutableListOf<View>()
        fun walk(v: View) {
            out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        scenario.onActivity { walk(it.window.decorView) }
        return out
    }

    /** J11: a mention followed by punctuation links the name alone, not the stop or the comma. */
    @Test
    fun mentionsBeforePunctuationLinkTheNameAlone() {
        check(ProcessRedditUser.processMarkdown("thanks u/alice.") == "thanks [u/alice](https://www.reddit.com/user/alice).")
        check(ProcessRedditSubreddit.processMarkdown("see r/kotlin, too") == "see [r/kotlin](https://www.reddit.com/r/kotlin), too")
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
