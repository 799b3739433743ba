package com.gartevia.reddit.settings

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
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
import org.robolectric.shadows.ShadowToast
import standin.reddit.RedditStandIn

/** J38 with J34: the purchase screen opens, billing stays unpaid, so the Pro-only keyword filter refuses a new keyword. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ProLockTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun purchaseOpensAndKeywordFilterStaysLockedWhenUnpaid() {
        composeRule.openSettingsSignedIn().use { scenario ->
            val config = LocalConfig(ApplicationProvider.getApplicationContext())
            composeRule.clickSetting("Subscription")
            composeRule.waitForScreenLeavingSettings("Upgrade to Pro")
            // Fails with IllegalStateException if billing already reads Pro, because the keyword
            // refusal below only holds when the user is unpaid.
            check(!config.billingStatus.isPro())
            composeRule.backToSettings(scenario)

            composeRule.clickSetting("Keyword filter")
            composeRule.waitForScreenLeavingSettings("Add a keyword")
            composeRule.onNode(hasSetTextAction()).performTextInput("spoiler")
            // Submits the typed keyword with the text field's IME action rather than a button
            // click.
            composeRule.onNode(hasSetTextAction()).performImeAction()
            composeRule.waitForIdle()
            // Robolectric's ShadowToast keeps the latest toast shown, so the refusal text is read
            // without any view lookup.
            assertEquals("This feature needs Pro", ShadowToast.getTextOfLatestToast())
            // The list must still be empty, which shows the refused keyword was not stored.
            assertEquals(emptyList<String>(), config.keywordList)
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
