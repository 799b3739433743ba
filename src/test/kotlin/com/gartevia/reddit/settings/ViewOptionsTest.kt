package com.gartevia.reddit.settings

import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import com.gartevia.reddit.AppTestSupport
import com.gartevia.reddit.core.config.LocalConfig
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.reddit.RedditStandIn

/** J33: the NSFW switches are stored locally, and "show NSFW" also reaches the account's over_18 preference. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ViewOptionsTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun nsfwSwitchesAreStored() {
        composeRule.openSettingsSignedIn().use {
            val config = LocalConfig(ApplicationProvider.getApplicationContext())
            val alice = server.state.users["alice"]!!
            // Switches in screen order: translate icon, show NSFW, blur NSFW.
            val switches = { composeRule.onAllNodes(isToggleable()) }
            // The starting blur value is not assumed, so the test expects it flipped from whatever
            // it was.
            val blurBefore = config.blurNSFW
            // The screen first reads the account's preference (over_18 is false in the seed).
            composeRule.waitUntil(10_000) { composeRule.waitForIdle(); !config.showNSFW }
            switches()[1].assertIsOff()

            composeRule.clickSetting("Show NSFW content")
            composeRule.waitUntil(10_000) { composeRule.waitForIdle(); alice.prefs["over_18"] == true }
            check(config.showNSFW)
            switches()[1].assertIsOn()

            composeRule.clickSetting("Blur NSFW images")
            composeRule.waitUntil(5_000) { composeRule.waitForIdle(); config.blurNSFW == !blurBefore }
            if (blurBefore) switches()[2].assertIsOff() else switches()[2].assertIsOn()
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
