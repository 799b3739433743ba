/*
 * Pins the Result contract that callers rely on. Success reports succeeded, even with null data,
 * and carries no error. Error is a Result.Failure that carries its exception and has no data.
 */
package com.gartevia.reddit.domain.common

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** What callers branch on: `succeeded` then `data`, or `is Result.Failure` then `error`. */
class ResultTest {

    @Test
    fun aSuccessSucceedsEvenWithoutDataAndHasNoError() {
        // Success wraps null here, so succeeded depends on the variant alone, not on non-null
        // data.
        val empty: Result<String?> = Result.Success(null)
        assertTrue(empty.succeeded)
        assertNull(empty.data)
        assertNull(empty.error)
        assertFalse(empty is Result.Failure)
        // The cast reads data through the base type, the way callers see it.
        assertEquals("p1", (Result.Success("p1") as Result<String>).data)
    }

    @Test
    fun anErrorIsAFailureWithItsExceptionAndNoData() {
        val thrown = IllegalStateException("down")
        val error: Result<String> = Result.Error(thrown)
        assertFalse(error.succeeded)
        assertTrue(error is Result.Failure)
        // assertSame requires the very exception instance passed in, not a wrapped or rebuilt one.
        assertSame(thrown, error.error)
        assertNull(error.data)
    }
}
