package com.gartevia.reddit

import android.net.Uri
import android.webkit.WebResourceRequest
import androidx.test.core.app.ApplicationProvider
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.core.constant.Constant
import com.zalveno.araw.RedditHosts
import com.zalveno.araw.helpers.AuthAppHelper
import okhttp3.OkHttpClient
import okhttp3.Request
import standin.reddit.RedditStandIn

/**
 * What the job tests share: the Reddit stand-in with the app's setting pointed at it, the terms
 * accepted as a returning user has them, and a sign-in through the stand-in's authorize page.
 */
object AppTestSupport {

    fun startStandIn(): RedditStandIn = RedditStandIn.start().also {
        System.setProperty("reddit.base.url", it.baseUrl)
        RedditHosts.apiBaseUrl = it.baseUrl + "/"
        RedditHosts.authBaseUrl = it.baseUrl + "/"
    }

    fun acceptTerms() = LocalConfig(ApplicationProvider.getApplicationContext()).setTermsOfUseAccept(true)

    /** Signs the seeded account in: the authorize page's redirect, traded for tokens as AuthPage does. */
    fun signIn() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val helper = AuthAppHelper(context, Constant.CLIENT_ID, Constant.REDIRECT_URI, Constant.SCOPES)
        val authorize = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(helper.provideAuthUrl()).build()).execute()
        val redirect = authorize.use { it.header("Location")!! }
        checkNotNull(helper.getRedditClient(redirect))
        LocalConfig(context).setIsLogin(true)
    }

    /** A tap on [url] as a page's WebViewClient is asked about it. */
    fun linkRequest(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
