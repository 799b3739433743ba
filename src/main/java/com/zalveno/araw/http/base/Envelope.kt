/*
 * Shared shape of the kind/data wrappers: kind is nullable and data is typed by T.
 */
package com.zalveno.araw.http.base

interface Envelope<T> {
    val kind: EnvelopeKind?
    val data: T
}
