package com.gartevia.reddit.data.vo.error

/**
 * The one failed-load-more item of a submission list, so it can be removed by identity.
 */
object DataLoadMoreError : LoadMoreDataError()
