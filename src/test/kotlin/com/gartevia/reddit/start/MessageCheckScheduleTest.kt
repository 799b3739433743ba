/*
 * Launches the app without signing in and waits for the front page, as a sign that start-up has
 * run. It then asks WorkManager for the unique work named MessageCheck. The check is that there is
 * exactly one entry, still enqueued and tagged with NotificationWorker's class name.
 */
package com.gartevia.reddit.start

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.gartevia.reddit.AppTestSupport
import com.gartevia.reddit.core.worker.NotificationWorker
import com.gartevia.reddit.frontPageTitles
import com.gartevia.reddit.presentation.HomeActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.reddit.RedditStandIn

/** B1: starting the app schedules the periodic message check in WorkManager, once, under its unique name. */
@RunWith(RobolectricTestRunner::class)
class MessageCheckScheduleTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun startSchedulesTheMessageCheck() {
        AppTestSupport.acceptTerms()
        ActivityScenario.launch(HomeActivity::class.java).use {
            // Any of the front-page titles counts, whichever the feed shows first.
            composeRule.waitUntil(10_000) {
                frontPageTitles.any { composeRule.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() }
            }
            // get() blocks until WorkManager answers the query.
            val infos = WorkManager.getInstance(ApplicationProvider.getApplicationContext())
                .getWorkInfosForUniqueWork("MessageCheck").get()
            // Exactly one entry means start-up did not add a second run under the same unique
            // name.
            assertEquals(1, infos.size)
            assertEquals(WorkInfo.State.ENQUEUED, infos[0].state)
            // WorkManager tags each request with its worker's class name, which ties this work to
            // NotificationWorker.
            check(NotificationWorker::class.java.name in infos[0].tags)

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
