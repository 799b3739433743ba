/*
 * Holds a comment dialog's translate toggle as Compose state. translate fetches a translation once
 * and caches it, and untranslate only hides it. clear cancels any running fetch and drops the
 * cached text, so the next translate fetches again.
 */
package com.gartevia.reddit.widget.detail

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.domain.usecase.translate.TranslateUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CommentDialogViewModel(
    private val localConfig: LocalConfig,
    private val translateUseCase: TranslateUseCase
) : ViewModel() {
    var showingTranslate by mutableStateOf(false)
    var translating by mutableStateOf(false)
    var translation by mutableStateOf("")
    private var translateJob: Job? = null

    fun translate(origin: String) {
        // A cached translation is reused, so switching back shows it without another request.
        if (translation.isNotEmpty()) {
            showingTranslate = true
            return
        }
        translateJob = viewModelScope.launch(Dispatchers.Default) {
            translating = true
            val langCode = localConfig.language.code
            // A null result becomes an empty string. The original text then stays shown, and a
            // later call retries the request.
            translation = translateUseCase.translate(origin, true, langCode).orEmpty()
            translating = false
            if (translation.isNotEmpty()) {
                showingTranslate = true
            }
        }
    }

    fun untranslate() {
        showingTranslate = false
    }

    fun clear() {
        translateJob?.cancel()
        translateJob = null
        showingTranslate = false
        translating = false
        translation = ""
    }
}
