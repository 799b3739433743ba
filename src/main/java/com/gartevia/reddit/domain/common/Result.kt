/*
 * Use cases report their outcome through this type instead of throwing, and callers read it
 * through the three extension properties. Error is the only Failure case, so checking succeeded is
 * the same as checking for an error.
 */
package com.gartevia.reddit.domain.common

/**
 * What a use case emits: Success with its data, or Error with what was thrown. Failure is every
 * failed case, so `is Result.Failure` matches an Error.
 */
sealed class Result<out R> {
    data class Success<out T>(val data: T) : Result<T>()
    sealed class Failure : Result<Nothing>()
    data class Error(val exception: Throwable) : Failure()
}

/** Success, whatever its data, null included. */
val Result<*>.succeeded: Boolean
    get() = this is Result.Success

/**
 * This is null both for an Error and for a Success whose data is null, so null data alone does not
 * mean the call failed.
 */
val <T> Result<T>.data: T?
    get() = (this as? Result.Success)?.data

/**
 * This is null for every Success.
 */
val Result<*>.error: Throwable?
    get() = (this as? Result.Error)?.exception
