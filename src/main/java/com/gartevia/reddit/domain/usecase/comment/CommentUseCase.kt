/*
 * Wraps delete, save, reply and vote on a comment as cold flows that each emit one Result and run
 * on Dispatchers.IO. Every method checks the login first and emits Result.Error(NoLoginException)
 * when logged out. Exceptions thrown while building the Result are caught and emitted as
 * Result.Error.
 */
package com.gartevia.reddit.domain.usecase.comment

import com.gartevia.reddit.core.log.AppLog
import com.zalveno.araw.models.Comment
import com.zalveno.araw.models.base.Replyable
import com.zalveno.araw.models.enums.Vote
import com.gartevia.reddit.data.exception.NoLoginException
import com.gartevia.reddit.data.extra.AuthHelperWrapper
import com.gartevia.reddit.data.vo.ReplyResponse
import com.gartevia.reddit.domain.common.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CommentUseCase(
    private val authHelperWrapper: AuthHelperWrapper,
) {

    /**
     * A null redditClient or contributionsClient yields Success(false), not an Error; true means
     * the delete call returned non-null.
     */
    fun delete(comment: Comment): Flow<Result<Boolean>> = flow { emit(
        if (!authHelperWrapper.isLogin()) Result.Error(NoLoginException())
        else Result.Success(authHelperWrapper.current().redditClient
            ?.contributionsClient?.delete(comment) != null)
    ) }.catch { emit(Result.Error(it)) }
        .flowOn(Dispatchers.IO)

    fun save(save: Boolean, comment: Comment): Flow<Result<Boolean>> = flow { emit(
        if (!authHelperWrapper.isLogin()) Result.Error(NoLoginException())
        else Result.Success(authHelperWrapper.current().redditClient
            ?.contributionsClient?.save(save, comment) != null)
    ) }.catch { emit(Result.Error(it)) }
        .flowOn(Dispatchers.IO)

    /**
     * Marked suspend, so callers need a coroutine, yet the reply is only sent when the flow is
     * collected.
     */
    suspend fun reply(replyable: Replyable, text: String): Flow<Result<ReplyResponse>> = flow { emit(
        if (!authHelperWrapper.isLogin()) Result.Error(NoLoginException())
        else when(val reply = authHelperWrapper.current().redditClient
            ?.contributionsClient?.reply(replyable, text)) {
            // A missing client is reported as Success carrying unknownError, so callers must
            // inspect the ReplyResponse, not just the Result type, to detect failure.
            null -> Result.Success(ReplyResponse(null).unknownError())

            else -> {
                AppLog.print("json = ${reply.json}")

                when {
                    // On success the response holds the first returned thing's data, or null when
                    // the list is empty.
                    reply.json.errors.isNullOrEmpty() -> Result.Success(
                        ReplyResponse(reply.json.data?.things?.firstOrNull()?.data)
                    )

                    else -> when (val errors = reply.json.errors?.flatten()) {
                        // Null or empty flattened errors both fall back to unknownError.
                        null -> Result.Success(ReplyResponse(null).unknownError())

                        else -> if (errors.isEmpty()) {
                            Result.Success(ReplyResponse(null).unknownError())
                        } else {
                            // Use the second entry when the flattened error list has more than one
                            val index = when(errors.size) {
                                in Int.MIN_VALUE..1 -> 0
                                else -> 1
                            }

                            // The range reaches only sizes of one here, since empty lists were
                            // handled above; for example, size 1 gives errors[0] and size 3 gives
                            // errors[1].
                            Result.Success(ReplyResponse(null, errors[index]))
                        }
                    }
                }
            }
        }
    ) }.catch { emit(Result.Error(it)) }
        .flowOn(Dispatchers.IO)

    /**
     * Follows the same login check and non-null-means-true rule as delete and save.
     */
    fun vote(vote: Vote, comment: Comment): Flow<Result<Boolean>> = flow { emit(
        if (!authHelperWrapper.isLogin()) Result.Error(NoLoginException())
        else Result.Success(authHelperWrapper.current().redditClient
            ?.contributionsClient?.vote(vote, comment) != null)
    ) }.catch { emit(Result.Error(it)) }
        .flowOn(Dispatchers.IO)
}
