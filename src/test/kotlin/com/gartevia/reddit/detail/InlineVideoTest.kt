/*
 * Two checks on the video post Compose animation demo. In the post detail, the mute button must
 * take the player's volume from 0 to 1 and store that choice in LocalConfig. In the feed, with
 * autoplay set to Wi-Fi only, no player view may appear while Robolectric's connectivity shadow
 * reports Wi-Fi down, and one must appear after Wi-Fi is reported connected. Player views are
 * classic Views, so they are found by id or by walking the View tree inside onActivity. The
 * autoplay setting and the network state are both set before launch.
 */
package com.gartevia.reddit.detail

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.gartevia.reddit.AppTestSupport
import com.gartevia.reddit.R
import com.gartevia.reddit.community.dumpOnTimeout
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.data.vo.AutoPlayCondition
import com.gartevia.reddit.presentation.HomeActivity
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import standin.reddit.RedditStandIn

/** J10 on the video post "Compose animation demo" (p5): the detail player's mute button, and autoplay on Wi-Fi only in the feed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class InlineVideoTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    /**
     * The getter builds a new LocalConfig on each access, so every read goes back to the stored
     * settings.
     */
    private val config get() = LocalConfig(ApplicationProvider.getApplicationContext())

    /** The mute button flips the player's volume and keeps the choice for the next player. */
    @Test
    fun muteButtonTogglesTheVolumeAndKeepsTheChoice() {
        AppTestSupport.acceptTerms()
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            composeRule.openPostFromFrontPage(VIDEO)
            // The mute button exists only once the detail's player is laid out, so its appearance
            // ends the wait.
            composeRule.dumpOnTimeout(scenario) { composeRule.waitUntil(15_000) { view(scenario, R.id.btn_mute) != null } }
            // The player must start at volume 0 before the button is pressed.
            assertEquals(0f, player(scenario).volume)
            // The click runs on the main thread inside onActivity; !! fails the test if the button
            // is gone.
            scenario.onActivity { it.findViewById<ImageView>(R.id.btn_mute)!!.performClick() }
            composeRule.waitForIdle()
            assertEquals(1f, player(scenario).volume)
            // A stored false means the unmuted choice is kept for the next player.
            assertFalse(config.isVideoMute())
        }
    }

    /** With "Wi-Fi only", the video card stays still off Wi-Fi and starts playing once Wi-Fi is connected. */
    @Test
    fun autoplayOnWifiOnlyWaitsForWifi() {
        AppTestSupport.acceptTerms()
        // The setting is stored before launch, so the feed reads WIFI from the start.
        config.autoPlayCondition = AutoPlayCondition.WIFI
        // Wi-Fi is reported down before the activity exists, so the feed never sees it connected
        // during the first half.
        wifi(false)
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            composeRule.waitUntil(15_000) { composeRule.onAllNodes(hasText(VIDEO)).fetchSemanticsNodes().isNotEmpty() ||
                composeRule.onAllNodes(hasText("Kotlin 2.1 is out")).fetchSemanticsNodes().isNotEmpty() }
            // The feed is found with the same matcher openPostFromFrontPage uses.
            val feed = composeRule.onAllNodes(hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).onFirst()
            feed.performScrollToNode(hasText(VIDEO))
            // An 80 px downward swipe from the centre nudges the list while the video card stays
            // on screen.
            feed.performTouchInput { swipeDown(startY = centerY, endY = centerY + 80f) }
            // An absence cannot be waited on, so the test idles for about two seconds, 20 times
            // 100 ms, before asserting.
            repeat(20) { composeRule.waitForIdle(); Thread.sleep(100) }
            // No player view may exist while Wi-Fi is down.
            assertEquals(null, view(scenario, R.id.playerView))
            wifi(true)
            // The same nudge after Wi-Fi comes up; a player view must then appear within ten
            // seconds.
            feed.performTouchInput { swipeDown(startY = centerY, endY = centerY + 80f) }
            composeRule.waitUntil(10_000) { composeRule.waitForIdle(); view(scenario, R.id.playerView) != null }
        }
    }

    /**
     * findViewById has to run on the main thread, so it runs in onActivity and passes its result
     * out through a local.
     */
    private fun view(scenario: ActivityScenario<HomeActivity>, id: Int): View? {
        var found: View? = null
        scenario.onActivity { found = it.findViewById(id) }
        return found
    }

    /** The detail's player (the feed's card player is another class). */
    private fun player(scenario: ActivityScenario<HomeActivity>): Player {
        // The walk overwrites found, so the last PlayerView in depth-first order wins; !! throws
        // if there is none or if it has no player.
        var found: PlayerView? = null
        fun walk(v: View) {
            if (v is PlayerView) found = v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        scenario.onActivity { walk(it.window.decorView) }
        return found!!.player!!
    }

    /**
     * Registers a Wi-Fi NetworkInfo with the shadow ConnectivityManager. on picks CONNECTED for
     * both the state and the detailed state; off picks DISCONNECTED. The 0 is the subtype and true
     * marks the network as available.
     */
    private fun wifi(on: Boolean) {
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        val state = if (on) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        val detailed = if (on) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, state))
    }

    /**
     * One server serves the class. VIDEO is the title of the video post.
     */
    companion object {
        private const val VIDEO = "Compose animation demo"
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
