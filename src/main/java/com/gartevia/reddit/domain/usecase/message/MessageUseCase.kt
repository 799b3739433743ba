package com.gartevia.reddit.domain.usecase.message

import com.zalveno.araw.fetcher.InboxFetcher
import com.zalveno.araw.models.Message
import com.gartevia.reddit.data.exception.EmptyResultException
import com.gartevia.reddit.data.exception.LoadFailedException
import com.gartevia.reddit.data.exception.LoadMoreFailedException
import com.gartevia.reddit.data.exception.NoMoreDataException
import com.gartevia.reddit.data.extra.AuthHelperWrapper
import com.gartevia.reddit.data.vo.wrap.RedditMessage
import com.gartevia.reddit.domain.common.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MessageUseCase(
    private val authHelperWrapper: AuthHelperWrapper
) {

    fun delete(
        message: RedditMessage
    ): Flow<Result<Boolean>> {
        return flow<Result<Boolean>> {
            val ok = authHelperWrapper
                .current()
                .redditClient
                ?.messagesClient
                ?.deleteMessage(message.message) != null

            emit(Result.Success(data = ok))
        }.catch { t ->
            emit(
                value = Result.Error(t)
            )
        }.flowOn(Dispatchers.IO)
    }

    suspend fun fetchNext(
        fetcher: InboxFetcher
    ): Flow<Result<List<Message>>> {
        return flow<Result<List<Message>>> {
            // A started fetcher without a next page has run out of pages
            val hasStarted = fetcher.hasStarted()
            if (hasStarted && !fetcher.hasNext()) {
                emit(Result.Error(NoMoreDataException()))
                return@flow
            }

            val result = fetcher.fetchNext()
            when {
                result == null -> {
                    if (hasStarted) {
                        emit(Result.Error(LoadMoreFailedException()))
                        return@flow

                    } else {
                        emit(Result.Error(LoadFailedException()))
                        return@flow
                    }
                }
                result.isEmpty() -> {
                    if (!hasStarted) {
                        emit(Result.Error(EmptyResultException()))
                    } else {
                        emit(value = Result.Error(NoMoreDataException()))
                    }
                }
                else -> {
                    emit(value = Result.Success(data = result))
                }
            }
        }.catch { t ->
            t.printStackTrace()
            if (!fetcher.hasStarted()) {
                emit(value = Result.Error(LoadFailedException()))
            } else {
                emit(value = Result.Error(LoadMoreFailedException()))
            }
        }.flowOn(Dispatchers.IO)
    }

    fun markAsRead(
        redditMessage: RedditMessage,
        markAsRead: Boolean
    ): Flow<Result<Boolean>> =
        flow<Result<Boolean>> {
            val ok = authHelperWrapper
                .current()
                .redditClient
                ?.messagesClient
                ?.markAsRead(markAsRead, redditMessage.message) != null
            emit(Result.Success(data = ok))
        }.catch { t ->
            emit(Result.Error(t))
        }.flowOn(Dispatchers.IO)

    fun createOverviewFetcher(limit: Long = 25): InboxFetcher? =
        authHelperWrapper.current()
            .redditClient
            ?.messagesClient
            ?.createOverviewInboxFetcher(limit)

    fun createUnreadFetcher(limit: Long = 25): InboxFetcher? =
        authHelperWrapper.current()
            .redditClient
            ?.messagesClient
            ?.createUnreadInboxFetcher(limit)
}
