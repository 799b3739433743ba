/*
 * Final, stateless IDataError subtype, so it fits every list IDataError fits.
 */
package com.gartevia.reddit.data.vo.error

class EmptyDataError : IDataError()
