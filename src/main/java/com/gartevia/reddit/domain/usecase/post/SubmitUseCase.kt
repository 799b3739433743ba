/*
 * Posts to a subreddit as a plain submission, a gallery or a poll, each returned as a cold Flow
 * that runs only when collected and emits exactly one Result. Every method follows the same path:
 * check login, call the matching method on the nested Reddit client, then turn the response's
 * error list into a SubmitResponse. Being logged out and thrown exceptions come back as
 * Result.Error. Server-reported errors and a missing client instead come back as Result.Success
 * with succeed = false, so callers must check both layers. The catch and flowOn(Dispatchers.IO)
 * wrapping on each flow means the network call and any failure stay off the collector's thread.
 */
package com.gartevia.reddit.domain.usecase.post

import com.gartevia.reddit.core.log.AppLog
import com.zalveno.araw.models.Flair
import com.zalveno.araw.models.GalleryImage
import com.zalveno.araw.models.commons.SubmissionKind
import com.gartevia.reddit.data.exception.NoLoginException
import com.gartevia.reddit.data.extra.AuthHelperWrapper
import com.gartevia.reddit.data.vo.SubmitResponse
import com.gartevia.reddit.domain.common.Result
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SubmitUseCase(private val authHelperWrapper: AuthHelperWrapper) {

    /**
     * Passes text, url, the nullable flags and videoPosterUrl unchanged to the client, so null
     * means "not specified" rather than false. Which of text or url matters depends on kind.
     */
    fun submit(
        subreddit: String,
        title: String,
        kind: SubmissionKind,
        text: String = "",
        url: String = "",
        isNsfw: Boolean? = null,
        isSpoiler: Boolean? = null,
        videoPosterUrl: String? = null,
        flair: Flair? = null
    ): Flow<Result<SubmitResponse>> =
        flow<Result<SubmitResponse>> {
            // Checking login first means no client call is attempted while logged out. The caller
            // gets NoLoginException wrapped in Result.Error rather than a failed SubmitResponse.
            if (!authHelperWrapper.isLogin()) {
                emit(Result.Error(NoLoginException()))
            } else {
                // The safe-call chain yields null when redditClient or subredditsClient is null.
                // That case does not throw; it falls through to the unknown-error branch below.
                val response = authHelperWrapper.authAppHelper.redditClient?.subredditsClient?.submit(
                    subreddit = subreddit,
                    title = title,
                    kind = kind,
                    text = text,
                    url = url,
                    nsfw = isNsfw,
                    spoiler = isSpoiler,
                    videoPosterUrl = videoPosterUrl,
                    flair = flair,
                )

                if (response != null) {
                    AppLog.log("json = ${response.json}")
                    val errors = response.json.errors
                    // A null or empty error list is the only condition treated as success.
                    if (errors.isNullOrEmpty()) {
                        emit(Result.Success(SubmitResponse(succeed = true)))
                    } else {
                        // reddit reports errors as [code, message, field]; prefer the message
                        val error = errors.flatten()
                        // flatten merges every error triple into one list, so only the first
                        // error's message is used. For example,
                        // [["CODE","msg","field"],["C2","m2","f2"]] becomes six items and index 1
                        // gives "msg". An error list made only of empty inner lists flattens to
                        // empty and is reported as unknown.
                        if (error.isNullOrEmpty()) { // unknown
                            emit(Result.Success(SubmitResponse(succeed = false).unknownError()))
                        } else {
                            // A one-item flattened list has no message slot, so its single value
                            // is shown instead.
                            emit(Result.Success(SubmitResponse(succeed = false, errorMessage = if (error.size > 1) error[1] else error[0])))
                        }
                    }
                } else {
                    // Reached when the client chain was null, which is reported the same way as an
                    // unrecognised error.
                    emit(Result.Success(SubmitResponse(succeed = false).unknownError()))
                }
            }
        }.catch { e ->
            emit(Result.Error(e))
        }.flowOn(Dispatchers.IO)

    /**
     * Same login check, IO dispatch, exception wrapping and error mapping as submit, but for a
     * multi-image post.
     */
    fun submitGallery(
        subreddit: String,
        title: String,
        items: List<GalleryImage>,
        isNsfw: Boolean? = null,
        isSpoiler: Boolean? = null,
        flair: Flair? = null
    ): Flow<Result<SubmitResponse>> =
        flow<Result<SubmitResponse>> {
            if (!authHelperWrapper.isLogin()) {
                emit(Result.Error(NoLoginException()))
            } else {
                // Hands the client a new ArrayList copy of items rather than the caller's list.
                val response = authHelperWrapper.authAppHelper.redditClient?.subredditsClient?.submitGalleryPost(
                    subreddit = subreddit,
                    title = title,
                    isNsfw = isNsfw,
                    isSpoiler = isSpoiler,
                    items = ArrayList(items),
                    flair = flair
                )
                if (response != null) {
                    AppLog.log("json = ${response.json}")
                    val errors = response.json.errors
                    if (errors.isNullOrEmpty()) {
                        emit(Result.Success(SubmitResponse(succeed = true)))
                    } else {
                        // Same error-message mapping as submit: index 1 when present, otherwise
                        // index 0.
                        val error = errors.flatten()
                        if (error.isNullOrEmpty()) { // unknown
                            emit(Result.Success(SubmitResponse(succeed = false).unknownError()))
                        } else {
                            emit(Result.Success(SubmitResponse(succeed = false, errorMessage = if (error.size > 1) error[1] else error[0])))
                        }
                    }
                } else {
                    emit(Result.Success(SubmitResponse(succeed = false).unknownError()))
                }
            }
        }.catch { e ->
            emit(Result.Error(e))
        }.flowOn(Dispatchers.IO)

    /**
     * The duration is forwarded without any range check here, so invalid values are left for the
     * server to reject through the error list.
     */
    fun submitPoll(
        subreddit: String,
        title: String,
        text: String,
        options: List<String>,
        duration: Int,
        isNsfw: Boolean? = null,
        isSpoiler: Boolean? = null,
        flair: Flair? = null
    ): Flow<Result<SubmitResponse>> =
        flow<Result<SubmitResponse>> {
            if (!authHelperWrapper.isLogin()) {
                emit(Result.Error(NoLoginException()))
            } else {
                // options is copied into a new ArrayList before being sent, as with gallery items.
                val response = authHelperWrapper.authAppHelper.redditClient?.subredditsClient?.submitPollPost(
                    subreddit = subreddit,
                    title = title,
                    text = text,
                    isNsfw = isNsfw,
                    isSpoiler = isSpoiler,
                    options = ArrayList(options),
                    duration = duration,
                    flair = flair
                )

                if (response != null) {
                    AppLog.log("json = ${response.json}")
                    val errors = response.json.errors
                    if (errors.isNullOrEmpty()) {
                        emit(Result.Success(SubmitResponse(succeed = true)))
                    } else {
                        val error = errors.flatten()
                        // Empty after flattening means no readable error, so a generic unknown
                        // error is reported.
                        if (error.isNullOrEmpty()) { // unknown
                            emit(Result.Success(SubmitResponse(succeed = false).unknownError()))
                        } else {
                            emit(Result.Success(SubmitResponse(succeed = false, errorMessage = if (error.size > 1) error[1] else error[0])))
                        }
                    }
                } else {
                    // A null client chain gives a failed SubmitResponse here too, not a
                    // Result.Error.
                    emit(Result.Success(SubmitResponse(succeed = false).unknownError()))
                }
            }
        }.catch { e ->
            emit(Result.Error(e))
        }.flowOn(Dispatchers.IO)
}
