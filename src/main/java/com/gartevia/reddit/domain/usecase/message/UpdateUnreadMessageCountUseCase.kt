package com.gartevia.reddit.domain.usecase.message

import com.gartevia.reddit.core.message.MessageCountManager

class UpdateUnreadMessageCountUseCase(
    private val messageCountManager: MessageCountManager,
) {

    fun updateMessageCount(messageCount: Int) {
        messageCountManager.updateUnreadMessageCount(messageCount)
    }
}
