/*
 * Wraps single actions on submissions and saveable items as cold flows that each emit one Result.
 * Each method first checks login through authHelperWrapper. If the user is not logged in, it emits
 * Result.Error with NoLoginException and never touches the client. Otherwise it reads the current
 * redditClient and calls the matching contributionsClient operation. It then emits Success(true),
 * or Success(false) when redditClient or contributionsClient is null. Thrown exceptions become
 * Result.Error, and the work runs on Dispatchers.IO.
 */
package com.gartevia.reddit.domain.usecase.common

import com.zalveno.araw.models.Submission
import com.zalveno.araw.models.base.Saveable
import com.zalveno.araw.models.enums.Vote
import com.gartevia.reddit.data.exception.NoLoginException
import com.gartevia.reddit.data.extra.AuthHelperWrapper
import com.gartevia.reddit.domain.common.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Holds no state besides authHelperWrapper, and every flow reads current() only when collected, so
 * the client used is the one current at collection time rather than at call time.
 */
class SubmissionUseCase(
    private val authHelperWrapper: AuthHelperWrapper,
) {
    /**
     * Sends the given vote for the submission; collecting the flow twice sends it twice, since
     * nothing is cached.
     */
    fun vote(vote: Vote, submission: Submission): Flow<Result<Boolean>> = flow<Result<Boolean>> {
        if (authHelperWrapper.isLogin().not()) {
            emit(Result.Error(NoLoginException()))
            // Ends the flow here, so a logged-out collector sees only the error and no later
            // Success.
            return@flow
        }

        val client = authHelperWrapper.current().redditClient
        val contributionClient = client?.contributionsClient

        // sent is null when redditClient or contributionsClient is null, which yields
        // Success(false); otherwise it holds whatever the vote call returned.
        val sent = client?.let {
            contributionClient?.vote(vote, submission)
        }

        emit(Result.Success(sent != null))
    }.catch {
        emit(Result.Error(it))
    }.flowOn(Dispatchers.IO)

    /**
     * Deletes the submission, with the same login check, null handling and error mapping as vote.
     */
    fun delete(submission: Submission): Flow<Result<Boolean>> = flow<Result<Boolean>> {
        if (authHelperWrapper.isLogin().not()) {
            emit(Result.Error(NoLoginException()))
            return@flow
        }
        val client = authHelperWrapper.current().redditClient
        val contributionClient = client?.contributionsClient

        val sent = client?.let {
            contributionClient?.delete(submission)
        }

        emit(Result.Success(sent != null))
    }.catch {
        emit(Result.Error(it))
    }.flowOn(Dispatchers.IO)

    /**
     * Takes any Saveable, not only a Submission, and passes the save flag through unchanged, so
     * the same method both saves (true) and unsaves (false).
     */
    fun save(save: Boolean, saveable: Saveable): Flow<Result<Boolean>> = flow<Result<Boolean>> {
        if (authHelperWrapper.isLogin().not()) {
            emit(Result.Error(NoLoginException()))
            return@flow
        }
        val client = authHelperWrapper.current().redditClient
        val contributionClient = client?.contributionsClient

        val sent = client?.let {
            contributionClient?.save(save, saveable)
        }

        emit(Result.Success(sent != null))
    }.catch {
        emit(Result.Error(it))
    }.flowOn(Dispatchers.IO)


    /**
     * Marks the submission as NSFW, emitting Success(false) only when no client is available.
     */
    fun markAsNsfw(submission: Submission): Flow<Result<Boolean>> = flow<Result<Boolean>> {
        if (authHelperWrapper.isLogin().not()) {
            emit(Result.Error(NoLoginException()))
            return@flow
        }
        val client = authHelperWrapper.current().redditClient
        val contributionClient = client?.contributionsClient

        val sent = client?.let {
            contributionClient?.markAsNsfw(submission)
        }
        emit(Result.Success(sent != null))
    }.catch {
        emit(Result.Error(it))
    }.flowOn(Dispatchers.IO)


    /**
     * Reverses markAsNsfw through unmarkAsNsfw, with the same result rules.
     */
    fun unMarkAsNsfw(submission: Submission): Flow<Result<Boolean>> = flow<Result<Boolean>> {
        if (authHelperWrapper.isLogin().not()) {
            emit(Result.Error(NoLoginException()))
            return@flow
        }
        val client = authHelperWrapper.current().redditClient
        val contributionClient = client?.contributionsClient

        val sent = client?.let {
            contributionClient?.unmarkAsNsfw(submission)
        }
        emit(Result.Success(sent != null))
    }.catch {
        emit(Result.Error(it))
    }.flowOn(Dispatchers.IO)


    /**
     * Marks the submission as a spoiler, with the same login check and result rules.
     */
    fun markAsSpoiler(submission: Submission): Flow<Result<Boolean>> = flow<Result<Boolean>> {
        if (authHelperWrapper.isLogin().not()) {
            emit(Result.Error(NoLoginException()))
            return@flow
        }

        val client = authHelperWrapper.current().redditClient
        val contributionClient = client?.contributionsClient

        val sent = client?.let {
            contributionClient?.markAsSpoiler(submission)
        }
        emit(Result.Success(sent != null))
    }.catch {
        emit(Result.Error(it))
    }.flowOn(Dispatchers.IO)

    /**
     * Reverses markAsSpoiler through unspoiler.
     */
    fun unSpoiler(submission: Submission): Flow<Result<Boolean>> = flow<Result<Boolean>> {
        if (authHelperWrapper.isLogin().not()) {
            emit(Result.Error(NoLoginException()))
            return@flow
        }

        val client = authHelperWrapper.current().redditClient
        val contributionClient = client?.contributionsClient

        val sent = client?.let {
            contributionClient?.unspoiler(submission)
        }
        emit(Result.Success(sent != null))
    }.catch {
        emit(Result.Error(it))
    }.flowOn(Dispatchers.IO)

    /**
     * The hide flag passes straight to the client, so true hides and false unhides.
     */
    fun hide(hide: Boolean, submission: Submission): Flow<Result<Boolean>> = flow<Result<Boolean>> {
        if (authHelperWrapper.isLogin().not()) {
            emit(Result.Error(NoLoginException()))
            return@flow
        }

        val client = authHelperWrapper.current().redditClient
        val contributionClient = client?.contributionsClient

        val sent = client?.let {
            contributionClient?.hide(hide, submission)
        }

        emit(Result.Success(sent != null))
    }.catch {
        emit(Result.Error(it))
    }.flowOn(Dispatchers.IO)

    /**
     * The lock flag passes straight to the client, so true locks and false unlocks, with the same
     * result rules.
     */
    fun lock(lock: Boolean, submission: Submission): Flow<Result<Boolean>> = flow<Result<Boolean>> {
        if (authHelperWrapper.isLogin().not()) {
            emit(Result.Error(NoLoginException()))
            return@flow
        }

        val client = authHelperWrapper.current().redditClient
        val contributionClient = client?.contributionsClient

        val sent = client?.let {
            contributionClient?.lock(lock, submission)
        }

        emit(Result.Success(sent != null))
    }.catch {
        emit(Result.Error(it))
    }.flowOn(Dispatchers.IO)


}
