/*
 * Holds the shared navigation for the settings tests: open Settings, click a row, wait for its
 * screen, and go back. Every wait treats the "Display mode" text as the sign that Settings is
 * showing, so all four helpers depend on that label staying on the Settings screen.
 */
package com.gartevia.reddit.settings

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescriptionExactly
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.gartevia.reddit.AppTestSupport
import com.gartevia.reddit.presentation.HomeActivity
import com.gartevia.reddit.waitForText

/** Starts the app as alice with the terms accepted and opens Settings from the Me tab's gear icon. */
fun ComposeTestRule.openSettingsSignedIn(): ActivityScenario<HomeActivity> {
    AppTestSupport.acceptTerms()
    AppTestSupport.signIn()
    val scenario = ActivityScenario.launch(HomeActivity::class.java)
    // The first composition may lag the launch, so the Me tab is polled for up to 10 seconds
    // before it is clicked.
    waitUntil(10_000) { onAllNodes(hasContentDescriptionExactly("me")).fetchSemanticsNodes().isNotEmpty() }
    onNodeWithContentDescription("me").performClick()
    // The gear is the Me page's one clickable, text-less icon (drawn over the page, so last).
    val gear = hasContentDescriptionExactly("") and hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)
    waitUntil(10_000) { onAllNodes(gear).fetchSemanticsNodes().isNotEmpty() }
    onAllNodes(gear).onLast().performClick()
    waitForText("Display mode")
    return scenario
}

/** Clicks a settings row by its label, scrolling it into view first. */
fun ComposeTestRule.clickSetting(label: String) {
    // Scrolls first so that a row below the visible area can be clicked. Fails if no node, or more
    // than one node, has exactly this text.
    onNodeWithText(label).performScrollTo().performClick()
}

/** Waits until Settings has been left for the screen that shows the text. */
fun ComposeTestRule.waitForScreenLeavingSettings(text: String, substring: Boolean = false) = waitUntil(10_000) {
    // Both parts are needed. Requiring the marker gone keeps a match from landing while Settings
    // is still shown. Requiring the text keeps the wait from passing mid-transition, before for
    // example "Upgrade to Pro" is composed after "Subscription" is clicked.
    onAllNodesWithText("Display mode").fetchSemanticsNodes().isEmpty() &&
        onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
}

/** Goes back (as the system back does) and waits until Settings shows again. */
fun ComposeTestRule.backToSettings(scenario: ActivityScenario<HomeActivity>) {
    // onActivity runs on the main thread, where the dispatcher hands the back event to the current
    // callback, as a system back press would.
    scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
    waitForText("Display mode")
    // Lets the restored Settings screen settle, so the next click acts on a stable tree.
    waitForIdle()
}
