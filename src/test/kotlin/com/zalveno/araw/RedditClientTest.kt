package com.zalveno.araw

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.gartevia.reddit.core.constant.Constant
import com.zalveno.araw.helpers.AuthUserlessHelper
import com.zalveno.araw.models.enums.SubmissionsSorting
import com.zalveno.araw.models.enums.TimePeriod
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.reddit.RedditStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RedditClientTest {

    private lateinit var server: RedditStandIn

    @Before
    fun startServer() {
        server = RedditStandIn.start()
        // Both hosts are set, so token requests and API calls reach the same fresh server.
        RedditHosts.apiBaseUrl = server.baseUrl + "/"
        RedditHosts.authBaseUrl = server.baseUrl + "/"
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun listingPagesFollowAfterUntilTheEnd() {
        val client = AuthUserlessHelper(ApplicationProvider.getApplicationContext(), Constant.CLIENT_ID).redditClient!!
        // The first page's size is checked against the 2 passed here.
        val fetcher = client.contributionsClient.createSubmissionsFetcher(null, 2, SubmissionsSorting.NEW, TimePeriod.ALL_TIME)
        assertFalse(fetcher.hasStarted())
        val first = fetcher.fetchNext()!!
        assertEquals(2, first.size)
        val seen = first.map { it.id }.toMutableList()
        // Drains every remaining page, so the loop ends only when the fetcher reports no next
        // page.
        while (fetcher.hasNext()) seen += fetcher.fetchNext()!!.map { it.id }
        assertTrue(fetcher.hasStarted())
        // Equal counts mean that no id came back on two pages.
        assertEquals("no post comes twice", seen.size, seen.toSet().size)
        assertTrue(seen.size > 2)
    }

    @Test
    fun aRefusedClientIdGivesNoToken() {
        val helper = AuthUserlessHelper(ApplicationProvider.getApplicationContext(), "someone-else")
        assertNull(helper.accessToken())
    }
}
