/*
 * Hands a community to addCommunity on the same local repository that the community lookup reads
 * first.
 */
package com.gartevia.reddit.domain.usecase.subreddit

import com.zalveno.araw.models.base.SubredditData
import com.gartevia.reddit.data.repository.LocalCommunityRepository

class SaveCommunityUseCase(private val repository: LocalCommunityRepository) {

    fun save(subreddit: SubredditData) {
        repository.addCommunity(subreddit)
    }
}
