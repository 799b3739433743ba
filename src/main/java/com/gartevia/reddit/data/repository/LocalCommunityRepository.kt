/*
 * Keeps SubredditData in memory keyed by id, so adding one with an existing id replaces the
 * earlier entry.
 */
package com.gartevia.reddit.data.repository

import com.zalveno.araw.models.base.SubredditData

/**
 * 本地SubredditData仓库
 */
class LocalCommunityRepository {

    /**
     * A plain HashMap, whose contents last only as long as this object.
     */
    private val communityMap = hashMapOf<String, SubredditData>()

    fun addCommunity(community: SubredditData) {
        communityMap[community.id] = community
    }

    fun getCommunity(cId: String): SubredditData? = communityMap[cId]
}
