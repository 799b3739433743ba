/*
 * Runs NotificationWorker once and reads what it posted from Robolectric's NotificationManager
 * shadow. The worker is built with TestListenableWorkerBuilder and the app's worker factory, so
 * its injected dependencies match what WorkManager would supply. The last-check time in
 * LocalConfig, kept in epoch seconds, decides which messages count. The first test does not set it
 * and expects one notification; the second sets it to now and expects none.
 */
package com.gartevia.reddit.core.worker

import android.app.Notification
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.gartevia.reddit.AppTestSupport
import com.gartevia.reddit.RedditApplication
import com.gartevia.reddit.core.config.LocalConfig
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.reddit.RedditStandIn

/**
 * B2: the message check, built as WorkManager builds it (the app's HiltWorkerFactory), posts a
 * notification for each unread message since the last check and none when nothing came in.
 * Of alice's messages in the stand-in's seed only carol's counts: bob's is read, troll is blocked.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationWorkerTest {

    private val app = ApplicationProvider.getApplicationContext<RedditApplication>()

    /**
     * doWork runs on the calling test thread and returns its Result directly, with no WorkManager
     * queue involved.
     */
    private fun runCheck(): ListenableWorker.Result =
        TestListenableWorkerBuilder.from(app, NotificationWorker::class.java)
            .setWorkerFactory(app.workerFactory).build().doWork()

    /**
     * Returns the titles of every notification the shadow recorded. A missing title becomes the
     * text null through toString.
     */
    private fun postedTitles() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        .map { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() }

    @Test
    fun postsANotificationForEachUnreadMessageAndRecordsTheCheck() {
        AppTestSupport.signIn()
        // Taken in seconds, the same unit this test stores in LocalConfig.
        val before = System.currentTimeMillis() / 1000
        assertEquals(ListenableWorker.Result.success(), runCheck())
        // A list comparison checks the count as well as the title, so a second notification would
        // also fail it.
        assertEquals(listOf("carol"), postedTitles())
        // The run must record its check time at or after the moment taken before it.
        assertTrue(LocalConfig(app).getLastNotificationCheckTime() >= before)
    }

    @Test
    fun postsNoneWhenNothingCameInSinceTheLastCheck() {
        AppTestSupport.signIn()
        // With the last check set to now, no message is newer, so the run must still succeed but
        // post nothing.
        LocalConfig(app).setLastNotificationCheckTime(System.currentTimeMillis() / 1000)
        assertEquals(ListenableWorker.Result.success(), runCheck())
        assertEquals(emptyList<String>(), postedTitles())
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
