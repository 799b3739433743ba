/*
 * Loads preview data for an id by collecting the use case's flow and exposes the most recent
 * successful, non-null result as Compose state for the UI.
 */
package com.gartevia.reddit.presentation.preview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gartevia.reddit.data.vo.local.LocalPreviewData
import com.gartevia.reddit.domain.common.data
import com.gartevia.reddit.domain.common.succeeded
import com.gartevia.reddit.domain.usecase.localpreview.GetPreviewDataUseCase
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LocalPreviewViewModel(private val getPreviewDataUseCase: GetPreviewDataUseCase) :
    ViewModel() {

    /**
     * Remains null until the first successful result; later failed or empty results leave the last
     * value unchanged.
     */
    var previewData: LocalPreviewData? by mutableStateOf(null)

    fun loadPreviewData(previewId: String) {
        // Each call launches a separate collection in viewModelScope without cancelling earlier
        // ones.
        viewModelScope.launch {
            getPreviewDataUseCase
                .get(previewId)
                .collectLatest {
                    if (it.succeeded && it.data != null) {
                        previewData = it.data
                    }
                }
        }
    }
}
