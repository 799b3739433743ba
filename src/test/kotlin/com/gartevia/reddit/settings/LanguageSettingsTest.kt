/*
 * Opens "Translate into" from Settings, picks "Basque - Euskara", and checks that LocalConfig
 * stores the language code "eu". It then returns to Settings and reopens the screen, where the
 * picked language must be the topmost row. Rows are recognised by the " - " that separates their
 * names, and order is judged by on-screen position rather than node order.
 */
package com.gartevia.reddit.settings

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.gartevia.reddit.AppTestSupport
import com.gartevia.reddit.core.config.LocalConfig
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.reddit.RedditStandIn

/** J32: Translate into opens the language list; picking Basque stores it in LocalConfig and it leads the list when the screen opens again. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LanguageSettingsTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun pickedLanguageIsStoredAndListedFirst() {
        composeRule.openSettingsSignedIn().use { scenario ->
            val config = LocalConfig(ApplicationProvider.getApplicationContext())
            composeRule.clickSetting("Translate into")
            composeRule.waitForScreenLeavingSettings("Language")
            composeRule.onNodeWithText("Basque - Euskara").performClick()
            composeRule.waitForIdle()
            // Read from a LocalConfig over the application context once the click has settled.
            assertEquals("eu", config.language.code)

            // backToSettings takes the scenario to return to the Settings list before the screen
            // is reopened.
            composeRule.backToSettings(scenario)
            composeRule.clickSetting("Translate into")
            composeRule.waitForScreenLeavingSettings("Language")
            // Every language row contains " - ", so this collects all of them.
            val rows = composeRule.onAllNodes(hasText(" - ", substring = true)).fetchSemanticsNodes()
            // The row with the smallest top edge is the first one drawn; for example, tops of 200
            // and 260 pick the row at 200. Its first text value must be the picked language.
            assertEquals("Basque - Euskara", rows.minBy { it.boundsInRoot.top }.config[SemanticsProperties.Text].first().text)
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
