/*
 * From Settings, "Send feedback by email" must start a send intent aimed at mail apps and carrying
 * exactly one recipient. "Post feedback" must then open the post screen, recognised by its "Body
 * text (optional)" field. The started intent is taken from the Robolectric shadow of the activity
 * rather than from the screen.
 */
package com.gartevia.reddit.settings

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.gartevia.reddit.AppTestSupport
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.reddit.RedditStandIn

/** J36: feedback by email starts a mail intent to the feedback address; feedback by post opens the post screen (the app's community is unknown here, so no subscribe prompt). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FeedbackTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun mailIntentThenPostScreen() {
        composeRule.openSettingsSignedIn().use { scenario ->
            composeRule.clickSetting("Send feedback by email")
            composeRule.waitForIdle()
            // onActivity runs on the activity's thread, so the intent is copied out through a
            // local var; nextStartedActivity returns the next recorded start, or null if none is
            // left.
            var intent: Intent? = null
            scenario.onActivity { intent = shadowOf(it).nextStartedActivity }
            // Fails here if tapping the row started no activity.
            val mail = checkNotNull(intent)
            assertEquals(Intent.ACTION_SEND, mail.action)
            // ACTION_SEND with a "mailto:" selector is the usual way to offer only email apps
            // while still sending extras.
            assertEquals("mailto:", mail.selector?.data.toString())
            // The recipients list must hold exactly one address.
            assertEquals(listOf("feedback@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)?.toList())

            composeRule.clickSetting("Post feedback")
            composeRule.waitForScreenLeavingSettings("Body text (optional)")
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
