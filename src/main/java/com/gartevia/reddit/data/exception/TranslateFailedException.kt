package com.gartevia.reddit.data.exception

/**
 * 翻译失败
 */
class TranslateFailedException : Exception()
