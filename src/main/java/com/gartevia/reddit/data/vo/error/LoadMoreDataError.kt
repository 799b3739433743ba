/*
 * Open, stateless IDataError subtype, kept distinct from LoadDataError for type checks.
 */
package com.gartevia.reddit.data.vo.error

open class LoadMoreDataError : IDataError()
