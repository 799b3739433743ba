/*
 * Names a no-argument, no-result callback that signals that data has arrived.
 */
package com.gartevia.reddit.presentation.search.post

typealias OnDataFetched = () -> Unit
