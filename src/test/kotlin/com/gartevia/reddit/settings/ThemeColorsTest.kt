/*
 * Reads the app's current primary colour from the activity's SharedViewModel, opens Custom theme,
 * finds the colour swatches by their semantics, and taps one. It then checks the scheme stored in
 * LocalConfig and polls the view model until the primary colour differs from the value read before
 * the tap.
 */
package com.gartevia.reddit.settings

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.gartevia.reddit.AppTestSupport
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.data.vo.ColorSchemeConfig
import com.gartevia.reddit.presentation.SharedViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.reddit.RedditStandIn

/** J31: unpaid, Custom theme offers the small palette only; tapping a swatch stores it in LocalConfig.colorScheme and recolours the app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ThemeColorsTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun unpaidPaletteAndPickedColourIsStored() {
        composeRule.openSettingsSignedIn().use { scenario ->
            val config = LocalConfig(ApplicationProvider.getApplicationContext())
            // Reads on the main thread through onActivity, which runs the block before returning.
            // ViewModelProvider, with the activity as owner, gives the activity's own
            // SharedViewModel.
            fun primary(): Color {
                var color = Color.Unspecified
                scenario.onActivity { color = ViewModelProvider(it)[SharedViewModel::class.java].colorScheme.primary }
                return color
            }
            // Captured before the tap so the later wait can detect the recolour.
            val before = primary()
            composeRule.clickSetting("Custom theme")
            composeRule.waitForScreenLeavingSettings("Pick a theme")
            composeRule.waitForIdle()

            // Swatches are the clickables with neither text nor description: "Follow system" first, then the palette.
            val swatch = hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text) and
                SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription)
            val swatches = composeRule.onAllNodes(swatch)
            // 16 nodes: the Follow system swatch plus a 15-colour palette for an unpaid user.
            assertEquals(1 + 15, swatches.fetchSemanticsNodes().size)
            // Index 7 skips Follow system and picks the seventh palette colour, which the next
            // check expects stored as seed 0xFF00668B.
            swatches[1 + 6].performClick()
            composeRule.waitForIdle()
            // Picking a palette colour must also switch followSystem off.
            assertEquals(ColorSchemeConfig(followSystem = false, seedColor = Color(0xFF00668B)), config.colorScheme)
            // The recolour may come a frame or more later, so this polls the primary colour for up
            // to 5 seconds.
            composeRule.waitUntil(5_000) { primary() != before }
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
