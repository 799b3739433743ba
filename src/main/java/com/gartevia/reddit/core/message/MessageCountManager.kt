package com.gartevia.reddit.core.message

import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.data.extra.AuthHelperWrapper
import com.gartevia.reddit.data.vo.base.MutableProducer
import kotlin.concurrent.thread

/**
 * The signed-in user's unread message count, shared by the inbox and the tab badge.
 */
class MessageCountManager(
    private val localConfig: LocalConfig,
    private val authHelperWrapper: AuthHelperWrapper
) {

    val unreadMessageCount = MutableProducer(0)

    /**
     * Asks Reddit for the unread count in the background; 0 while nobody is signed in.
     */
    fun fetchUnreadMessageCount() {
        if (!localConfig.isLogin()) {
            updateUnreadMessageCount(0)
            return
        }
        thread {
            try {
                authHelperWrapper.authAppHelper.redditClient
                    ?.messagesClient
                    ?.createUnreadInboxFetcher(100)
                    ?.fetchNext()
                    ?.let { updateUnreadMessageCount(it.size) }
            } catch (e: Exception) {
                // Offline or refused: the count stays as it was.
            }
        }
    }

    fun updateUnreadMessageCount(count: Int) {
        unreadMessageCount.update(count)
    }
}
