/*
 * Exposes MessageCountManager's unread count as a Flow, so screens can observe it without holding
 * the manager.
 */
package com.gartevia.reddit.domain.usecase.message

import com.gartevia.reddit.core.message.MessageCountManager
import kotlinx.coroutines.flow.Flow

class GetUnreadMessageCountUseCase(
    private val messageCountManager: MessageCountManager,
) {

    /**
     * The current count first, then every change.
     */
    fun getUnreadMessageCount(): Flow<Int> = messageCountManager.unreadMessageCount.asFlow(true)
}
