/*
 * Opens Settings signed in, enters the blocked-users screen, and round-trips the "troll" account:
 * Unblock, then Block again. After each click it polls the RedditStandIn server's record of
 * alice's blocked list until the change arrives. Only then does it wait for the button to swap
 * label. Finally it taps the row and expects the profile's "About" text.
 */
package com.gartevia.reddit.settings

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.gartevia.reddit.AppTestSupport
import com.gartevia.reddit.community.dumpOnTimeout
import com.gartevia.reddit.waitForText
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.reddit.RedditStandIn

/** J35: Settings' blocked users lists troll; Unblock and Block again reach the stand-in; the row opens the profile. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BlockedUsersTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun blockedUserIsListedUnblockedAndBlockedAgain() {
        // The scenario opened by openSettingsSignedIn is closed by use when the block ends.
        composeRule.openSettingsSignedIn().use { scenario ->
            composeRule.clickSetting("Manage blocked users")
            composeRule.dumpOnTimeout(scenario) { composeRule.waitForScreenLeavingSettings("troll") }
            composeRule.onNode(hasText("Unblock") and hasClickAction()).performClick()
            // The server must drop "troll" within 10 000 ms; the "Block" label is awaited only
            // after that.
            composeRule.waitUntil(10_000) { !blocked("troll") }
            composeRule.waitForText("Block")
            // Both labels contain "Block", so the clickable one is matched by its exact text.
            composeRule.onNode(hasText("Block") and hasClickAction()).performClick()
            composeRule.waitUntil(10_000) { blocked("troll") }
            composeRule.waitForText("Unblock")
            // Tapping the row's name opens the profile, shown by "About".
            composeRule.onNodeWithText("troll").performClick()
            composeRule.waitForText("About")
        }
    }

    /**
     * Reads under the server state's lock; getValue throws if there is no "alice" user.
     */
    private fun blocked(name: String) = synchronized(server.state) { name in server.state.users.getValue("alice").blocked }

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
