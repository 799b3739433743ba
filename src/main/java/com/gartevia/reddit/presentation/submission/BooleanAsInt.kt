package com.gartevia.reddit.presentation.submission

/** 1 for true, 0 for false, as the routes' numeric flags take it. */
internal val Boolean.asInt: Int
    get() = if (this) 1 else 0
