/*
 * Loads a wiki page through SubredditUseCase and exposes the result as Compose state. loading
 * starts true. Each emission of the wiki flow either fills content or sets errorHint to a string
 * resource id.
 */
package com.gartevia.reddit.presentation.subredditdetail.wiki

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gartevia.reddit.R
import com.gartevia.reddit.domain.common.data
import com.gartevia.reddit.domain.common.error
import com.gartevia.reddit.domain.common.succeeded
import com.gartevia.reddit.domain.usecase.subreddit.SubredditUseCase
import kotlinx.coroutines.launch
import retrofit2.HttpException

class SubRedditWikiViewModel(private val subredditUseCase: SubredditUseCase) : ViewModel() {

    /**
     * This is a plain field, not Compose state, so setting it causes no recomposition. Repeat init
     * calls are prevented only by the screen checking it.
     */
    var initFinished = false
    var loading by mutableStateOf(true)
    var content by mutableStateOf<String?>(null)

    /** Set when the page can't be shown: the wiki is disabled (403) or the page is missing. */
    var errorHint by mutableStateOf<Int?>(null)

    fun init(subreddit: String, page: String?) {
        initFinished = true
        viewModelScope.launch {
            subredditUseCase.wiki(subreddit, page).collect {
                loading = false
                if (it.succeeded && it.data != null) {
                    content = it.data?.contentMd
                } else {
                    // A 403 HttpException maps to the disabled message. Any other failure maps to
                    // not found, including a non-HTTP error or a success with null data.
                    errorHint = if ((it.error as? HttpException)?.code() == 403) {
                        R.string.subreddit_detail_wiki_disabled
                    } else {
                        R.string.subreddit_detail_wiki_not_found
                    }
                }
            }
        }
    }
}
