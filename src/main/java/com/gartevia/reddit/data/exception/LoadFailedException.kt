package com.gartevia.reddit.data.exception

/**
 * 首次加载数据失败
 */
class LoadFailedException : Exception()
