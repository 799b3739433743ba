package com.gartevia.reddit.data.exception

/**
 * 当前已经没有更多的数据了
 */
class NoMoreDataException : Exception()
