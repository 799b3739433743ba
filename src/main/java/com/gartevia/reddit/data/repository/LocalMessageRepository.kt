/*
 * Caches Message objects in memory by id, so a later add with the same id overwrites the earlier
 * entry.
 */
package com.gartevia.reddit.data.repository

import com.zalveno.araw.models.Message

/**
 * 本地Message仓库
 */
class LocalMessageRepository {

    private val localMessageDataMap = hashMapOf<String, Message>()

    fun addMessage(message: Message) {
        localMessageDataMap[message.id] = message
    }

    /**
     * Returns null for any id that was never added.
     */
    fun getMessage(id: String): Message? = localMessageDataMap[id]
}
