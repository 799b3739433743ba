/*
 * Exercises the Room history table through HistoryRepository and the history use cases. Each row
 * is a HistorySubmission wrapping a Submission fetched from the RedditStandIn server by a userless
 * client. Every database call goes through io on Dispatchers.IO, and each test clears the table
 * first so that the other test's rows do not leak in. The first test covers insert, update and
 * delete by id. The second covers the use cases: saving a post again replaces its row, the list
 * comes newest first, and an empty table gives an error result.
 */
package com.gartevia.reddit.data.db

import androidx.test.core.app.ApplicationProvider
import com.gartevia.reddit.AppTestSupport
import com.gartevia.reddit.RedditApplication
import com.gartevia.reddit.core.constant.Constant
import com.gartevia.reddit.data.exception.EmptyResultException
import com.gartevia.reddit.data.vo.wrap.HistorySubmission
import com.gartevia.reddit.domain.common.data
import com.gartevia.reddit.domain.common.error
import com.gartevia.reddit.domain.usecase.history.AddHistoryUseCase
import com.gartevia.reddit.domain.usecase.history.ClearHistoryUseCase
import com.gartevia.reddit.domain.usecase.history.DeleteHistoryUseCase
import com.gartevia.reddit.domain.usecase.history.GetAllHistoryUseCase
import com.zalveno.araw.helpers.AuthUserlessHelper
import com.zalveno.araw.models.Submission
import com.zalveno.araw.models.enums.SubmissionsSorting
import com.zalveno.araw.models.enums.TimePeriod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.reddit.RedditStandIn

/**
 * The history table in RedditDatabase (Room), reached the way the app reaches it: HistoryRepository
 * and the history use cases, built as the Hilt component builds them. Posts come from the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryTableTest {

    /**
     * The repository is built directly on the application context, with no Hilt involved.
     */
    private val repository = HistoryRepository(ApplicationProvider.getApplicationContext<RedditApplication>())

    /** Room refuses the main thread; the app's view models call it from Dispatchers.IO too. */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Fetches one page of two posts sorted by new. Each !! fails the test at once if the client or
     * the page is missing. The callers destructure the result, so at least two posts must come
     * back.
     */
    private fun twoPosts(): List<Submission> = io {
        AuthUserlessHelper(ApplicationProvider.getApplicationContext(), Constant.CLIENT_ID).redditClient!!
            .contributionsClient.createSubmissionsFetcher(null, 2, SubmissionsSorting.NEW, TimePeriod.ALL_TIME).fetchNext()!!
    }

    @Test
    fun rowsAreInsertedUpdatedAndDeletedById() {
        // Both rows start at created 1_000, so an update to a alone can be told apart from b.
        val (a, b) = twoPosts().map { HistorySubmission(it.id, it, 1_000L) }
        io {
            repository.clear()
            repository.insert(listOf(a, b))
            // HistorySubmission has copy, so it is a data class, and the row read back is compared
            // with the inserted one property by property.
            assertEquals(a, repository.loadHistoryById(a.id))

            // update changes only the rows whose ids are listed: a moves to 2_000 while b stays at
            // 1_000.
            repository.update(listOf(a.copy(created = 2_000L)))
            assertEquals(2_000L, repository.loadHistoryById(a.id)!!.created)
            assertEquals(1_000L, repository.loadHistoryById(b.id)!!.created)

            // After deleting by id, a is gone and b reads back unchanged.
            repository.delete(a.id)
            assertNull(repository.loadHistoryById(a.id))
            assertEquals(b, repository.loadHistoryById(b.id))
        }
    }

    @Test
    fun aPostOpenedAgainKeepsOneRowNewestFirstAndAnEmptyHistoryIsAnError() {
        val (first, second) = twoPosts()
        val add = AddHistoryUseCase(repository)
        val getAll = GetAllHistoryUseCase(repository)
        io {
            // The table is cleared through the use case, which starts the test from empty.
            ClearHistoryUseCase(repository).clear()
            add.save(HistorySubmission(first.id, first, 1_000L))
            add.save(HistorySubmission(second.id, second, 2_000L))
            // The first post is saved again at 3_000. One row per id is expected, with created
            // moved to 3_000.
            add.save(HistorySubmission(first.id, first, 3_000L))
            // Traced: first at 3_000 and then second at 2_000. A leftover row for first at 1_000
            // would make the list three long and fail the check.
            assertEquals(listOf(first.id to 3_000L, second.id to 2_000L),
                getAll().first().data!!.map { it.id to it.created })

            DeleteHistoryUseCase(repository).delete(first.id)
            DeleteHistoryUseCase(repository).delete(second.id)
            // With both rows deleted, getAll emits a result whose error is EmptyResultException,
            // not data holding an empty list.
            assertTrue(getAll().first().error is EmptyResultException)
        }
    }

    /**
     * One server serves the class; it is started before the first test and stopped after the last.
     */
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
