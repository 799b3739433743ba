/*
 * Enum with three constants naming ad kinds: FEED, DETAIL and TEST.
 */
package com.gartevia.reddit.data.vo.ads

enum class AdsType {
    FEED,DETAIL,TEST
}
