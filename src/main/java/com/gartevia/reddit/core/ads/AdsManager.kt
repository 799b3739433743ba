package com.gartevia.reddit.core.ads

import android.content.Context
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.data.vo.ads.AdsType
import com.gartevia.reddit.data.vo.ads.AdsVO
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest

/**
 * Keeps a small stock of loaded native ads per placement and hands them out; Pro users get none.
 */
class AdsManager(
    private val context: Context,
    private val localConfig: LocalConfig
) {

    companion object {
        private const val NATIVE_AD_UNIT_ID = "YOUR_NATIVE_AD_UNIT_ID"
        private const val STOCK_SIZE = 3
    }

    private val stock = hashMapOf<AdsType, MutableList<AdsVO>>()

    /**
     * Starts loading a stock of ads for the feed and the detail page.
     */
    fun loadAds() {
        if (localConfig.billingStatus.isPro()) return
        load(AdsType.FEED, STOCK_SIZE)
        load(AdsType.DETAIL, STOCK_SIZE)
    }

    /**
     * At most count ads from the stock (none when nothing has loaded); what is taken is loaded
     * again.
     */
    fun fetchAds(adsType: AdsType, count: Int): List<AdsVO> {
        if (localConfig.billingStatus.isPro()) return emptyList()
        val taken = synchronized(stock) {
            val list = stock.getOrPut(adsType) { mutableListOf() }
            list.take(count).also { list.removeAll(it) }
        }
        load(adsType, count)
        return taken
    }

    private fun load(adsType: AdsType, count: Int) {
        AdLoader.Builder(context, NATIVE_AD_UNIT_ID)
            .forNativeAd { nativeAd ->
                val ads = AdsVO(nativeAd, created = System.currentTimeMillis(), randomCount = (10..999).random())
                synchronized(stock) { stock.getOrPut(adsType) { mutableListOf() }.add(ads) }
            }
            .build()
            .loadAds(AdRequest.Builder().build(), count)
    }
}
