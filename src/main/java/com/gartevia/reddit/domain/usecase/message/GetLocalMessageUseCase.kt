/*
 * Looks up a stored message by id straight from LocalMessageRepository, returning null when there
 * is none.
 */
package com.gartevia.reddit.domain.usecase.message

import com.zalveno.araw.models.Message
import com.gartevia.reddit.data.repository.LocalMessageRepository

class GetLocalMessageUseCase(
    private val repository: LocalMessageRepository,
) {

    fun getMessage(id: String): Message? = repository.getMessage(id)
}
