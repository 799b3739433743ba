/*
 * An envelope whose data payload is a single Trophy; kind and data are both required and bound to
 * JSON members of the same names.
 */
package com.zalveno.araw.http

import com.zalveno.araw.http.base.Envelope
import com.zalveno.araw.http.base.EnvelopeKind
import com.zalveno.araw.models.Trophy

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EnvelopedTrophy(
    @Json(name = "kind")
    override val kind: EnvelopeKind,
    @Json(name = "data")
    override val data: Trophy
) : Envelope<Trophy>
