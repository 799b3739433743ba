/*
 * Declares one suspending Retrofit GET for translation that returns the raw Response<String> to
 * the caller.
 */
package com.gartevia.reddit.data.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface TranslateApi {

    /**
     * Fixed parameters are written into the path, and the four annotated arguments are appended
     * after them.
     */
    @GET("single?sl=auto&dt=t&otf=1&ssel=0&tsel=0&kc=1")
    suspend fun translate(
        @Query("client") client: String,
        @Query("tl") target: String,
        @Query("tk") token: String,
        @Query("q") content: String
    ): Response<String>
}
