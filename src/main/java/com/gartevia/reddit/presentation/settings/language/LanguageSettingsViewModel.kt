/*
 * Keeps the chosen language as Compose state, lists the languages with the stored choice first,
 * and saves new choices to LocalConfig.
 */
package com.gartevia.reddit.presentation.settings.language

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.core.constant.LanguageConstant
import com.gartevia.reddit.data.vo.LanguageVO

class LanguageSettingsViewModel(private val localConfig: LocalConfig) : ViewModel() {

    var selectedLanguageVO by mutableStateOf(localConfig.language)

    // the selected language is moved to the top of the list
    var languageList: MutableList<LanguageVO> = LanguageConstant.language.toMutableList().apply {
        // Example: with entries A, B, C and B stored, removing by code and then inserting at index
        // 0 gives B, A, C; the list is built once, so later picks change only the highlight.
        removeAll { it.code == selectedLanguageVO.code }
        add(0, selectedLanguageVO)
    }

    fun setLanguage(languageVO: LanguageVO){
        selectedLanguageVO = languageVO
        localConfig.language = languageVO
    }
}
