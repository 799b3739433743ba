package com.gartevia.reddit.domain.usecase.message

import com.zalveno.araw.models.Message
import com.gartevia.reddit.data.repository.LocalMessageRepository

class SaveLocalMessageUseCase(
    private val repository: LocalMessageRepository,
) {

    fun save(message: Message) {
        repository.addMessage(message)
    }
}
