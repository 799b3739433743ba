/*
 * Converts a Submission to and from a JSON string with Moshi and its Kotlin reflection adapter
 * factory, building a new Moshi instance on every call.
 */
package com.gartevia.reddit.data.db

import com.zalveno.araw.models.Submission
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class DatabaseConvert {
    fun fromSubmissionJson(json: String): Submission? {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        // Returns null when the JSON text is the literal null; malformed JSON makes Moshi throw
        // instead.
        return moshi.adapter(Submission::class.java).fromJson(json)
    }

    fun toSubmissionJson(submission: Submission): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        return moshi.adapter(Submission::class.java).toJson(submission)
    }
}
