package com.gartevia.reddit.core.inject

import android.content.Context
import com.gartevia.reddit.core.constant.Constant
import com.gartevia.reddit.data.api.TranslateApi
import com.gartevia.reddit.data.extra.AuthHelperWrapper
import com.zalveno.araw.RedditHosts
import com.zalveno.araw.helpers.AuthAppHelper
import com.zalveno.araw.helpers.AuthUserlessHelper
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.io.File

object AppModule {

    /**
     * The one setting that points Reddit's API and sign-in, translation and image upload at another
     * server, such as a local stand-in: the Java system property "reddit.base.url". Unset, the
     * real hosts are used.
     */
    fun baseUrl(): String? = System.getProperty("reddit.base.url")?.let { it.removeSuffix("/") + "/" }

    private fun pointRedditHosts() {
        baseUrl()?.let {
            RedditHosts.apiBaseUrl = it
            RedditHosts.authBaseUrl = it
        }
    }

    fun provideContext(context: Context): Context = context

    fun provideAuthAppHelper(context: Context): AuthAppHelper {
        pointRedditHosts()
        return AuthAppHelper(context, Constant.CLIENT_ID, Constant.REDIRECT_URI, Constant.SCOPES)
    }

    fun provideAuthUserlessHelper(context: Context): AuthUserlessHelper {
        pointRedditHosts()
        return AuthUserlessHelper(context, Constant.CLIENT_ID)
    }

    fun provideAuthHelperWrapper(
        authAppHelper: AuthAppHelper,
        authUserlessHelper: AuthUserlessHelper
    ): AuthHelperWrapper = AuthHelperWrapper(authAppHelper, authUserlessHelper)

    /**
     * The translate endpoint answers browser clients only.
     */
    fun provideHeaderInterceptor(): Interceptor = Interceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("User-Agent", "Mozilla/5.0").build())
    }

    @JvmName("provideCache\$app_release")
    internal fun provideCache(context: Context): Cache =
        Cache(File(context.cacheDir, "http_cache"), 10L * 1024 * 1024)

    fun provideOkHttpClient(headerInterceptor: Interceptor, cache: Cache): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(headerInterceptor)
            .cache(cache)
            .build()

    fun provideRetrofit(client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl()?.plus("translate_a/") ?: Constant.BASE_TRANSLATE_URL)
        .client(client)
        .addConverterFactory(ScalarsConverterFactory.create())
        .build()

    fun provideTranslateApi(retrofit: Retrofit): TranslateApi = retrofit.create(TranslateApi::class.java)
}
