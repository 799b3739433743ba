/*
 * Holds a native ad with counters and creation time, usable as both submission and detail data.
 */
package com.gartevia.reddit.data.vo.ads

import com.gartevia.reddit.data.vo.base.IDetailData
import com.gartevia.reddit.data.vo.base.ISubmissionData
import com.google.android.gms.ads.nativead.NativeAd

data class AdsVO(
    val nativeAds: NativeAd, var showCount:Int = 0, val created:Long, val randomCount: Int
):ISubmissionData, IDetailData
