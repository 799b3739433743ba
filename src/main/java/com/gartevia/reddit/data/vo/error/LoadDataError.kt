/*
 * Open, stateless IDataError subtype that other classes may extend further.
 */
package com.gartevia.reddit.data.vo.error

open class LoadDataError : IDataError()
