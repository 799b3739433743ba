package com.gartevia.reddit.data.exception

/**
 * 返回数据列表为空
 */
class EmptyResultException : Exception()
