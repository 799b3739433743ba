package com.gartevia.reddit.settings

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.gartevia.reddit.AppTestSupport
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.reddit.RedditStandIn

/** J29: the settings entries open their screens (blocked users: BlockedUsersTest), and back returns to Settings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SettingsEntriesTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun eachEntryOpensItsScreen() {
        composeRule.openSettingsSignedIn().use { scenario ->
            val entries = listOf(
                "Keyword filter" to "Add a keyword",
                "Subscription" to "Upgrade to Pro",
                "Custom theme" to "Theme",
                "Translate into" to "Language",
                "Privacy policy" to "app.example",
            )
            // Each pair is a row label and a text its screen shows. An entry whose screen never
            // shows that text fails after the 10-second wait.
            for ((entry, screen) in entries) {
                composeRule.clickSetting(entry)
                // Only app.example is matched as a substring; the other four texts must equal a
                // node's whole text.
                composeRule.waitForScreenLeavingSettings(screen, substring = screen == "app.example")
                composeRule.backToSettings(scenario)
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
