/*
 * Wraps comment loading from the Reddit client library into cold flows of Result that run on the
 * IO dispatcher. createCommentFetcher builds a paging CommentsFetcher from the current session's
 * client, and returns null when there is no client. Callers then pass that fetcher to fetchNext
 * once per page. moreChildren expands a MoreComments placeholder of a submission in a single
 * request. fetchNext turns every failure into a typed exception, using whether the fetcher had
 * started to tell a first-load failure from a later-page failure.
 */
package com.gartevia.reddit.domain.usecase.comment

import com.zalveno.araw.fetcher.CommentsFetcher
import com.zalveno.araw.models.MoreComments
import com.zalveno.araw.models.Submission
import com.zalveno.araw.models.base.CommentData
import com.zalveno.araw.models.enums.CommentsSorting
import com.gartevia.reddit.data.exception.EmptyResultException
import com.gartevia.reddit.data.exception.LoadFailedException
import com.gartevia.reddit.data.exception.LoadMoreFailedException
import com.gartevia.reddit.data.exception.NoMoreDataException
import com.gartevia.reddit.data.extra.AuthHelperWrapper
import com.gartevia.reddit.domain.common.Result

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Fetch comment.
 */
class CommentFetchUseCase(
    private val authHelperWrapper: AuthHelperWrapper,
) {
    /**
     * Fetch next.
     */
    suspend fun fetchNext(
        fetcher: CommentsFetcher,
    ): Flow<Result<List<CommentData>>> {
        return flow {
            // Captured before fetchNext runs, so the branches below judge this page by the
            // fetcher's state before the call.
            val hasStarted = fetcher.hasStarted()

            // A started fetcher with no next page ends the flow with NoMoreDataException without
            // calling fetchNext.
            if (hasStarted &&
                !fetcher.hasNext()
            ) {
                emit(Result.Error(NoMoreDataException()))
                return@flow
            }

            val comments = fetcher.fetchNext()
            // A null page means the fetch failed. It is reported as LoadMoreFailed for a later
            // page and LoadFailed for the first page.
            if (comments == null) {
                if (hasStarted) {
                    emit(Result.Error(LoadMoreFailedException()))
                } else {
                    emit(Result.Error(LoadFailedException()))
                }
                return@flow
            }

            // An empty first page means there are no comments (EmptyResult), while an empty later
            // page means paging is finished (NoMoreData).
            if (comments.isEmpty()) {
                if (hasStarted) {
                    emit(Result.Error(NoMoreDataException()))
                } else {
                    emit(Result.Error(EmptyResultException()))
                }
                return@flow
            }

            emit(Result.Success(data = comments))
        }.catch { error ->
            error.printStackTrace()

            // Exceptions are split the same way as a null page, but against the fetcher's state at
            // the time of the failure.
            if (fetcher.hasStarted()) {
                emit(Result.Error(LoadMoreFailedException()))
            } else {
                emit(Result.Error(LoadFailedException()))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Load more children.
     */
    suspend fun moreChildren(
        moreComments: MoreComments,
        submission: Submission,
        sorting: CommentsSorting? = null,
        limitChildren: Boolean? = null,
        depth: Int? = null,
    ): Flow<Result<List<CommentData>>> {
        return flow {
            // With no client the safe-call chain yields null, and that is reported just like an
            // empty reply, as EmptyResultException.
            val comments = authHelperWrapper.current().redditClient
                ?.contributionsClient
                ?.moreChildren(
                    moreComments,
                    submission,
                    sorting,
                    limitChildren,
                    depth
                )

            if (comments.isNullOrEmpty()) {
                emit(Result.Error(EmptyResultException()))
            } else {
                emit(Result.Success(data = comments))
            }
        }.catch { error ->
            emit(Result.Error(error))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Create comment fetcher.
     */
    fun createCommentFetcher(
        submissionId: String,
        focusedCommentId: String? = null,
        focusedCommentParentsNum: Int? = null,
        sorting: CommentsSorting = CommentsFetcher.DEFAULT_SORTING,
        limit: Long = 100,
        depth: Int? = null,
    ): CommentsFetcher? {
        // Returns null when the current session has no client. Sorting defaults to the fetcher's
        // default and limit to 100.
        return authHelperWrapper.current().redditClient
            ?.contributionsClient
            ?.createCommentsFetcher(
                submissionId,
                focusedCommentId,
                focusedCommentParentsNum,
                sorting,
                limit,
                depth
            )
    }
}
