/*
 * Loads one subreddit for the info screen by collecting a community lookup flow for the given id.
 * The result is kept in Compose state, so screens that read it recompose when it arrives.
 */
package com.gartevia.reddit.presentation.subredditdetail.info

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalveno.araw.models.Subreddit
import com.gartevia.reddit.domain.common.data
import com.gartevia.reddit.domain.common.succeeded
import com.gartevia.reddit.domain.usecase.subreddit.GetCommunityUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SubRedditInfoViewModel @Inject constructor(private val getCommunityUseCase: GetCommunityUseCase) : ViewModel() {

    /**
     * Stays null until a successful result with a Subreddit payload arrives. Failed, empty or
     * other-typed results leave it unchanged.
     */
    var subreddit by mutableStateOf<Subreddit?>(null)

    fun init(subredditId: String) {
        viewModelScope.launch {
            // Every emission is checked, so a later successful Subreddit replaces an earlier one.
            getCommunityUseCase.get(subredditId).collect {
                val data = it.data
                if (it.succeeded && data != null) {
                    if (data is Subreddit) {
                        subreddit = data
                    }
                }
            }
        }
    }

    var initFinished by mutableStateOf(false)

}
