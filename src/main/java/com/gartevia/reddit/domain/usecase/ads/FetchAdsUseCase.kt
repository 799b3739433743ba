/*
 * Passes an ads request straight to AdsManager and returns whatever list of AdsVO it builds for
 * that type and count.
 */
package com.gartevia.reddit.domain.usecase.ads

import com.gartevia.reddit.core.ads.AdsManager
import com.gartevia.reddit.data.vo.ads.AdsType
import com.gartevia.reddit.data.vo.ads.AdsVO

class FetchAdsUseCase(private val adsManager: AdsManager) {

    fun fetch(adsType: AdsType, count: Int): List<AdsVO> {
        return adsManager.fetchAds(adsType, count)
    }

}
