/*
 * Keeps the saved keyword list and the current input as Compose state, seeded from LocalConfig,
 * and writes the whole list back after every add or remove.
 */
package com.gartevia.reddit.presentation.settings.keyword

import androidx.lifecycle.ViewModel
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.gartevia.reddit.core.config.LocalConfig

class KeywordSettingsViewModel(
    private val localConfig: LocalConfig,
) : ViewModel() {

    /**
     * This is read from config once, at construction.
     */
    var keywordList: List<String> by mutableStateOf(localConfig.keywordList)


    var keyword by mutableStateOf("")

    fun updateKeyword(keyword: String) {
        this.keyword = keyword
    }

    fun addKeyword(keyword: String) {

        val list = keywordList.toMutableList()

        // move an existing keyword to the front as the most recent one
        if (list.contains(keyword)) {
            list.remove(keyword)
        }

        // Recent keywords come first. For example, adding "b" to [a, b, c] gives [b, a, c].
        list.add(0, keyword)

        keywordList = list
        localConfig.saveKeywordList(keywordList)

        // reset keyword input
        this.keyword = ""
    }

    fun removeKeyword(keyword: String) {
        val list = keywordList.toMutableList()

        // This drops the first match. A missing keyword leaves the list unchanged, but it is still
        // saved.
        list.remove(keyword)

        keywordList = list
        localConfig.saveKeywordList(keywordList)
    }

    fun isPro(): Boolean {
        return localConfig.billingStatus.isPro()
    }
}
