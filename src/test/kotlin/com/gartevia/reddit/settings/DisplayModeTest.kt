/*
 * Switches Display mode to Dark and then Light from Settings. After each choice it checks two
 * things: the value stored in LocalConfig, and the colour scheme held by the activity's
 * SharedViewModel. Darkness is judged from the scheme's background luminance. Because the redraw
 * can trail the click, the scheme check polls for up to 5 000 ms, while the stored mode is
 * asserted at once.
 */
package com.gartevia.reddit.settings

import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.gartevia.reddit.AppTestSupport
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.data.vo.ThemeMode
import com.gartevia.reddit.presentation.SharedViewModel
import com.gartevia.reddit.waitForText
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.reddit.RedditStandIn

/** J30: choosing Dark, then Light, in Settings stores LocalConfig.themeMode and redraws the app with that scheme. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DisplayModeTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun darkThenLightIsStoredAndApplied() {
        composeRule.openSettingsSignedIn().use { scenario ->
            val config = LocalConfig(ApplicationProvider.getApplicationContext())
            // Reads the scheme on the activity's thread through onActivity, copying the result out
            // through a local var because the lambda returns nothing. ViewModelProvider on the
            // activity gives the activity-scoped SharedViewModel.
            fun isDarkScheme(): Boolean {
                var dark = false
                // Luminance runs from 0 to 1; for example, a background of 0.05 counts as dark and
                // one of 0.95 as light.
                scenario.onActivity { dark = ViewModelProvider(it)[SharedViewModel::class.java].colorScheme.background.luminance() < 0.5f }
                return dark
            }
            // The test expects the app to start on a light scheme.
            check(!isDarkScheme())

            composeRule.clickSetting("Display mode")
            composeRule.onNodeWithText("Dark").performClick()
            composeRule.waitForText("Dark")
            // A LocalConfig built from the application context shows the stored mode, not a
            // screen's own copy.
            assertEquals(ThemeMode.DARK, config.themeMode)
            // Polls until the redraw has applied the dark scheme.
            composeRule.waitUntil(5_000) { isDarkScheme() }

            composeRule.clickSetting("Display mode")
            composeRule.onNodeWithText("Light").performClick()
            composeRule.waitForText("Light")
            assertEquals(ThemeMode.LIGHT, config.themeMode)
            composeRule.waitUntil(5_000) { !isDarkScheme() }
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
