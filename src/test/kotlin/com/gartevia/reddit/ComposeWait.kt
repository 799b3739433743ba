package com.gartevia.reddit

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText

/** Waits until some node shows one of the texts (the stand-in answers on other threads). */
fun ComposeTestRule.waitForText(vararg texts: String, substring: Boolean = false) =
    waitUntil(10_000) { texts.any { onAllNodesWithText(it, substring).fetchSemanticsNodes().isNotEmpty() } }

/** Titles of the stand-in's posts in the communities of the signed-out front page (seed.json). */
val frontPageTitles = arrayOf("Kotlin 2.1 is out", "Coroutines explained", "Sunset over the bay", "Three mountains",
    "Compose animation demo", "Which build tool do you use?", "How do I learn Flow?")
