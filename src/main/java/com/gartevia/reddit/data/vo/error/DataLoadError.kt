package com.gartevia.reddit.data.vo.error

/**
 * The one failed-first-load item of a submission list, so it can be removed by identity.
 */
object DataLoadError : LoadDataError()
