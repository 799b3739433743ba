/*
 * Keeps the draft of one new message or answer as Compose state and posts it. init looks up the
 * answered message locally and prefills "re: " plus its subject. send runs the compose use case
 * and turns each emitted result into a page event for the screen.
 */
package com.gartevia.reddit.presentation.home.message

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalveno.araw.models.Message
import com.gartevia.reddit.data.vo.event.MessageComposePageEvent
import com.gartevia.reddit.domain.common.succeeded
import com.gartevia.reddit.domain.usecase.message.GetLocalMessageUseCase
import com.gartevia.reddit.domain.usecase.message.MessageComposeUseCase
import kotlinx.coroutines.launch

class MessageComposeViewModel(
    private val getLocalMessageUseCase: GetLocalMessageUseCase,
    private val messageComposeUseCase: MessageComposeUseCase,
) : ViewModel() {

    /**
     * A plain field, not Compose state, because its only job is to stop the screen from calling
     * init again.
     */
    var initFinished = false

    /** The message being answered; null for a new message. */
    var message by mutableStateOf<Message?>(null)
    var subject by mutableStateOf("")
    var text by mutableStateOf("")
    var sending by mutableStateOf(false)
    var pageEvent by mutableStateOf<MessageComposePageEvent>(MessageComposePageEvent.Default(0))

    fun init(msgId: String?) {
        initFinished = true
        message = msgId?.let { getLocalMessageUseCase.getMessage(it) }
        message?.let { subject = "re: ${it.subject}" }
    }

    fun send(to: String) {
        // Ignores a second send while one is still running; sending is cleared again on each
        // collected result.
        if (sending) return
        sending = true
        viewModelScope.launch {
            messageComposeUseCase.compose(to, subject, text).collect {
                sending = false
                // Using a timestamp as the id keeps two equal outcomes from becoming the same
                // event.
                val id = System.currentTimeMillis()
                pageEvent = if (it.succeeded) {
                    MessageComposePageEvent.PostSucceed(id)
                } else {
                    MessageComposePageEvent.PostFailed(id)
                }
            }
        }
    }
}
