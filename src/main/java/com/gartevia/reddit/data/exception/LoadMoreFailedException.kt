package com.gartevia.reddit.data.exception

/**
 * 加载更多数据失败
 */
class LoadMoreFailedException : Exception()
