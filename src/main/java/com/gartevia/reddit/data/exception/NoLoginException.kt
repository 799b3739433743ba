package com.gartevia.reddit.data.exception

/**
 * 未登录
 */
class NoLoginException: Exception()
