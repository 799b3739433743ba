/*
 * Builds the HTTP stack that all area clients share. An OkHttpClient adds the user agent and the
 * current bearer token to each request, and retries once with a refreshed token after a 401. A
 * Retrofit RedditApi sits on top of it, using the shared Moshi for JSON. The area clients are
 * created last, each given this instance and reaching the network only through its api. The two
 * Call extensions turn a blocking Retrofit call into its body or into an HttpException.
 */
package com.zalveno.araw

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.zalveno.araw.clients.AccountsClient
import com.zalveno.araw.clients.ContributionsClient
import com.zalveno.araw.clients.MessagesClient
import com.zalveno.araw.clients.MultisClient
import com.zalveno.araw.clients.RedditorsClient
import com.zalveno.araw.clients.SearchClient
import com.zalveno.araw.clients.SubredditsClient
import com.zalveno.araw.clients.WikisClient
import com.zalveno.araw.http.EnvelopedDataAdapterFactory
import com.zalveno.araw.http.RedditApi
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Where a client gets its bearer token from; refresh() asks for a new one after a 401 and returns
 * null when that is refused.
 */
interface TokenSource {
    fun accessToken(): String?
    fun refresh(): String?
}

/**
 * Calls Reddit's OAuth API (RedditHosts.apiBaseUrl) with the tokens of one helper. Every call
 * blocks; run it off the main thread. A refused call throws retrofit2.HttpException.
 */
class RedditClient(private val tokens: TokenSource) {

    internal val moshi: Moshi = araWMoshi

    internal val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(Interceptor { chain ->
            val builder = chain.request().newBuilder().header("User-Agent", USER_AGENT)
            // The token is read again for every request, so a refreshed token reaches later calls.
            // When there is no token, the request goes out without an Authorization header.
            tokens.accessToken()?.let { builder.header("Authorization", "bearer $it") }
            chain.proceed(builder.build())
        })
        .authenticator(Authenticator { _, response ->
            // One retry with a fresh token; a second 401 is handed to the caller.
            if (response.priorResponse != null) return@Authenticator null
            // A null result makes OkHttp hand the 401 back unchanged, and run() or send() then
            // turns it into an HttpException.
            val token = tokens.refresh() ?: return@Authenticator null
            response.request.newBuilder().header("Authorization", "bearer $token").build()
        })
        .build()

    /**
     * Scalars is registered before Moshi, so String and primitive bodies are handled as plain text
     * and everything else as JSON.
     */
    internal val api: RedditApi = Retrofit.Builder()
        .baseUrl(RedditHosts.apiBaseUrl)
        .client(okHttpClient)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create(RedditApi::class.java)

    /**
     * These properties follow api in declaration order, so api and okHttpClient are already set
     * when each client is built with this.
     */
    val accountsClient = AccountsClient(this)
    val contributionsClient = ContributionsClient(this)
    val messagesClient = MessagesClient(this)
    val multisClient = MultisClient(this)
    val redditorsClient = RedditorsClient(this)
    val searchClient = SearchClient(this)
    val subredditsClient = SubredditsClient(this)
    val wikisClient = WikisClient(this)

    companion object {
        const val USER_AGENT = "android:com.zalveno.araw:v1.0"

        // Moshi consults factories in the order they are added, so EnvelopedDataAdapterFactory
        // gets the first chance at every type before the reflective Kotlin adapter.
        internal val araWMoshi: Moshi = Moshi.Builder()
            .add(EnvelopedDataAdapterFactory())
            .add(KotlinJsonAdapterFactory())
            .build()
    }
}

/** Runs the call and returns its body; a non-2xx answer throws HttpException. */
internal fun <T> Call<T>.run(): T {
    // execute() blocks the calling thread until the answer arrives.
    val response = execute()
    if (!response.isSuccessful) throw HttpException(response)
    // A 2xx answer without a body also throws, so callers never receive null.
    return response.body() ?: throw HttpException(response)
}

/** Runs a call whose answer is not read; a non-2xx answer throws HttpException. */
internal fun Call<okhttp3.ResponseBody>.send() {
    val response = execute()
    // The unread body is closed to release its connection before the status is checked.
    response.body()?.close()
    if (!response.isSuccessful) throw HttpException(response)
}
